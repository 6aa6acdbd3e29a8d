// Stand-in for Minecraft's class_465 (HandledScreen): a screen over a screen handler; window drawn with the background, widgets, foreground at the window origin, slot clicks sent to the server's handler.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_25267 = 8;
    protected int field_25268 = 6;
    protected int field_25270;
    protected int field_2776;
    protected int field_2800;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_25270 = field_2779 - 94;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        method_2389(context, delta, mouseX, mouseY);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // No slots, items or tooltips are drawn here, unlike Minecraft's handled screen.
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_51448().method_22903();
        context.method_51448().method_46416(field_2776, field_2800, 0);
        method_2388(context, mouseX, mouseY);
        context.method_51448().method_22909();
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Only the title is drawn, unlike Minecraft, which also draws the player inventory title
        // at field_25270.
        context.method_51439(field_22793, field_22785, field_25267, field_25268, 0x404040, false);
    }

    protected void method_2380(class_332 context, int mouseX, int mouseY) { }

    protected void method_37432() { }

    @Override
    public final void method_25393() {
        super.method_25393();
        method_37432();
    }

    /** Host: the enabled slot under a screen point, or null. */
    class_1735 slotAtHost(double mouseX, double mouseY) {
        for (class_1735 slot : field_2797.field_7761) {
            int sx = field_2776 + slot.field_7873, sy = field_2800 + slot.field_7872;
            if (slot.method_7682() && mouseX >= sx - 1 && mouseX < sx + 17 && mouseY >= sy - 1 && mouseY < sy + 17) return slot;
        }
        return null;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (super.method_25402(mouseX, mouseY, button)) return true;
        // Clicks off every slot are ignored here, unlike Minecraft, which throws the cursor stack
        // and also handles drag-splitting, double-click gathering and middle-click.
        class_1735 slot = slotAtHost(mouseX, mouseY);
        if (slot == null) return false;
        method_2383(slot, field_2797.field_7761.indexOf(slot), button, method_25442() ? class_1713.field_7794 : class_1713.field_7790);
        return true;
    }

    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
        field_22787.clickSlotHost(slotId, button, actionType);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (super.method_25404(keyCode, scanCode, modifiers)) return true;
        // 69 = E, the inventory key, closes a handled screen as in vanilla.
        if (keyCode == 69) {
            method_25419();
            return true;
        }
        return false;
    }

    @Override
    public void method_25419() {
        field_22787.field_1724.method_7346();
        super.method_25419();
    }
}
