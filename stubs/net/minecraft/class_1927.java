// Stand-in for Minecraft's class_1927 (Explosion): what World.createExplosion returns; explosion damage sources name it.
package net.minecraft;

public class class_1927 {
    /**
     * Carries no position, power or source, unlike vanilla's Explosion.
     */
    class_1927() {}
}
