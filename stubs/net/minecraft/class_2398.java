// Stand-in for Minecraft's class_2398 (ParticleTypes): the vanilla particles the mod names (inert).
package net.minecraft;

/**
 * Plain unregistered instances, unlike vanilla's registered particle types.
 */
public final class class_2398 {
    public static final class_2400 field_11211 = new class_2400();
    public static final class_2400 field_11215 = new class_2400();
    public static final class_2400 field_11236 = new class_2400();
    public static final class_2400 field_11237 = new class_2400();
    public static final class_2400 field_11239 = new class_2400();
    public static final class_2400 field_11240 = new class_2400();
    public static final class_2400 field_17430 = new class_2400();
    public static final class_2400 field_22246 = new class_2400();
    public static final class_2400 field_23190 = new class_2400();
}
