// Stand-in for Minecraft's class_2583 (Style): keeps a text colour (not rendered).
package net.minecraft;

public class class_2583 {
    private final Integer color;

    class_2583(Integer color) { this.color = color; }

    public class_2583 method_36139(int rgb) { return new class_2583(rgb); } // withColor
}
