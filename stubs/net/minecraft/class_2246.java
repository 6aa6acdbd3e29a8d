// Stand-in for Minecraft's class_2246 (Blocks): the vanilla blocks the mod and the flat world name, registered under their ids.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(settings(0).method_22488())); // AIR
    public static final class_2248 field_10340 = register("stone", new class_2248(settings(1.5f).method_29292())); // STONE
    public static final class_2248 field_10566 = register("dirt", new class_2248(settings(0.5f))); // DIRT
    public static final class_2248 field_10219 = register("grass_block", new class_2248(settings(0.6f))); // GRASS_BLOCK
    public static final class_2248 field_10194 = register("dirt_path", new class_2248(settings(0.65f))); // DIRT_PATH
    public static final class_2248 field_10212 = register("iron_ore", new class_2248(settings(3).method_29292())); // IRON_ORE
    public static final class_2248 field_29027 = register("deepslate_iron_ore", new class_2248(settings(4.5f).method_29292())); // DEEPSLATE_IRON_ORE
    public static final class_2248 field_33508 = register("raw_iron_block", new class_2248(settings(5).method_29292())); // RAW_IRON_BLOCK
    public static final class_2248 field_10571 = register("gold_ore", new class_2248(settings(3).method_29292())); // GOLD_ORE
    public static final class_2248 field_29026 = register("deepslate_gold_ore", new class_2248(settings(4.5f).method_29292())); // DEEPSLATE_GOLD_ORE
    public static final class_2248 field_10442 = register("diamond_ore", new class_2248(settings(3).method_29292())); // DIAMOND_ORE
    public static final class_2248 field_29029 = register("deepslate_diamond_ore", new class_2248(settings(4.5f).method_29292())); // DEEPSLATE_DIAMOND_ORE
    public static final class_2248 field_22109 = register("ancient_debris", new class_2248(settings(30).method_29292())); // ANCIENT_DEBRIS
    public static final class_2248 field_10540 = register("obsidian", new class_2248(settings(50).method_29292())); // OBSIDIAN
    public static final class_2248 field_10576 = register("iron_bars", new class_2248(settings(5).method_29292().method_22488())); // IRON_BARS
    public static final class_2248 field_10293 = register("wheat", new class_2302(settings(0))); // WHEAT
    public static final class_2248 field_10034 = register("chest", new class_2281(settings(2.5f))); // CHEST

    /** Host: what a broken block drops: vanilla's ore loot (the raw metal, the diamond), else the block's own item. */
    public static class_1935 dropHost(class_2248 block) {
        // Vanilla's loot tables also weigh silk touch and fortune, and make grass blocks and dirt
        // paths drop dirt; this gives one fixed item for each block.
        if (block == field_10212 || block == field_29027) return class_1802.field_33400;
        if (block == field_10571 || block == field_29026) return class_1802.field_33402;
        if (block == field_10442 || block == field_29029) return class_1802.field_8477;
        return block;
    }

    private static class_4970.class_2251 settings(float hardness) { return class_4970.class_2251.method_9637().method_9632(hardness); }

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", id), block);
    }
}
