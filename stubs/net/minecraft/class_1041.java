// Stand-in for Minecraft's class_1041 (Window): a fixed 1920x1080 window at GUI scale 4 (480x270 scaled).
package net.minecraft;

public class class_1041 {
    public int method_4486() { return 480; }
    public int method_4502() { return 270; }
    /**
     * Handle is 0, not a GLFW window pointer.
     */
    public long method_4490() { return 0L; }
}
