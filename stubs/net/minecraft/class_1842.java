// Stand-in for Minecraft's class_1842 (Potion): a potion kind, known here only by identity.
package net.minecraft;

public class class_1842 {
    /**
     * The effects are dropped in this stub, while vanilla's Potion keeps them.
     */
    public class_1842(class_1293... effects) {}
}
