/*
 * Creates every item of the mod, keeps each in a public static field and registers it in the
 * game's item registry under the "feudalrights" namespace, then adds the items to five creative
 * tabs through Fabric's ItemGroupEvents. registerModItems must run once during start-up before
 * other code reads these fields, since they stay null until then. The spawn eggs read entity types
 * from ModEntities while they are built, so ModEntities must already hold its values. Every field
 * assigned here is listed in exactly one tab callback, and the order of the add calls in a
 * callback is their order in that tab.
 */
package com.example.feudalrights.registry;

import com.example.feudalrights.item.AmuletItem;
import com.example.feudalrights.item.BandageItem;
import com.example.feudalrights.item.BountyScrollItem;
import com.example.feudalrights.item.CrownItem;
import com.example.feudalrights.item.DivineRevelationItem;
import com.example.feudalrights.item.ExpScrollItem;
import com.example.feudalrights.item.GermesBootsItem;
import com.example.feudalrights.item.GrimoireItem;
import com.example.feudalrights.item.GuideBookItem;
import com.example.feudalrights.item.HearthRuneItem;
import com.example.feudalrights.item.LanceItem;
import com.example.feudalrights.item.LockpickItem;
import com.example.feudalrights.item.MetamorphosisElixirItem;
import com.example.feudalrights.item.ModArmorMaterials;
import com.example.feudalrights.item.RoyalTokenItem;
import com.example.feudalrights.item.ShacklesItem;
import com.example.feudalrights.item.SoulCandyItem;
import com.example.feudalrights.item.SoulScytheItem;
import com.example.feudalrights.item.SteelArmorItem;
import com.example.feudalrights.item.TongsItem;
import com.example.feudalrights.item.WalletItem;
import com.example.feudalrights.item.WandItem;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_1826;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4174;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ModItems {

    /**
     * The fields are not final and stay null until registerModItems assigns them; each holds the
     * instance that register returned, which is the same object stored in the registry.
     */
    public static class_1792 SIEGE_HAMMER;
    public static class_1792 STEEL_SWORD;
    public static class_1792 MAGIC_WAND, SOUL_SCYTHE, LANCE;
    public static class_1792 BLACKSMITH_HAMMER, TONGS, IRON_BLOOM, HOT_BLADE;
    public static class_1792 SWORD_HILT, SWORD_HANDLE, SWORD_POMMEL;
    public static class_1792 LOCKPICK, BOUNTY_SCROLL, GRIMOIRE, EXP_SCROLL, SHACKLES, BANDAGE, WALLET, HEARTH_RUNE, GUIDE_BOOK, DIVINE_REVELATION, METAMORPHOSIS_ELIXIR;

    public static class_1792 STEEL_INGOT, CANNONBALL, COIN_BRONZE, COIN_SILVER, COIN_GOLD, SOUL_CANDY, ROYAL_TOKEN;
    public static class_1792 BLUEPRINT_SWORD, BLUEPRINT_HELMET, BLUEPRINT_CHESTPLATE, BLUEPRINT_LEGGINGS, BLUEPRINT_BOOTS;
    public static class_1792 STEEL_HELMET, STEEL_CHESTPLATE, STEEL_LEGGINGS, STEEL_BOOTS;
    public static class_1792 CROWN, AMULET_GREED, BOOTS_HERMES;

    public static class_1792 PEASANT_SPAWN_EGG, RAM_SPAWN_EGG, CANNON_SPAWN_EGG, TREBUCHET_SPAWN_EGG, JACK_SPAWN_EGG;

    public static void registerModItems() {
        // The only item here given method_7895, with 50, a durability limit; it is otherwise a
        // bare instance of the base class with no behaviour of its own.
        SIEGE_HAMMER = register("siege_hammer", new class_1792(new class_1792.class_1793().method_7895(50)));
        // The same tool material goes both to the constructor and to method_57394, which builds
        // the attribute modifiers from it with 6 and -2.4f, so changing the material means
        // changing both places.
        STEEL_SWORD = register("steel_sword", new class_1829(class_1834.field_8923, new class_1792.class_1793().method_57348(class_1829.method_57394(class_1834.field_8923, 6, -2.4f))));
        // method_7889(1) caps a stack at one, as for the other unique tools and books below;
        // LOCKPICK, HEARTH_RUNE and CANNONBALL allow 16, and items without the call keep the
        // builder's default.
        MAGIC_WAND = register("magic_wand", new WandItem(new class_1792.class_1793().method_7889(1)));
        SOUL_SCYTHE = register("soul_scythe", new SoulScytheItem(new class_1792.class_1793().method_7889(1)));
        LANCE = register("lance", new LanceItem(new class_1792.class_1793().method_7889(1)));
        BLACKSMITH_HAMMER = register("blacksmith_hammer", new class_1792(new class_1792.class_1793().method_7889(1)));
        TONGS = register("tongs", new TongsItem(new class_1792.class_1793()));
        IRON_BLOOM = register("iron_bloom", new class_1792(new class_1792.class_1793()));
        HOT_BLADE = register("hot_blade", new class_1792(new class_1792.class_1793().method_7889(1)));
        SWORD_HILT = register("sword_hilt", new class_1792(new class_1792.class_1793()));
        SWORD_HANDLE = register("sword_handle", new class_1792(new class_1792.class_1793()));
        SWORD_POMMEL = register("sword_pommel", new class_1792(new class_1792.class_1793()));
        LOCKPICK = register("lockpick", new LockpickItem(new class_1792.class_1793().method_7889(16)));
        BOUNTY_SCROLL = register("bounty_scroll", new BountyScrollItem(new class_1792.class_1793().method_7889(1)));
        GRIMOIRE = register("grimoire", new GrimoireItem(new class_1792.class_1793().method_7889(1)));
        EXP_SCROLL = register("exp_scroll", new ExpScrollItem(new class_1792.class_1793()));
        SHACKLES = register("shackles", new ShacklesItem(new class_1792.class_1793()));
        BANDAGE = register("bandage", new BandageItem(new class_1792.class_1793()));
        GUIDE_BOOK = register("guide_book", new GuideBookItem(new class_1792.class_1793().method_7889(1)));
        WALLET = register("wallet", new WalletItem(new class_1792.class_1793().method_7889(1)));
        HEARTH_RUNE = register("hearth_rune", new HearthRuneItem(new class_1792.class_1793().method_7889(16)));
        // method_7894 sets a rarity; this item and METAMORPHOSIS_ELIXIR share
        // class_1814.field_8904, while ROYAL_TOKEN uses field_8907.
        DIVINE_REVELATION = register("divine_revelation", new DivineRevelationItem(new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904)));
        METAMORPHOSIS_ELIXIR = register("metamorphosis_elixir", new MetamorphosisElixirItem(new class_1792.class_1793().method_7894(class_1814.field_8904)));

        // Plain materials, coins and blueprints are bare instances of the base class with default
        // builder settings, so nothing in this file gives them behaviour.
        STEEL_INGOT = register("steel_ingot", new class_1792(new class_1792.class_1793()));
        CANNONBALL = register("cannonball", new class_1792(new class_1792.class_1793().method_7889(16)));
        COIN_BRONZE = register("coin_bronze", new class_1792(new class_1792.class_1793()));
        COIN_SILVER = register("coin_silver", new class_1792(new class_1792.class_1793()));
        COIN_GOLD = register("coin_gold", new class_1792(new class_1792.class_1793()));

        // The food builder is given 2 and two more settings before method_19242 finishes it, and
        // method_19265 attaches the result, making this the only item here with food settings.
        SOUL_CANDY = register("soul_candy", new SoulCandyItem(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(2).method_19240().method_19242())));

        // A stack size of 64 is passed explicitly here together with a rarity from class_1814.
        ROYAL_TOKEN = register("royal_token", new RoyalTokenItem(new class_1792.class_1793().method_7889(64).method_7894(class_1814.field_8907)));

        BLUEPRINT_SWORD = register("blueprint_sword", new class_1792(new class_1792.class_1793()));
        BLUEPRINT_HELMET = register("blueprint_helmet", new class_1792(new class_1792.class_1793()));
        BLUEPRINT_CHESTPLATE = register("blueprint_chestplate", new class_1792(new class_1792.class_1793()));
        BLUEPRINT_LEGGINGS = register("blueprint_leggings", new class_1792(new class_1792.class_1793()));
        BLUEPRINT_BOOTS = register("blueprint_boots", new class_1792(new class_1792.class_1793()));

        // All four steel pieces share ModArmorMaterials.STEEL and differ only in the class_8051
        // constant, one per slot, each capped at a stack of one.
        STEEL_HELMET = register("steel_helmet", new SteelArmorItem(ModArmorMaterials.STEEL, class_1738.class_8051.field_41934, new class_1792.class_1793().method_7889(1)));
        STEEL_CHESTPLATE = register("steel_chestplate", new SteelArmorItem(ModArmorMaterials.STEEL, class_1738.class_8051.field_41935, new class_1792.class_1793().method_7889(1)));
        STEEL_LEGGINGS = register("steel_leggings", new SteelArmorItem(ModArmorMaterials.STEEL, class_1738.class_8051.field_41936, new class_1792.class_1793().method_7889(1)));
        STEEL_BOOTS = register("steel_boots", new SteelArmorItem(ModArmorMaterials.STEEL, class_1738.class_8051.field_41937, new class_1792.class_1793().method_7889(1)));

        // CROWN gets the same class_8051 constant as STEEL_HELMET, so it takes the same slot; its
        // material class_1740.field_7895 is shared with the amulet and the Hermes boots, whose
        // constructors take no slot argument.
        CROWN = register("crown", new CrownItem(class_1740.field_7895, class_1738.class_8051.field_41934, new class_1792.class_1793()));
        AMULET_GREED = register("amulet_greed", new AmuletItem(class_1740.field_7895, new class_1792.class_1793().method_7889(1)));
        BOOTS_HERMES = register("boots_hermes", new GermesBootsItem(class_1740.field_7895, new class_1792.class_1793().method_7889(1)));

        // Each egg names an entity type from ModEntities and two colours as RGB hex values; the
        // ModEntities fields are read at this moment, so a null there would be passed into the
        // egg.
        PEASANT_SPAWN_EGG = register("peasant_spawn_egg", new class_1826(ModEntities.PEASANT, 0x553311, 0x999999, new class_1792.class_1793()));
        RAM_SPAWN_EGG = register("ram_spawn_egg", new class_1826(ModEntities.RAM, 0x444444, 0x880000, new class_1792.class_1793()));
        CANNON_SPAWN_EGG = register("cannon_spawn_egg", new class_1826(ModEntities.CANNON, 0x000000, 0x555555, new class_1792.class_1793()));
        TREBUCHET_SPAWN_EGG = register("trebuchet_spawn_egg", new class_1826(ModEntities.TREBUCHET, 0x663300, 0xCCCCCC, new class_1792.class_1793()));
        JACK_SPAWN_EGG = register("jack_spawn_egg", new class_1826(ModEntities.JACK_BOSS, 0xFF8800, 0x000000, new class_1792.class_1793()));

        // Each modifyEntriesEvent registration only adds a callback; the lambdas run later, when
        // the game fills that tab, so they read the static fields at that time. method_45421
        // appends one entry, so the order of calls is the order these items appear in the tab.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
            entries.method_45421(SIEGE_HAMMER); entries.method_45421(BLACKSMITH_HAMMER); entries.method_45421(LOCKPICK); entries.method_45421(BOUNTY_SCROLL);
            entries.method_45421(GUIDE_BOOK); entries.method_45421(HEARTH_RUNE); entries.method_45421(EXP_SCROLL); entries.method_45421(WALLET); entries.method_45421(DIVINE_REVELATION);
            entries.method_45421(TONGS); entries.method_45421(IRON_BLOOM); entries.method_45421(HOT_BLADE); entries.method_45421(SWORD_HILT); entries.method_45421(SWORD_HANDLE); entries.method_45421(SWORD_POMMEL);
        });

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
            entries.method_45421(MAGIC_WAND); entries.method_45421(GRIMOIRE); entries.method_45421(SHACKLES); entries.method_45421(BANDAGE);
            entries.method_45421(STEEL_SWORD); entries.method_45421(LANCE); entries.method_45421(SOUL_SCYTHE);
            entries.method_45421(STEEL_HELMET); entries.method_45421(STEEL_CHESTPLATE); entries.method_45421(STEEL_LEGGINGS); entries.method_45421(STEEL_BOOTS);
            entries.method_45421(CANNONBALL); entries.method_45421(CROWN); entries.method_45421(AMULET_GREED); entries.method_45421(BOOTS_HERMES);
        });

        // The spawn eggs go into their own tab, in the same order as they were registered above.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).register(entries -> {
            entries.method_45421(PEASANT_SPAWN_EGG); entries.method_45421(RAM_SPAWN_EGG); entries.method_45421(CANNON_SPAWN_EGG); entries.method_45421(TREBUCHET_SPAWN_EGG); entries.method_45421(JACK_SPAWN_EGG);
        });

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> {
            entries.method_45421(STEEL_INGOT); entries.method_45421(COIN_BRONZE); entries.method_45421(COIN_SILVER); entries.method_45421(COIN_GOLD); entries.method_45421(ROYAL_TOKEN);
            entries.method_45421(BLUEPRINT_SWORD); entries.method_45421(BLUEPRINT_HELMET); entries.method_45421(BLUEPRINT_CHESTPLATE); entries.method_45421(BLUEPRINT_LEGGINGS); entries.method_45421(BLUEPRINT_BOOTS);
        });

        // Only the two consumable items go into this tab.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41061).register(entries -> {
            entries.method_45421(SOUL_CANDY);
            entries.method_45421(METAMORPHOSIS_ELIXIR);
        });
    }

    /**
     * Builds the identifier from the fixed "feudalrights" namespace and the given name, registers
     * the item in the registry held by class_7923.field_41178 and returns that same item so
     * callers can assign it in one step; for example "lance" becomes feudalrights:lance.
     */
    private static class_1792 register(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("feudalrights", name), item);
    }
}
