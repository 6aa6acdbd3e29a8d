// Stand-in for Minecraft's class_310 (MinecraftClient): the one client (player, world, screen, options, text renderer) plus the host methods that play the player's part.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();
    private final class_1144 soundManager = new class_1144();
    private double mouseX, mouseY;

    public class_310() { instance = this; }

    public static class_310 method_1551() { return instance; }
    public class_1041 method_22683() { return window; }
    public class_1144 method_1483() { return soundManager; }
    /**
     * This always runs the task at once here; Minecraft's queues it for the client thread when
     * called from another thread.
     */
    public void execute(Runnable task) { task.run(); }

    /**
     * The old screen's removed() is never called here, and null stays null; Minecraft's notifies
     * the old screen and swaps in the title or death screen when one is needed.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen == null) return;
        mouseX = window.method_4486() / 2.0;
        mouseY = window.method_4502() / 2.0;
        screen.method_25423(this, window.method_4486(), window.method_4502());
        mirrorHandlerHost();
    }

    // ---- Host ----

    /** One client tick: sync the player and an open handled screen from the server, tick the screen, fire tick events, render the world hook. */
    public void tickHost() {
        if (field_1724 != null) field_1724.syncFrom(field_1724.serverPlayer);
        mirrorHandlerHost();
        if (field_1755 != null) field_1755.method_25393();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        // Held keys are released after every tick here, whereas Minecraft's keeps a key pressed
        // until its physical release.
        class_304.releaseAllHost();
        if (field_1687 != null) {
            // Fresh matrices and a fresh camera are made on each call; Minecraft fires this once
            // per rendered frame with the real camera.
            class_4587 matrices = new class_4587();
            class_4184 camera = new class_4184();
            WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(new WorldRenderContext() {
                public class_4587 matrixStack() { return matrices; }
                public class_4184 camera() { return camera; }
            });
        }
    }

    /** Presses a key binding by translation key (held for one tick; an open screen gets it as a key press instead), then runs one client tick. */
    public boolean pressKeyHost(String translationKey) {
        class_304 binding = class_304.byKeyHost(translationKey);
        if (binding == null) return false;
        if (field_1755 != null) field_1755.method_25404(binding.method_1429().method_1444(), 0, 0);
        else binding.pressHost();
        tickHost();
        return true;
    }

    private class_332 renderHost(class_437 screen) {
        class_332 context = new class_332();
        screen.method_25394(context, (int) mouseX, (int) mouseY, 0f);
        return context;
    }

    /** The open screen: title, recorded text with coordinates, visible widgets, filled enabled slots (screen coordinates) and the cursor stack. */
    public String screenHost() {
        class_437 s = field_1755;
        if (s == null) return "no screen";
        StringBuilder out = new StringBuilder("screen: " + s.method_25440().getString() + " (" + s.getClass().getSimpleName() + ")\n");
        for (class_332.Drawn d : renderHost(s).drawn) out.append("  text ").append(d).append('\n');
        for (class_339 w : s.children) {
            if (!w.field_22764) continue;
            out.append(w instanceof class_342 f ? "  field [" + f.method_1882() + "]" : "  button [" + w.method_25369().getString() + "]")
                    .append(" (").append(w.method_46426()).append(',').append(w.method_46427()).append(' ')
                    .append(w.method_25368()).append('x').append(w.method_25364()).append(w.field_22763 ? ")\n" : ") inactive\n");
        }
        if (s instanceof class_465<?> h) {
            List<class_1735> slots = h.field_2797.field_7761;
            for (int i = 0; i < slots.size(); i++) {
                class_1735 slot = slots.get(i);
                if (slot.method_7682() && slot.method_7681()) out.append("  slot ").append(i).append(" (").append(h.field_2776 + slot.field_7873)
                        .append(',').append(h.field_2800 + slot.field_7872).append("): ").append(stackHost(slot.method_7677())).append('\n');
            }
            if (!h.field_2797.method_34255().method_7960()) out.append("  cursor: ").append(stackHost(h.field_2797.method_34255())).append('\n');
        }
        return out.toString();
    }

    private static String stackHost(class_1799 stack) { return stack.method_7947() + " " + stack.method_7909(); }

    private static String plain(String text) { return text.replaceAll("§.", "").trim(); }

    /** Clicks the centre of the visible, active widget with this label, else of the drawn text that reads so. */
    public boolean clickHost(String label) {
        class_437 s = field_1755;
        if (s == null) return false;
        for (class_339 w : s.children) {
            if (w.field_22764 && w.field_22763 && plain(w.method_25369().getString()).equals(plain(label)))
                return clickHost(w.method_46426() + w.method_25368() / 2.0, w.method_46427() + w.method_25364() / 2.0, 0, 0);
        }
        for (class_332.Drawn d : renderHost(s).drawn) {
            if (plain(d.text()).equals(plain(label))) return clickHost(d.x() + d.w() / 2.0, d.y() + d.h() / 2.0, 0, 0);
        }
        return false;
    }

    /** Moves the mouse there and clicks (button 0 left, 1 right) with modifier bits 1 shift, 2 ctrl, 4 alt held. */
    public boolean clickHost(double x, double y, int button, int modifiers) {
        class_437 s = field_1755;
        if (s == null) return false;
        mouseX = x;
        mouseY = y;
        renderHost(s);
        class_437.modifiersHost = modifiers;
        try {
            boolean taken = s.method_25402(x, y, button);
            if (field_1755 == s) s.method_25406(x, y, button);
            return taken;
        } finally {
            class_437.modifiersHost = 0;
        }
    }

    public boolean scrollHost(double x, double y, double amount) {
        if (field_1755 == null) return false;
        mouseX = x;
        mouseY = y;
        return field_1755.method_25401(x, y, 0, amount);
    }

    /** Types text into the open screen (the focused text field, else the first visible one); '\b' is backspace. Each key is pressed, then its character typed. */
    public void typeHost(String text) {
        class_437 s = field_1755;
        if (s == null) return;
        if (!(s.focused instanceof class_342)) {
            for (class_339 w : s.children) if (w instanceof class_342 && w.field_22764) { s.setFocusedHost(w); break; }
        }
        for (char c : text.toCharArray()) {
            if (field_1755 != s) return;
            if (c == '\b') { s.method_25404(259, 0, 0); continue; }
            // GLFW codes equal upper-case ASCII for letters, digits and space.
            if (c < 128 && (Character.isLetterOrDigit(c) || c == ' ')) s.method_25404(Character.toUpperCase(c), 0, 0);
            if (field_1755 == s) s.method_25400(c, 0);
        }
    }

    /** Clicks a handled screen's slot by index (shift: quick move) as the screen would. */
    public boolean slotClickHost(int slot, boolean shift) {
        if (!(field_1755 instanceof class_465<?> h) || slot < 0 || slot >= h.field_2797.field_7761.size()) return false;
        h.method_2383(h.field_2797.field_7761.get(slot), slot, 0, shift ? class_1713.field_7794 : class_1713.field_7790);
        return true;
    }

    /** Runs a slot click on the server player's open handler, then mirrors it back. */
    void clickSlotHost(int slotId, int button, class_1713 type) {
        class_3222 player = field_1724.serverPlayer;
        if (player.field_7512 == null) return;
        // Minecraft's client also applies the click locally and sends a packet; here only the
        // server handler runs, and its result is then mirrored back.
        player.field_7512.method_7593(slotId, button, type, player);
        mirrorHandlerHost();
    }

    /** Copies the server handler's slots, cursor and properties into the open handled screen's handler. */
    private void mirrorHandlerHost() {
        if (!(field_1755 instanceof class_465<?> h) || field_1724 == null) return;
        class_1703 from = field_1724.serverPlayer.field_7512, to = h.field_2797;
        if (from == null || from.field_7761.size() != to.field_7761.size()) return;
        // Stacks are copied directly here, whereas in Minecraft the server sends slot updates as
        // packets.
        for (int i = 0; i < from.field_7761.size(); i++) to.field_7761.get(i).method_7673(from.field_7761.get(i).method_7677().method_7972());
        to.method_34254(from.method_34255().method_7972());
        for (int i = 0; i < from.propertyCountHost(); i++) to.method_7606(i, from.propertyHost(i));
    }

    /** Presses Escape in the open screen. */
    public void closeHost() {
        if (field_1755 != null) field_1755.method_25404(256, 0, 0);
    }

    /** Renders the HUD once through HudRenderCallback; the recorded text, one draw a line. */
    public String hudHost() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() { });
        StringBuilder out = new StringBuilder();
        for (class_332.Drawn d : context.drawn) out.append(d).append('\n');
        return out.toString();
    }

    /** A stack's tooltip: its name, the item's own lines, then ItemTooltipCallback's (context and type are unread by the mod, so null). */
    public List<String> tooltipHost(class_1799 stack) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(stack.method_7964());
        stack.method_7909().method_7851(stack, null, lines, null);
        class_9290 lore = stack.method_57824(class_9334.field_49632);
        if (lore != null) lines.addAll(lore.lines);
        ItemTooltipCallback.EVENT.invoker().getTooltip(stack, null, null, lines);
        List<String> out = new ArrayList<>();
        for (class_2561 line : lines) out.add(line.getString());
        return out;
    }
}
