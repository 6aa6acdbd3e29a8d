// Stand-in for Minecraft's class_1109 (PositionedSoundInstance): a UI sound with its pitch, never played.
package net.minecraft;

public class class_1109 {
    private class_1109() { }

    /**
     * Sound and pitch are dropped, unlike Minecraft's, which keeps them.
     */
    public static class_1109 method_47978(class_6880<class_3414> sound, float pitch) { return new class_1109(); }
    public static class_1109 method_4758(class_3414 sound, float pitch) { return new class_1109(); }
}
