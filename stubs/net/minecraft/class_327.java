// Stand-in for Minecraft's class_327 (TextRenderer): fixed 6 px per character.
package net.minecraft;

public class class_327 {
    /**
     * Minecraft measures each glyph's own width instead.
     */
    public int method_1727(String text) { return text.length() * 6; }
}
