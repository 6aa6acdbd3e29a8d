// Stand-in for Minecraft's class_339 (ClickableWidget): bounds, message, visible/active/hover/focus and click dispatch.
package net.minecraft;

public abstract class class_339 {
    private final int x, y;
    protected int field_22758, field_22759;
    private final class_2561 message;
    public boolean field_22764 = true;
    public boolean field_22763 = true;
    protected boolean field_22762;
    private boolean focused;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x; this.y = y; this.field_22758 = width; this.field_22759 = height; this.message = message;
    }

    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public int method_25368() { return field_22758; }
    public int method_25364() { return field_22759; }
    public class_2561 method_25369() { return message; }
    public boolean method_49606() { return field_22762; }
    public boolean method_25370() { return focused; }
    public void method_25365(boolean focused) { this.focused = focused; }

    /**
     * Ignores the active flag here, unlike Minecraft, where an inactive widget never counts as
     * under the mouse.
     */
    public boolean method_25405(double mx, double my) {
        return field_22764 && mx >= x && my >= y && mx < x + field_22758 && my < y + field_22759;
    }

    public final void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        field_22762 = method_25405(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    /**
     * Plays no click sound, unlike Minecraft.
     */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (field_22763 && field_22764 && button == 0 && method_25405(mouseX, mouseY)) {
            method_25348(mouseX, mouseY);
            return true;
        }
        return false;
    }

    public void method_25348(double mouseX, double mouseY) { }
    public boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; }
    public boolean method_25400(char chr, int modifiers) { return false; }
}
