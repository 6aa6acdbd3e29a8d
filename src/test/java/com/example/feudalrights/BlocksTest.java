/*
 * Game tests that drive a player called Steve through the mod's blocks by text commands, then
 * check the action-bar, chat, screen and world state that result. Helpers place blocks on the
 * grass at y 63 so they stand at y 64, select items by hotbar slot and build a lit forge at 2 64
 * 2. Each test plays one workflow in order, because every step relies on the block, item or heat
 * left by the step before. Server state is read straight from the overworld through Host.server.
 */
package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.example.feudalrights.block.ForgeBlock;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.magic.SpellType;

import java.util.List;

import net.fabricmc.loader.Host;
import net.minecraft.class_1294;
import net.minecraft.class_1642;
import net.minecraft.class_238;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

class BlocksTest extends GameTest {
    /** Selects the hotbar slot that holds the item with this id path. */
    private void hold(String id) {
        // Only hotbar slots 0 to 8 are searched, so the item must already be there; the match is
        // on the item's id path, without the namespace.
        for (int i = 0; i < 9; i++)
            if (steve.method_31548().field_7547.get(i).method_7909().toString().equals(id)) { run("slot " + i); return; }
        fail("no " + id + " in the hotbar");
    }

    /** Gives Steve the mod's block and places it on the grass at x z (it stands at y 64). */
    private void place(String id, int x, int z) {
        run("/give feudalrights:" + id);
        hold(id);
        run("use " + x + " 63 " + z);
    }

    /**
     * Strips the namespace and any count before selecting: "minecraft:arrow 5" gives "arrow 5",
     * then "arrow".
     */
    private void give(String id) {
        run("/give " + id);
        hold(id.substring(id.indexOf(':') + 1).split(" ")[0]);
    }

    /** A forge at 2 64 2 with bellows at 3 64 2, fuelled and lit, then pumped. */
    private void litForge(int pumps) {
        place("forge", 2, 2);
        place("bellows", 3, 2);
        // Fuel must go in before the flint and steel, and the lit state is checked before pumping,
        // so a failed light shows up here rather than later as missing heat.
        give("minecraft:coal");
        run("use 2 64 2");
        assertEquals("Fuel added", lastActionBar(steve));
        give("minecraft:flint_and_steel");
        run("use 2 64 2");
        assertTrue(block(2, 64, 2).method_11654(ForgeBlock.LIT));
        pump(pumps);
    }

    /**
     * Each use on the bellows at 3 64 2 is one pump; litForge passes 16 or 22.
     */
    private static void pump(int times) {
        run("slot 8");
        for (int i = 0; i < times; i++) run("use 3 64 2");
    }

    private static void repeat(int times, String line) {
        for (int i = 0; i < times; i++) run(line);
    }

    private static class_3218 world() {
        return Host.server.method_30002();
    }

    private static class_2680 block(int x, int y, int z) {
        return world().method_8320(new class_2338(x, y, z));
    }

    private List<String> tooltip() {
        return class_310.method_1551().tooltipHost(steve.method_6047());
    }

    /** Puts the held item in the forge, keeps the bellows going for 200 ticks, takes it out with tongs. */
    private void heatInForge(String id) {
        // Two pumps, each followed by 100 ticks, keep the bellows going for the whole 200 ticks;
        // the tongs must be held to take the item back out.
        hold(id);
        run("use 2 64 2");
        pump(1);
        tick(100);
        pump(1);
        tick(100);
        hold("tongs");
        run("use 2 64 2");
        assertEquals("Taken out with tongs", lastActionBar(steve));
    }

    @Test
    void forgeWithBellowsBringsIronToForgingHeatAndTurnsRawGoldIntoGold() {
        litForge(16);
        run("/give feudalrights:tongs", "/give minecraft:raw_gold", "/give minecraft:iron_ingot");
        heatInForge("raw_gold");
        // The raw gold became an ingot in the forge, so it is now found by its new id.
        hold("gold_ingot");
        assertTrue(tooltip().contains("State: Ready to forge"));
        heatInForge("iron_ingot");
        hold("iron_ingot");
        assertTrue(tooltip().contains("State: Ready to forge"));
        // Hot iron without a blueprint is refused by the anvil.
        place("forging_anvil", 6, 6);
        hold("iron_ingot");
        run("use 6 64 6");
        assertEquals("Place a blueprint or an item to upgrade first", lastActionBar(steve));
    }

    @Test
    void smithingForgesABloomIntoAQuenchedAssembledSteelSword() {
        // Steve first becomes a Blacksmith and puts charcoal in the off hand; the steel step below
        // needs both.
        run("key key.feudalrights.class", "click Blacksmith", "/give minecraft:charcoal", "offhand");
        litForge(22);
        place("forging_anvil", 6, 6);
        place("bloomery", 4, 4);
        run("/give feudalrights:blacksmith_hammer", "/give feudalrights:tongs");
        give("minecraft:raw_iron");
        // Raw iron in the bloomery gives a hot iron bloom, which then goes onto the anvil at 6 6.
        run("use 4 64 4");
        assertEquals("A hot iron bloom is ready", lastActionBar(steve));
        hold("iron_bloom");
        run("use 6 64 6");
        // Sneaking hammer blows with charcoal in the off hand make steel.
        hold("blacksmith_hammer");
        run("sneak");
        repeat(10, "attack 6 64 6");
        assertEquals("Forged a steel ingot!", lastActionBar(steve));
        hold("tongs");
        // Tongs with sneaking on take the ingot off the anvil, and the second sneak turns sneaking
        // off again before the forge is used.
        run("use 6 64 6", "sneak");
        hold("steel_ingot");
        // 80 ticks in the forge reheat the steel before the blueprint and the ingot go onto the
        // anvil.
        run("use 2 64 2", "tick 80");
        hold("tongs");
        run("use 2 64 2");
        give("feudalrights:blueprint_sword");
        run("use 6 64 6");
        hold("steel_ingot");
        run("use 6 64 6");
        hold("blacksmith_hammer");
        run("sneak");
        repeat(10, "attack 6 64 6");
        assertEquals("Blade forged!", lastActionBar(steve));
        // More blows on the finished blade leave it as it is.
        repeat(16, "attack 6 64 6");
        hold("tongs");
        run("use 6 64 6", "sneak");
        place("quench_barrel", 8, 8);
        give("minecraft:water_bucket");
        // The bucket fills the barrel first; only then is the hot blade used on it.
        run("use 8 64 8");
        hold("hot_blade");
        run("use 8 64 8");
        assertEquals("Blade quenched", lastActionBar(steve));
        place("assembly_table", 10, 10);
        hold("hot_blade");
        run("use 10 64 10");
        // The three parts are added one at a time after the blade, and the hammer then assembles
        // them.
        for (String part : List.of("sword_hilt", "sword_handle", "sword_pommel")) {
            give("feudalrights:" + part);
            run("use 10 64 10");
        }
        hold("blacksmith_hammer");
        run("use 10 64 10");
        hold("steel_sword");
        // The tooltip records the smith's name and the quench type chosen at the barrel.
        assertEquals(List.of("Assembled Steel Sword", "Forged by Steve", "Quenched in water"), tooltip());
    }

    @Test
    void smithingRefusesNonBlacksmithsWrongHeatAndMissingParts() {
        // Before Steve picks the Blacksmith class, the hammer blow is refused.
        place("forging_anvil", 6, 6);
        place("bloomery", 4, 4);
        run("/give feudalrights:blacksmith_hammer", "/give feudalrights:tongs");
        give("minecraft:raw_iron");
        run("use 4 64 4");
        hold("iron_bloom");
        run("use 6 64 6");
        hold("blacksmith_hammer");
        run("attack 6 64 6");
        assertEquals("Only blacksmiths can forge", lastActionBar(steve));
        run("key key.feudalrights.class", "click Blacksmith");
        // The bloom cools from 1200 to 850 in the inventory: below forging heat.
        hold("tongs");
        // Sneaking with tongs lifts the bloom, then 700 ticks pass with it in the inventory.
        run("sneak", "use 6 64 6", "sneak", "tick 700");
        hold("iron_bloom");
        run("use 6 64 6");
        hold("blacksmith_hammer");
        run("attack 6 64 6");
        assertEquals("Wrong heat! The piece is damaged.", lastActionBar(steve));
        // Then to 235: too cold to work at all.
        hold("tongs");
        run("sneak", "use 6 64 6", "sneak", "tick 1200");
        hold("iron_bloom");
        run("use 6 64 6");
        hold("blacksmith_hammer");
        run("attack 6 64 6");
        assertEquals("The metal is too cold", lastActionBar(steve));

        // A hilt alone on the assembly table is not enough; the hammer message lists all four
        // parts.
        place("assembly_table", 10, 10);
        give("feudalrights:sword_hilt");
        run("use 10 64 10");
        hold("blacksmith_hammer");
        run("use 10 64 10");
        assertEquals("Needs a blade, hilt, handle and pommel", lastActionBar(steve));
    }

    @Test
    void hearthstoneFoundsAnEstateThatAbsorbsItsSlotsUntilBroken() {
        place("hearthstone", 0, 3);
        assertEquals("Estate founded!", lastChat(steve));
        run("use 0 64 3");
        assertTrue(screen().startsWith("screen: Estate (EstateScreen)"));
        // Shift-clicking the coins and bread in inventory slots 31 and 32 moves them into the
        // hearthstone, and after 10 ticks they are absorbed. 5 gold coins give 5 days of
        // protection and 3 bread give 3 minutes of food, and neither item is left in the storage.
        run("/give feudalrights:coin_gold 5", "/give minecraft:bread 3", "slotclick 31 shift", "slotclick 32 shift",
                "tick 10", "click Storage");
        String storage = screen();
        assertTrue(storage.contains("Protection: 5 days"), storage);
        assertTrue(storage.contains("Food lasts: 3 min"), storage);
        assertFalse(storage.contains("coin_gold") || storage.contains("bread"), storage);
        // Breaking the hearthstone removes the estate from the saved state.
        run("close", "mine 0 64 3");
        assertTrue(EstateManager.getServerState(world()).getAllEstates().isEmpty());
    }

    @Test
    void estatesRefuseASecondHearthstoneStrangersAndSiegesOutsideForeignLand() {
        // The second hearthstone is refused, so 20 64 20 stays air.
        run("/give feudalrights:hearthstone 2", "use 0 63 3", "use 20 63 20");
        assertEquals("You already have an estate", lastChat(steve));
        assertTrue(block(20, 64, 20).method_26215());
        run("join Bob", "as Bob use 0 64 3");
        assertEquals("This estate belongs to Steve", lastActionBar(player("Bob")));
        // 40 40 lies outside every estate and 1 1 lies inside Steve's own, so both banners are
        // refused and no second estate appears.
        run("/give Bob feudalrights:siege_banner", "as Bob use 40 63 40");
        assertEquals("Place the banner in an enemy estate", lastActionBar(player("Bob")));
        place("siege_banner", 1, 1);
        assertEquals("You can't besiege your own estate", lastActionBar(steve));
        assertEquals(1, EstateManager.getServerState(world()).getAllEstates().size());
    }

    @Test
    void siegeBannerInAForeignEstateCountsDownAndStartsASiege() {
        place("hearthstone", 0, 3);
        run("join Bob", "/give Bob feudalrights:siege_banner", "as Bob use 1 63 1");
        assertEquals("Siege started! Keep the banner standing for 2 minutes.", lastChat(player("Bob")));
        // 2400 ticks are the 2 minutes at 20 ticks a second; one tick short, the estate is not yet
        // under siege.
        tick(2399);
        assertFalse(EstateManager.getServerState(world()).getEstateAt(new class_2338(0, 64, 3)).isUnderSiege(world().method_8510()));
        tick(1);
        assertEquals("The defenses are breached!", lastActionBar(steve));
        // The banner is gone once the siege starts.
        assertTrue(block(1, 64, 1).method_26215());
        assertTrue(EstateManager.getServerState(world()).getEstateAt(new class_2338(0, 64, 3)).isUnderSiege(world().method_8510()));
    }

    @Test
    void ballistaLoadsArrowsAndShootsAHostileMobInRange() {
        place("ballista", 10, 10);
        give("minecraft:arrow 5");
        run("use 10 64 10");
        assertEquals("Loaded! Arrows: 5", lastActionBar(steve));
        // A zombie 5 blocks away and 50 ticks cost two arrows, 5 down to 3, and leave no zombie in
        // the 100-block box.
        run("/summon minecraft:zombie 15 64 10", "tick 50", "slot 8", "use 10 64 10");
        assertEquals("Arrows: 3", lastActionBar(steve));
        assertTrue(world().method_8390(class_1642.class, new class_238(-50, 0, -50, 50, 100, 50), e -> true).isEmpty());
    }

    @Test
    void guildTableOpensTheGuildScreenAndBuffsMembers() {
        run("/guild create Smiths warrior");
        place("guild_table", 12, 12);
        run("use 12 64 12");
        assertTrue(screen().contains("Guild level 1"));
        // 64 gold coins give 3200 guild XP, 50 each, enough to reach level 2.
        run("/give feudalrights:coin_gold 64", "slotclick 28 shift", "click Donate");
        assertEquals("Donated! Guild XP +3200", lastActionBar(steve));
        assertTrue(screen().contains("Guild level 2"));
        tick(100);
        // After 100 ticks near the table, the member has the guild's status effect.
        assertTrue(steve.method_6059(class_1294.field_5907));
    }

    @Test
    void runetableRitualTeachesTheGrimoireASpell() {
        place("runetable", 14, 14);
        give("feudalrights:grimoire");
        run("use 14 64 14");
        give("minecraft:packed_ice 2");
        // Two packed ice with the grimoire on the runetable start the ritual; using it again after
        // 60 ticks reports the spell as already known.
        run("use 14 64 14");
        assertEquals("The ritual has begun", lastActionBar(steve));
        run("tick 60", "use 14 64 14");
        assertEquals("Your grimoire already knows this spell", lastActionBar(steve));
        run("slot 8", "use 14 64 14");
        hold("grimoire");
        run("sneak", "use");
        // Sneak-use with the grimoire shows the selected spell, with its cost read from SpellType.
        assertEquals("Spell: Ice Spike (mana cost " + SpellType.ICE_SPIKE.cost + ")", lastActionBar(steve));
    }

    @Test
    void tradePostQuestBoardMarketStallAndShrineOpenTheirScreens() {
        place("trade_post", 18, 18);
        place("quest_board", 20, 20);
        place("market_stall", 22, 22);
        place("shrine", 16, 16);
        run("slot 8", "use 18 64 18");
        assertTrue(screen().startsWith("screen: Trade Post (TradePostScreen)"));
        assertDrawnOnce("Cargo");
        run("close", "use 20 64 20");
        assertTrue(screen().startsWith("screen: Quest Board (QuestBoardScreen)"));
        run("close", "use 16 64 16");
        assertTrue(screen().startsWith("screen: Shrine (ShrineScreen)"));
        run("close", "use 22 64 22");
        assertTrue(screen().startsWith("screen: Market Stall (MarketScreen)"));
        // Sneak-use on the same stall opens the global market instead of the local stall.
        run("close", "sneak", "use 22 64 22");
        assertTrue(screen().startsWith("screen: Global Market (GlobalMarketScreen)"));
    }

    @Test
    void anyonePlacesASiegeLadderInAForeignEstate() {
        place("hearthstone", 0, 3);
        // Bob has no estate of his own, yet his ladder stands inside Steve's estate at 3 64 3.
        run("join Bob", "/give Bob feudalrights:siege_ladder", "as Bob use 3 63 3");
        assertEquals("feudalrights:siege_ladder", block(3, 64, 3).idHost());
    }
}
