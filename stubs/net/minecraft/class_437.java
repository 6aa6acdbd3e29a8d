// Stand-in for Minecraft's class_437 (Screen): init with the window size, child widgets, input routed to them, tick and close.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    /** Modifier bits (GLFW: 1 shift, 2 ctrl, 4 alt) held during a host click. */
    static int modifiersHost;

    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    final List<class_339> children = new ArrayList<>();
    private final List<class_339> drawables = new ArrayList<>();
    class_339 focused;

    protected class_437(class_2561 title) { this.field_22785 = title; }

    public class_2561 method_25440() { return field_22785; }

    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        drawables.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() { }

    protected <T extends class_339> T method_37063(T widget) {
        drawables.add(widget);
        children.add(widget);
        return widget;
    }

    protected <T extends class_339> T method_25429(T widget) {
        children.add(widget);
        return widget;
    }

    void setFocusedHost(class_339 widget) {
        if (focused != null) focused.method_25365(false);
        focused = widget;
        if (widget != null) widget.method_25365(true);
    }

    /** As 1.21's Screen.render: the background first, then the widgets. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_339 d : new ArrayList<>(drawables)) d.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Draws nothing here, unlike Minecraft's screen, which draws a darkened or blurred backdrop
     * behind the widgets.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) { }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_339 child : new ArrayList<>(children)) {
            if (child.method_25402(mouseX, mouseY, button)) {
                setFocusedHost(child);
                return true;
            }
        }
        return false;
    }

    /**
     * Release, drag and scroll never reach widgets here, unlike Minecraft's screen, which passes
     * them to the hovered or focused child.
     */
    public boolean method_25406(double mouseX, double mouseY, int button) { return false; }
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) { return false; }
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) { return false; }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape always closes here, unlike Minecraft, which first asks shouldCloseOnEsc and also
        // moves focus with Tab and the arrow keys.
        if (keyCode == 256) {
            method_25419();
            return true;
        }
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    public boolean method_25400(char chr, int modifiers) { return focused != null && focused.method_25400(chr, modifiers); }

    public void method_25393() { }
    public void method_25419() { field_22787.method_1507(null); }
    public boolean method_25421() { return true; }

    public static boolean method_25442() { return (modifiersHost & 1) != 0; }
    public static boolean method_25443() { return (modifiersHost & 4) != 0; }
}
