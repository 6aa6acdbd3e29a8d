/*
 * Client-side tests that press the mod's keys, click GUI coordinates and read the rendered screen,
 * HUD and message list, then check the matching server state. Expected text goes through tr, so
 * the assertions follow the language file instead of fixed strings. Most tests start with human,
 * which answers the forced race screen, and mining, which picks the Mining class. Static client
 * fields such as the selected skill, the minimap flag and the waypoint are set or reset first,
 * because they outlive each test.
 */
package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.feudalrights.client.ActiveSkillManager;
import com.example.feudalrights.client.MapRenderer;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.race.Race;
import com.example.feudalrights.skills.ModPerks;
import com.example.feudalrights.skills.SkillManager;
import com.example.feudalrights.skills.StaminaManager;

import net.fabricmc.loader.Host;
import net.minecraft.class_1294;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class ClientTest extends GameTest {
    /**
     * Resolves a translation key with arguments to the text the client would show.
     */
    private static String tr(String key, Object... args) { return class_2561.method_43469(key, args).getString(); }

    /** The last chat or action-bar line the client itself showed. */
    private static String shown() {
        java.util.List<String> m = class_310.method_1551().field_1724.messages;
        return m.isEmpty() ? "" : m.get(m.size() - 1);
    }

    private static String hud() { return class_310.method_1551().hudHost(); }

    private static SkillManager skills() { return SkillManager.getServerState(Host.server.method_30002()); }

    private static Estate estateOf(class_3222 p) {
        // orElseThrow fails the test when the player owns no estate.
        return EstateManager.getServerState(Host.server.method_30002()).getAllEstates().stream()
                .filter(e -> e.getOwnerId().equals(p.method_5667())).findFirst().orElseThrow();
    }

    /** Answers the forced race screen, so later ticks and key presses meet no screen. */
    private static void human() { run("tick 20", "click " + tr("race.feudalrights.human.name")); }

    /** J, then the Mining button of the class selection. */
    private static void mining() { run("key key.feudalrights.class", "click " + tr("class.feudalrights.mining.name")); }

    /** Founds Steve's estate with its hearthstone at X 64 Z. */
    private static void estateAt(int x, int z) { run("/give feudalrights:hearthstone", "use " + x + " 63 " + z); }

    @Test
    void raceScreenIsForcedAfterJoiningUntilARaceIsChosen() {
        // The race screen appears 20 ticks after joining, and closing it brings it back after
        // another 20.
        tick(20);
        assertTrue(screen().contains("(RaceSelectionScreen)"));
        run("close", "tick 20");
        assertTrue(screen().contains("(RaceSelectionScreen)"));
        // Choosing Elf closes it for good and stores the race on the server.
        run("click " + tr("race.feudalrights.elf.name"), "tick 40");
        assertEquals("no screen", screen());
        assertEquals(Race.ELF, skills().getRace(steve.method_5667()));
    }

    @Test
    void jOpensClassSelectionThenClassInfoWhoseRenounceResetsIt() {
        human();
        mining();
        // With a class chosen, J opens the class info screen instead of the selection.
        run("key key.feudalrights.class");
        assertTrue(screen().contains("(ClassInfoScreen)") && screen().contains(" " + tr("class.feudalrights.mining.name") + "\n"));
        // Renouncing sets the class back to NONE, so J shows the selection again.
        run("click " + tr("gui.feudalrights.class.renounce"), "key key.feudalrights.class");
        assertTrue(screen().contains("(ClassSelectionScreen)"));
        assertEquals("NONE", skills().getPlayerClass(steve.method_5667()));
    }

    @Test
    void kSkillTreeUnlocksAPerkOnClick() {
        human();
        mining();
        // 500 XP gives mining level 2 by floor(sqrt(500 / 100)), enough for the haste perk at 189
        // 43.
        run("/feudal xp 500", "key key.feudalrights.skills", "click 189 43");
        assertTrue(skills().hasPerk(steve.method_5667(), ModPerks.MINER_HASTE));
        assertTrue(screen().contains(tr("message.feudalrights.skills.unlocked")));
    }

    @Test
    void perkIconsTellWhyTheyCannotBeUnlocked() {
        human();
        // Mining level 7: haste (2) is open, auto smelt (6) waits for haste, vein miner needs 10.
        mining();
        // Right clicks at 189 43 and 237 43 only show the hint, while left clicks at 213 43 and
        // 189 71 try to unlock and are refused, so neither perk is gained.
        run("/feudal xp 5000", "key key.feudalrights.skills", "click 189 43 right");
        assertTrue(screen().contains(tr("message.feudalrights.skills.click_to_unlock")));
        run("click 213 43");
        assertTrue(screen().contains(tr("message.feudalrights.skills.parent_required")));
        assertFalse(skills().hasPerk(steve.method_5667(), ModPerks.MINER_AUTO_SMELT));
        run("click 237 43 right");
        assertTrue(screen().contains(tr("message.feudalrights.skills.level_required", 10)));
        run("click 189 71");
        assertTrue(screen().contains(tr("message.feudalrights.skills.wrong_class")));
        assertFalse(skills().hasPerk(steve.method_5667(), ModPerks.FARMER_GREEN_THUMB));
    }

    /** Ore at 0 65 2 and 0 65 3, before Steve's eyes, then R: the blocks left there. */
    private static String veinMined(String ore) {
        run("/setblock 0 65 2 minecraft:" + ore, "/setblock 0 65 3 minecraft:" + ore, "key key.feudalrights.activate");
        class_3218 world = Host.server.method_30002();
        return world.method_8320(new class_2338(0, 65, 2)).idHost() + " " + world.method_8320(new class_2338(0, 65, 3)).idHost();
    }

    @Test
    void vWheelSelectsVeinMinerThatRRunsOnlyWhereHandMiningMay() {
        human();
        mining();
        // Cleared first because the selection is static and another test may have set it.
        ActiveSkillManager.selectedSkill = null;
        run("key key.feudalrights.activate");
        assertEquals(tr("message.feudalrights.skills.none_selected"), shown());
        // 10000 XP is level 10; haste, auto smelt and vein miner are unlocked in parent order
        // before V opens the wheel.
        run("/feudal xp 10000", "key key.feudalrights.skills",
                "click 189 43", "click 213 43", "click 237 43", "close", "key key.feudalrights.skill_menu");
        assertTrue(screen().contains("(SkillWheelScreen)"));
        // Clicking at 300 135 picks the vein miner and closes the wheel within 3 ticks.
        run("click 300 135", "tick 3");
        assertEquals("no screen", screen());
        assertEquals(ModPerks.MINER_VEIN_MINER, ActiveSkillManager.selectedSkill);
        estateAt(40, 40);
        // The estate at 40 40 is far from the ore, so only the era rule applies there.
        run("/feudal influence add 100", "/feudal revelation give", "use"); // the Iron Age: gold is not yet mined by hand
        assertEquals("minecraft:gold_ore minecraft:gold_ore", veinMined("gold_ore"));
        assertEquals(75f, StaminaManager.getStamina(steve.method_5667()));
        assertEquals(tr("message.feudalrights.restriction.no_gold_era"), lastActionBar(steve));
        // Iron is allowed in this era, so both blocks are mined.
        assertEquals("minecraft:air minecraft:air", veinMined("iron_ore"));
        // Bob's estate at 8 8 covers the ore's chunk, so the same iron vein is now protected.
        run("join Bob", "/give Bob feudalrights:hearthstone", "as Bob use 8 63 8");
        assertEquals("minecraft:iron_ore minecraft:iron_ore", veinMined("iron_ore"));
        assertEquals(tr("message.feudalrights.protection.cannot_break"), lastActionBar(steve));
    }

    @Test
    void racialCooldownCountsWholeSecondsLeftAndEndsAtSixty() {
        human();
        // 44.5 s since the last use leaves 15.5 s of 60; the message shows 15, the whole seconds,
        // and no effect is given.
        FeudalRightsClient.lastRacialUseTime = System.currentTimeMillis() - 44_500;
        run("key key.feudalrights.ability");
        assertEquals(tr("message.feudalrights.ability.cooldown", 15), shown());
        assertFalse(steve.method_6059(class_1294.field_5924));
        // At exactly 60 s the ability works and gives its effect.
        FeudalRightsClient.lastRacialUseTime = System.currentTimeMillis() - 60_000;
        run("key key.feudalrights.ability");
        assertTrue(steve.method_6059(class_1294.field_5924));
    }

    @Test
    void nTogglesTheMinimap() {
        human();
        // Starts from whatever state earlier tests left; the " 0, 0" coordinates line is drawn
        // only while the minimap is on.
        boolean was = FeudalRightsClient.showMinimap;
        run("key key.feudalrights.toggle_minimap");
        assertEquals(tr(was ? "message.feudalrights.hud.minimap_off" : "message.feudalrights.hud.minimap_on"), shown());
        assertEquals(!was, hud().contains(" 0, 0\n"));
        run("key key.feudalrights.toggle_minimap");
        assertEquals(was, hud().contains(" 0, 0\n"));
    }

    @Test
    void mapClaimsUnclaimsDirectsSetsWaypointsGoesHomeAndZooms() {
        human();
        MapRenderer.currentWaypoint = null;
        estateAt(100, 100);
        run("/feudal influence add 1000", "key key.feudalrights.map", "click 460 225");
        // Home centres the view on the hearthstone (100, 100): the mouse is 220, 90 px off centre.
        assertTrue(screen().contains("X: 320 Z: 190"));
        // At one block per pixel the centre is at 240 135, so 260 135 is block 120 100, in the
        // chunk east of the hearthstone's. A right click claims that chunk and a shift right click
        // gives it back.
        run("click 260 135 right");
        assertEquals(2, estateOf(steve).getClaimedChunks().size());
        assertTrue(screen().contains(tr("gui.feudalrights.map.your_estate")));
        run("click 260 135 right shift");
        assertEquals(1, estateOf(steve).getClaimedChunks().size());
        assertTrue(screen().contains(tr("gui.feudalrights.map.claim_instruction")));
        // Alt right click at block 105 100, inside the estate's own chunk, directs there.
        run("click 245 135 right alt");
        assertEquals(tr("message.feudalrights.map.direct_success"), shown());
        // 245 200 is 5 and 65 px off centre, giving the waypoint at X 105 Z 165.
        run("click 245 200 right");
        assertEquals(tr("message.feudalrights.map.waypoint_added"), shown());
        assertEquals(new class_2338(105, 100, 165), MapRenderer.currentWaypoint);
        // A right click at 250 210, near the waypoint, removes it instead of adding a second one.
        run("click 250 210 right");
        assertEquals(tr("message.feudalrights.map.waypoint_removed"), shown());
        // One scroll step zooms in: 100 px right of centre now reads as 66 blocks, X 166.
        run("scroll 340 135 1");
        assertTrue(screen().contains("X: 166 Z: 100"));
    }

    @Test
    void onlyFreeChunksSharingAnEdgeWithOwnLandAreClaimable() {
        human();
        MapRenderer.currentWaypoint = null;
        // Steve's estate at 4 4 and Bob's at 20 4 lie in neighbouring chunks, 0 0 and 1 0.
        estateAt(4, 4);
        run("/feudal influence add 1000", "join Bob", "/give Bob feudalrights:hearthstone", "as Bob use 20 63 4",
                "key key.feudalrights.map", "click 230 135");
        assertTrue(screen().contains(tr("gui.feudalrights.map.claim_instruction")));
        run("click 260 135");
        assertTrue(screen().contains(tr("gui.feudalrights.map.foreign_land")));
        // Directing to Bob's land is refused; only a waypoint can be set there, and neither estate
        // gains a chunk.
        run("click 260 135 right alt");
        assertEquals(tr("message.feudalrights.map.direct_foreign_error"), shown());
        run("click 230 155 right");
        assertEquals(tr("message.feudalrights.map.waypoint_added"), shown());
        assertEquals(1, estateOf(steve).getClaimedChunks().size());
        assertEquals(1, estateOf(player("Bob")).getClaimedChunks().size());
    }

    @Test
    void hudShowsCompassMinimapBarsActiveSkillAndRacialCooldown() {
        human();
        FeudalRightsClient.showMinimap = true;
        ActiveSkillManager.selectedSkill = ModPerks.WARRIOR_SHOUT;
        MapRenderer.currentWaypoint = new class_2338(30, 100, 40);
        // The value 5 set here is expected on the HUD as " 5".
        steve.field_7520 = 5;
        tick(1);
        String hud = hud();
        // " Цель: 61м" is the waypoint distance with Steve at 0 64 0 and the waypoint at 30 100
        // 40: sqrt(900 + 1296 + 1600) is about 61.6, shown as 61.
        for (String text : new String[] {" S\n", " ♦\n", " 0, 0\n", " Цель: 61м\n", " 5\n", " R\n", " Z\n"})
            assertTrue(hud.contains(text), text);
        // Reset because the waypoint is static and would otherwise show in later tests.
        MapRenderer.currentWaypoint = null;
    }

    @Test
    void guideBookTurnsPagesAndCategories() {
        human();
        run("/give feudalrights:guide_book", "use");
        String s = screen();
        assertTrue(s.contains(tr("guide.feudalrights.category.magic")) && s.contains(tr("guide.feudalrights.home.p1.title")));
        // The home category has two pages, and the estate category opens at page 1 of 6.
        run("click >>");
        assertTrue(screen().contains(tr("guide.feudalrights.home.p2.title")) && screen().contains("2 / 2"));
        run("click " + tr("guide.feudalrights.category.estate"));
        assertTrue(screen().contains(tr("guide.feudalrights.estate.p1.desc")) && screen().contains("1 / 6"));
    }

    @Test
    void estateScreenTabsValuesRenameAndLog() {
        human();
        estateAt(4, 4);
        run("/feudal influence add 250", "use 4 64 4", "tick 1");
        assertTrue(screen().contains(tr("gui.feudalrights.estate.level_label", 1)) && screen().contains(" 250\n"));
        assertDrawnOnce(tr("gui.feudalrights.estate.header"));
        // The name field takes every letter, the inventory key E too (it used to close the screen).
        class_310.method_1551().typeHost("\b".repeat(10) + "Keep");
        run("click ✔");
        assertEquals("Keep", estateOf(steve).getName());
        run("click " + tr("gui.feudalrights.estate.tab.storage"));
        assertTrue(screen().contains(tr("gui.feudalrights.estate.vault.report")));
        run("click " + tr("gui.feudalrights.estate.tab.hiring"));
        assertTrue(screen().contains("button [" + tr("gui.feudalrights.estate.btn.hire_guard", 15)));
        run("click " + tr("gui.feudalrights.estate.tab.log"));
        assertTrue(screen().contains("• Steve ("));
        // After saving, E closes the screen as usual.
        run("type e");
        assertEquals("no screen", screen());
        // The map shows the new estate name.
        run("key key.feudalrights.map");
        assertTrue(screen().contains(" Keep\n"), screen());
    }

    @Test
    void guildScreenTakesTheGuildNameNoneAsNoGuild() {
        human();
        // A guild name of "None" is shown as the no-guild label, and the inventory label is drawn
        // exactly once.
        FeudalRightsClient.clientGuildName = "None";
        run("/setblock 2 64 2 feudalrights:guild_table", "use 2 64 2");
        assertTrue(screen().contains(" Без Гильдии\n"));
        assertDrawnOnce("Ваш инвентарь");
    }
}
