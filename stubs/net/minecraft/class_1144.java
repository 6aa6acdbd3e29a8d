// Stand-in for Minecraft's class_1144 (SoundManager): playing is inert.
package net.minecraft;

public class class_1144 {
    public void method_4873(class_1109 sound) { }
}
