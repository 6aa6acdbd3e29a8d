/*
 * Creates the mod's blocks and block-entity types as static constants, so loading the class once
 * registers everything under the feudalrights namespace. Each block field goes through the
 * two-argument register, which records the block and a matching block item under one id. Each
 * block-entity field hands a builder naming its block to the generic overload, which builds and
 * records the type. Other code holds these constants rather than looking the ids up again.
 */
package com.example.feudalrights.registry;

import com.example.feudalrights.block.AssemblyTableBlock;
import com.example.feudalrights.block.AssemblyTableBlockEntity;
import com.example.feudalrights.block.BallistaBlock;
import com.example.feudalrights.block.BallistaBlockEntity;
import com.example.feudalrights.block.BellowsBlock;
import com.example.feudalrights.block.BellowsBlockEntity;
import com.example.feudalrights.block.BloomeryBlock;
import com.example.feudalrights.block.ForgeBlock;
import com.example.feudalrights.block.ForgeBlockEntity;
import com.example.feudalrights.block.ForgingAnvilBlock;
import com.example.feudalrights.block.ForgingAnvilBlockEntity;
import com.example.feudalrights.block.GuildTableBlock;
import com.example.feudalrights.block.GuildTableBlockEntity;
import com.example.feudalrights.block.HearthstoneBlock;
import com.example.feudalrights.block.HearthstoneBlockEntity;
import com.example.feudalrights.block.MarketStallBlock;
import com.example.feudalrights.block.QuenchBarrelBlock;
import com.example.feudalrights.block.QuestBoardBlock;
import com.example.feudalrights.block.ReinforcedDoorBlock;
import com.example.feudalrights.block.RunetableBlock;
import com.example.feudalrights.block.RunetableBlockEntity;
import com.example.feudalrights.block.ShrineBlock;
import com.example.feudalrights.block.ShrineBlockEntity;
import com.example.feudalrights.block.SiegeBannerBlock;
import com.example.feudalrights.block.SiegeBannerBlockEntity;
import com.example.feudalrights.block.SiegeLadderBlock;
import com.example.feudalrights.block.TradePostBlock;
import com.example.feudalrights.block.TradePostBlockEntity;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

/**
 * Every block with its block item, then the block-entity types, registered in declaration order
 * when the class initialises (blocks before the types that name them).
 */
public class ModBlocks {

    /**
     * Each initialiser registers as a side effect, so reordering these fields changes registration
     * order. The block-entity fields below read these values, so a block must stay declared above
     * its type, or a qualified forward reference would see null.
     */
    public static final class_2248 FORGING_ANVIL = register("forging_anvil", new ForgingAnvilBlock(settings(5.0f)));
    public static final class_2248 HEARTHSTONE = register("hearthstone", new HearthstoneBlock(settings(5.0f)));
    public static final class_2248 SIEGE_BANNER = register("siege_banner", new SiegeBannerBlock(settings(1.0f)));
    public static final class_2248 FORGE = register("forge", new ForgeBlock(settings(3.5f)));
    public static final class_2248 ASSEMBLY_TABLE = register("assembly_table", new AssemblyTableBlock(settings(2.5f)));
    public static final class_2248 BALLISTA = register("ballista", new BallistaBlock(settings(2.5f)));
    public static final class_2248 GUILD_TABLE = register("guild_table", new GuildTableBlock(settings(2.5f)));
    /**
     * The runetable.
     */
    public static final class_2248 MAGIC_ALTAR = register("runetable", new RunetableBlock(settings(3.0f)));
    public static final class_2248 TRADE_POST = register("trade_post", new TradePostBlock(settings(2.5f)));
    public static final class_2248 SHRINE = register("shrine", new ShrineBlock(settings(3.0f)));
    public static final class_2248 BELLOWS = register("bellows", new BellowsBlock(settings(2.0f)));
    /**
     * From here down, no block gets a block-entity type in this class; only the eleven blocks
     * paired below do.
     */
    public static final class_2248 BLOOMERY = register("bloomery", new BloomeryBlock(settings(3.5f)));
    public static final class_2248 QUENCH_BARREL = register("quench_barrel", new QuenchBarrelBlock(settings(2.5f)));
    public static final class_2248 MARKET_STALL = register("market_stall", new MarketStallBlock(settings(2.5f)));
    /**
     * No custom subclass: a plain class_2248 built only from the shared settings, with no
     * behaviour of its own beyond that.
     */
    public static final class_2248 RESOURCE_NODE = register("resource_node", new class_2248(settings(3.0f)));
    public static final class_2248 QUEST_BOARD = register("quest_board", new QuestBoardBlock(settings(2.5f)));
    public static final class_2248 REINFORCED_DOOR = register("reinforced_door", new ReinforcedDoorBlock(settings(5.0f)));
    /**
     * The lowest value passed to settings here, 0.4f, against 5.0f for the anvil, hearthstone and
     * door.
     */
    public static final class_2248 SIEGE_LADDER = register("siege_ladder", new SiegeLadderBlock(settings(0.4f)));

    /**
     * Block-entity ids reuse the block names, but they go to a separate registry (field_41181), so
     * "forging_anvil" appears once per registry without clashing.
     */
    public static final class_2591<ForgingAnvilBlockEntity> FORGING_ANVIL_ENTITY =
            register("forging_anvil", class_2591.class_2592.method_20528(ForgingAnvilBlockEntity::new, FORGING_ANVIL));
    public static final class_2591<HearthstoneBlockEntity> HEARTHSTONE_ENTITY =
            register("hearthstone", class_2591.class_2592.method_20528(HearthstoneBlockEntity::new, HEARTHSTONE));
    public static final class_2591<SiegeBannerBlockEntity> SIEGE_BANNER_ENTITY =
            register("siege_banner", class_2591.class_2592.method_20528(SiegeBannerBlockEntity::new, SIEGE_BANNER));
    public static final class_2591<ForgeBlockEntity> FORGE_ENTITY =
            register("forge", class_2591.class_2592.method_20528(ForgeBlockEntity::new, FORGE));
    public static final class_2591<AssemblyTableBlockEntity> ASSEMBLY_TABLE_ENTITY =
            register("assembly_table", class_2591.class_2592.method_20528(AssemblyTableBlockEntity::new, ASSEMBLY_TABLE));
    public static final class_2591<BallistaBlockEntity> BALLISTA_ENTITY =
            register("ballista", class_2591.class_2592.method_20528(BallistaBlockEntity::new, BALLISTA));
    public static final class_2591<GuildTableBlockEntity> GUILD_TABLE_ENTITY =
            register("guild_table", class_2591.class_2592.method_20528(GuildTableBlockEntity::new, GUILD_TABLE));
    public static final class_2591<RunetableBlockEntity> RUNETABLE_ENTITY =
            register("runetable", class_2591.class_2592.method_20528(RunetableBlockEntity::new, MAGIC_ALTAR));
    public static final class_2591<TradePostBlockEntity> TRADE_POST_ENTITY =
            register("trade_post", class_2591.class_2592.method_20528(TradePostBlockEntity::new, TRADE_POST));
    public static final class_2591<ShrineBlockEntity> SHRINE_ENTITY =
            register("shrine", class_2591.class_2592.method_20528(ShrineBlockEntity::new, SHRINE));
    public static final class_2591<BellowsBlockEntity> BELLOWS_ENTITY =
            register("bellows", class_2591.class_2592.method_20528(BellowsBlockEntity::new, BELLOWS));

    /**
     * Starts from fresh settings on every call, so no two blocks share a settings object; the
     * float is the only value set, passed to method_9632.
     */
    private static class_4970.class_2251 settings(float hardness) {
        return class_4970.class_2251.method_9637().method_9632(hardness);
    }

    /**
     * Registers the block and a block item of the same id.
     */
    private static class_2248 register(String name, class_2248 block) {
        // The id is built twice from the same namespace and name, so the block and its item always
        // share one identifier, e.g. feudalrights:forge.
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("feudalrights", name), block);
        // The item wraps the block instance just registered, with its own default
        // class_1792.class_1793 settings, and is stored in field_41178 rather than the block
        // registry.
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("feudalrights", name), new class_1747(block, new class_1792.class_1793()));
        // Returning the same instance lets a field be assigned and registered in a single
        // expression.
        return block;
    }

    /**
     * This overload is chosen over the block one by the builder's type, so both can share the name
     * register.
     */
    private static <T extends class_2586> class_2591<T> register(String name, class_2591.class_2592<T> builder) {
        // The builder is turned into the type with method_11034(null), and the value method_10230
        // returns is what the typed constant ends up holding.
        return class_2378.method_10230(class_7923.field_41181, class_2960.method_60655("feudalrights", name), builder.method_11034(null));
    }

    /**
     * Empty on purpose: calling it runs the registrations above. It runs before ModItems.
     */
    public static void registerModBlocks() {}
}
