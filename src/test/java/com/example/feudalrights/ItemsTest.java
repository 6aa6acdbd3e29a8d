/*
 * Tests the mod's items through their use in play: the wand and grimoire spending experience, the
 * hearth rune, lockpicks on another player's estate, the crown, revelation, elixir, tongs,
 * bandage, worn items, shackles, scrolls and the wallet. Items are given with /give into
 * consecutive hotbar slots, and "slot" chooses among them. Results come from action-bar and chat
 * logs, health, effects, held stacks and server state managers. pick sets up Bob's estate once per
 * test and can be called again.
 */
package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.feudalrights.justice.CrimeManager;
import com.example.feudalrights.race.Race;
import com.example.feudalrights.skills.SkillManager;
import com.example.feudalrights.util.TemperatureHelper;

import net.fabricmc.loader.Host;
import net.minecraft.class_1297;
import net.minecraft.class_1294;
import net.minecraft.class_1677;
import net.minecraft.class_238;
import net.minecraft.class_2338;
import net.minecraft.class_2741;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

class ItemsTest extends GameTest {
    private static <T extends class_1297> int count(Class<T> type) {
        // Counts every entity of the type in the overworld within 300 blocks of the origin
        // horizontally, over the full height.
        return Host.server.method_30002().method_8390(type, new class_238(-300, -64, -300, 300, 320, 300), e -> true).size();
    }

    private static String at(class_3222 p) {
        // Block position as "x y z", for exact position checks.
        return p.method_24515().method_10263() + " " + p.method_24515().method_10264() + " " + p.method_24515().method_10260();
    }

    @Test
    void wandFireballCostsExperienceAndIsFreeAtMagicTen() {
        // One level plus 5 points. The shot spends the level.
        run("/give feudalrights:magic_wand", "/xp add Steve 1 levels", "/xp add Steve 5 points", "use");
        assertEquals(0, steve.field_7520);
        assertEquals(1, count(class_1677.class));
        tick(10);
        run("use");
        // The 5 leftover points do not pay for a shot.
        assertEquals("Not enough mana (experience)", lastActionBar(steve));
        run("/feudal xp 10000", "use");
        // At Magic level 10 the shot is free, so a second fireball exists.
        assertEquals(2, count(class_1677.class));
    }

    @Test
    void grimoireCyclesUnlockedSpellsWhenSneakingAndCastsOnUse() {
        // Custom data listing HEAL as an unlocked spell.
        class_2487 tag = new class_2487();
        class_2499 spells = new class_2499();
        spells.add(class_2519.method_23256("HEAL"));
        tag.method_10566("UnlockedSpells", spells);
        run("/give feudalrights:grimoire", "use");
        assertEquals("Not enough mana (experience)", lastActionBar(steve));
        // With only Fireball unlocked, cycling stays on Fireball.
        run("sneak", "use");
        assertEquals("Spell: Fireball (mana cost 1)", lastActionBar(steve));
        // Puts the tag into the held grimoire's custom data, so HEAL becomes available.
        steve.method_6047().method_57379(class_9334.field_49628, class_9279.method_57456(tag));
        run("use");
        assertEquals("Spell: Heal (mana cost 2)", lastActionBar(steve));
        // Heal costs 2 of the 3 points, leaving 1.
        run("/xp add Steve 3 points", "sneak", "use");
        assertEquals(1, steve.field_7495);
        assertTrue(steve.method_6059(class_1294.field_5924));
    }

    @Test
    void hearthRuneHeldFiveSecondsTakesItsOwnerHome() {
        run("/give feudalrights:hearthstone", "use 0 63 0", "/give feudalrights:hearth_rune", "/tp 40 64 40", "use", "tick 99");
        // After 99 ticks of holding, Steve has not moved.
        assertEquals("40 64 40", at(steve));
        // The 100th tick completes the five seconds at 20 ticks a second.
        tick(1);
        assertEquals("0 65 0", at(steve));
        // The rune is used up.
        assertTrue(steve.method_6047().method_7960());
    }

    @Test
    void hearthRuneWithoutAnEstateStaysAndSaysSo() {
        run("/give feudalrights:hearth_rune", "use", "tick 100");
        assertEquals("You have no estate", lastActionBar(steve));
        // Without an estate the rune is kept.
        assertEquals(1, steve.method_6047().method_7947());
    }

    @Test
    void tooltipsOfLanceTokenCrownWandAndGrimoire() {
        run("/give feudalrights:lance", "/give feudalrights:royal_token", "/give feudalrights:crown", "/give feudalrights:magic_wand", "/give feudalrights:grimoire");
        StringBuilder all = new StringBuilder();
        // The first five slots hold the items in the order they were given.
        for (int i = 0; i < 5; i++) all.append(class_310.method_1551().tooltipHost(steve.method_31548().method_5438(i)));
        assertEquals("[Lance, A knight's lance, Hits like an iron sword][Royal Token, A token of royal favor, See /royal shop.]"
                + "[Crown, Players nearby gain Strength and Resistance, The wearer gains Regeneration][Magic Wand, Shoots a small fireball, Costs 1 XP level per shot, Free from Magic level 10]"
                + "[Grimoire, Spell: Fireball, Mana cost: 1, Sneak + use to change spell]", all.toString());
    }

    // Bob owns the estate around 0 64 0 with a reinforced door at 3 64 3 and a chest at 5 64 3; Steve picks (creative keeps the picks).
    private int pick(String at, int tries) {
        // Runs only while Bob is absent, so later calls in the same test reuse the estate, door
        // and chest.
        if (player("Bob") == null) run("join Bob", "/give Bob feudalrights:hearthstone", "as Bob use 0 63 0", "/setblock 3 64 3 feudalrights:reinforced_door",
                "/setblock 5 64 3 minecraft:chest", "/gamemode creative", "/give feudalrights:lockpick", "sneak");
        // Cleared so the count covers only this call's attempts.
        steve.actionBarLog.clear();
        // Stops early once any screen is open, as after a chest is picked.
        for (int i = 0; i < tries && screen().equals("no screen"); i++) run("use " + at);
        return (int) steve.actionBarLog.stream().filter("Lock picked!"::equals).count();
    }

    @Test
    void lockpickOpensAForeignDoorOrChestByChanceAndWarnsTheOwnerOnFailure() {
        run("/feudal xp 40000");
        int wins = pick("3 64 3", 40);
        int fails = (int) steve.actionBarLog.stream().filter("The lockpick broke!"::equals).count();
        assertTrue(wins > 0 && fails > 0);
        assertEquals(fails, player("Bob").chatLog.stream().filter("Someone tried to pick a lock on your estate!"::equals).count());
        // Each success toggles the door, so property field_12537 is true exactly when the wins are
        // odd.
        assertEquals(wins % 2 == 1, Host.server.method_30002().method_8320(new class_2338(3, 64, 3)).method_11654(class_2741.field_12537));
        // Each success adds 15 rogue XP: 40000 + 15 × wins.
        assertEquals(40000 + 15 * wins, SkillManager.getServerState(Host.server.method_30002()).getXP(steve.method_5667(), "rogue"));
        // The chest's screen opens on the first success and ends the loop.
        assertEquals(1, pick("5 64 3", 200));
        assertTrue(screen().startsWith("screen: container.chest"), screen());
    }

    @Test
    void lockpickChanceRisesWithRogueLevelUpToSixtyPercent() {
        // Without rogue XP, fewer than 30 of 100 tries succeed.
        assertTrue(pick("3 64 3", 100) < 30);
        run("/feudal xp 40000");
        int wins = pick("3 64 3", 100);
        // At 40000 XP the chance is near its 60% cap. 41 to 84 wins of 100 leaves room for chance.
        assertTrue(wins > 40 && wins < 85, "wins " + wins);
    }

    @Test
    void crownGivesItsWearerAndNearbyPlayersEffectsOnlyOnTheHead() {
        // Held but not worn, the crown gives nothing.
        run("join Bob", "/give feudalrights:crown", "tick 20");
        class_3222 bob = player("Bob");
        assertFalse(bob.method_6059(class_1294.field_5907) || steve.method_6059(class_1294.field_5924));
        // Using the crown puts it on the head.
        run("use", "tick 20");
        assertTrue(bob.method_6059(class_1294.field_5907) && bob.method_6059(class_1294.field_5910));
        // The wearer gets field_5924 but not the buff the crown gives nearby players.
        assertTrue(steve.method_6059(class_1294.field_5924) && !steve.method_6059(class_1294.field_5907));
        steve.method_6033(10);
        tick(60);
        // Health rises from 10 over 60 ticks.
        assertTrue(steve.method_6032() > 10);
    }

    @Test
    void divineRevelationNeedsAnEstateAndIsUsedUp() {
        run("/feudal revelation give", "use");
        assertEquals("You have no estate", lastActionBar(steve));
        // The hearthstone in slot 1 founds the estate, then slot 0 holds the revelation again.
        run("/give feudalrights:hearthstone", "slot 1", "use 0 63 0", "slot 0", "use");
        assertTrue(steve.method_6047().method_7960());
    }

    @Test
    void metamorphosisElixirResetsTheRace() {
        run("tick 20", "click Elf");
        SkillManager skills = SkillManager.getServerState(Host.server.method_30002());
        assertEquals(Race.ELF, skills.getRace(steve.method_5667()));
        // The elixir resets the race and opens the race screen again.
        run("/give feudalrights:metamorphosis_elixir", "use", "tick 20");
        assertEquals(Race.NONE, skills.getRace(steve.method_5667()));
        assertTrue(screen().contains("Choose your race"));
    }

    @Test
    void tongsLiftHotMetalOffTheAnvilWhileSneaking() {
        run("/setblock 2 64 0 feudalrights:forging_anvil", "/give feudalrights:iron_bloom", "/give feudalrights:tongs");
        // The held bloom is set to 100 degrees before being placed on the anvil.
        TemperatureHelper.setTemp(steve.method_6047(), 100);
        // Slot 1 holds the tongs; sneaking and use take the metal off.
        run("use 2 64 0", "slot 1", "sneak", "use 2 64 0");
        assertEquals("Metal taken off", lastActionBar(steve));
        // The lifted metal returns to slot 0.
        assertEquals("iron_bloom", steve.method_31548().method_5438(0).method_7909().toString());
    }

    @Test
    void bandageHealsFourAndIsUsedUp() {
        run("/give feudalrights:bandage 2");
        steve.method_6033(10);
        run("use");
        // 10 + 4 = 14, and one of the two bandages is spent.
        assertEquals(14, steve.method_6032());
        assertEquals(1, steve.method_6047().method_7947());
    }

    @Test
    void hermesBootsAndGreedAmuletGiveTheirEffectsWhenWorn() {
        run("/give feudalrights:boots_hermes", "/give feudalrights:amulet_greed", "tick 20");
        // Items only carried give no effects.
        assertFalse(steve.method_6059(class_1294.field_5904) || steve.method_6059(class_1294.field_5926));
        // Using each item equips it.
        run("use", "slot 1", "use", "tick 20");
        assertTrue(steve.method_6059(class_1294.field_5904) && steve.method_6059(class_1294.field_5926));
    }

    @Test
    void shacklesImprisonAnOutlawAndTheBountyScrollListsOutlaws() {
        // The prison is set at Steve's spot. Bob has no crimes, so the shackles do nothing.
        run("join Bob", "/justice setprison", "/tp Bob 10 64 10", "/give feudalrights:shackles", "/give feudalrights:bounty_scroll", "use @Bob");
        assertEquals("10 64 10", at(player("Bob")));
        // The crime makes Bob an outlaw.
        CrimeManager.getServerState(Host.server.method_30002()).addCrime(player("Bob").method_5667(), 3);
        run("use @Bob");
        assertEquals("You have been imprisoned!", lastActionBar(player("Bob")));
        assertEquals("0 64 0", at(player("Bob")));
        // The shackles are used up.
        assertTrue(steve.method_6047().method_7960());
        // Slot 1 holds the bounty scroll.
        run("slot 1", "use");
        assertEquals("Outlaws online: Bob", lastChat(steve));
    }

    @Test
    void experienceScrollGivesClassXp() {
        run("/give feudalrights:exp_scroll 2", "use");
        // Without a class the scroll is not spent.
        assertEquals(2, steve.method_6047().method_7947());
        // After Magic is chosen, one scroll gives 100 class XP.
        run("close", "key key.feudalrights.class", "tick", "click Magic", "use");
        assertEquals(100, SkillManager.getServerState(Host.server.method_30002()).getXP(steve.method_5667(), "magic"));
        assertEquals(1, steve.method_6047().method_7947());
    }

    @Test
    void walletOpensItsCoinSlotsAndKeepsThem() {
        // Shift-clicking slot 31 moves the coins into the wallet. The wallet is closed and opened
        // again.
        run("/give feudalrights:wallet", "/give feudalrights:coin_gold 5", "use", "slotclick 31 shift", "close", "use");
        assertTrue(screen().contains("slot 2 (250,88): 5 coin_gold"), screen());
        // The coins have left inventory slot 1.
        assertTrue(steve.method_31548().method_5438(1).method_7960());
    }
}
