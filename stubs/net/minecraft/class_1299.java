// Stand-in for Minecraft's class_1299 (EntityType): factory and size; the vanilla types the stand-in needs.
package net.minecraft;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

/**
 * Each type keeps only a factory and a width and height, and is registered under the minecraft
 * namespace when the class loads, with default attributes for three types put into Fabric's
 * registry in the static block. Minecraft's entity types also carry a spawn group, fire immunity,
 * saving and tracking settings, none of which are kept here.
 */
public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = register("player", new class_1300<class_1657>(null).method_17687(0.6f, 1.8f));
    public static final class_1299<class_1542> field_6052 = register("item", class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25f, 0.25f));
    public static final class_1299<class_1538> field_6112 = register("lightning_bolt", class_1300.<class_1538>method_5903(class_1538::new, class_1311.field_17715).method_17687(0f, 0f));
    public static final class_1299<class_1667> field_6122 = register("arrow", class_1300.<class_1667>method_5903(class_1667::new, class_1311.field_17715).method_17687(0.5f, 0.5f));
    public static final class_1299<class_1674> field_6066 = register("fireball", class_1300.<class_1674>method_5903(class_1674::new, class_1311.field_17715).method_17687(1f, 1f));
    public static final class_1299<class_1677> field_6049 = register("small_fireball", class_1300.<class_1677>method_5903(class_1677::new, class_1311.field_17715).method_17687(0.3125f, 0.3125f));
    public static final class_1299<class_1684> field_6082 = register("ender_pearl", class_1300.<class_1684>method_5903(class_1684::new, class_1311.field_17715).method_17687(0.25f, 0.25f));
    public static final class_1299<class_1642> field_6051 = register("zombie", class_1300.<class_1642>method_5903(class_1642::new, class_1311.field_6302).method_17687(0.6f, 1.95f));
    public static final class_1299<class_1646> field_6077 = register("villager", class_1300.<class_1646>method_5903(class_1646::new, class_1311.field_17715).method_17687(0.6f, 1.95f));

    static {
        FabricDefaultAttributeRegistry.register(field_6097, class_1657.method_26956());
        FabricDefaultAttributeRegistry.register(field_6051, class_1642.method_26940());
        FabricDefaultAttributeRegistry.register(field_6077, class_1308.method_26828().method_26868(class_5134.field_23719, 0.5));
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", id), builder.method_5905(id));
    }

    private final class_4049<T> factory;
    final float width, height;

    private class_1299(class_4049<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public T method_5883(class_1937 world) { return factory == null ? null : factory.create(this, world); } // create

    public String method_5882() { // getTranslationKey
        class_2960 id = class_7923.field_41177.method_10221(this);
        return id == null ? "entity.minecraft.unknown" : "entity." + id.method_12836() + "." + id.method_12832();
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> { // EntityFactory
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> { // Builder
        private final class_4049<T> factory;
        private float width = 0.6f, height = 1.8f;

        private class_1300(class_4049<T> factory) { this.factory = factory; }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) { return new class_1300<>(factory); } // create (the spawn group is not used)
        public class_1300<T> method_17687(float width, float height) { this.width = width; this.height = height; return this; } // dimensions
        public class_1299<T> method_5905(String id) { return new class_1299<>(factory, width, height); } // build
    }
}
