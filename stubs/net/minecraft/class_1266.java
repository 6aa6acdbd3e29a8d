// Stand-in for Minecraft's class_1266 (LocalDifficulty): the stand-in has no difficulty scaling.
package net.minecraft;

public class class_1266 {
    public class_1266() {}
}
