// Stand-in for Minecraft's class_8177 (BlockSetType): only the oak set, whose doors open by hand.
package net.minecraft;

public class class_8177 {
    public static final class_8177 field_42823 = new class_8177(); // OAK

    private class_8177() {}
}
