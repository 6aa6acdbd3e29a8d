/*
 * Spawns mod entities around the origin of the method_30002 world, advances the server with run
 * and tick, and checks the results through world queries. The helpers read that same world: all
 * finds entities of a type in a fixed box, block reads a block at a text coordinate, and drops
 * lists item entities as sorted "count item" strings. Several tests tick one step at a time until
 * a condition is met or a cap is reached, then assert. This way a behaviour that never happens
 * fails at the assertion instead of hanging the test.
 */
package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.feudalrights.entity.BanditEntity;
import com.example.feudalrights.entity.CaravanEntity;
import com.example.feudalrights.entity.GuardEntity;
import com.example.feudalrights.entity.JackBossEntity;
import com.example.feudalrights.entity.PeasantEntity;
import com.example.feudalrights.entity.RamEntity;
import com.example.feudalrights.entity.WarHorseEntity;
import com.example.feudalrights.entity.projectile.CannonballEntity;
import com.example.feudalrights.skills.SkillManager;

import java.util.Arrays;
import java.util.List;

import net.fabricmc.loader.Host;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1542;
import net.minecraft.class_238;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class EntitiesTest extends GameTest {
    /**
     * Searches only x and z from -300 to 300 and y from -64 to 320, so entities that wander
     * farther away are missed.
     */
    private static <T extends class_1297> List<T> all(Class<T> type) {
        return Host.server.method_30002().method_8390(type, new class_238(-300, -64, -300, 300, 320, 300), e -> true);
    }

    /**
     * Takes "x y z" with single spaces and whole numbers, and returns the state's text form, which
     * callers match by suffix or substring.
     */
    private static String block(String at) {
        String[] a = at.split(" ");
        return Host.server.method_30002().method_8320(new class_2338(Integer.parseInt(a[0]), Integer.parseInt(a[1]), Integer.parseInt(a[2]))).toString();
    }

    @Test
    void peasantGivenAHoeFarmsAndDeliversToTheHearthstone() {
        // The hearthstone sits on top of 0 63 0, and using the iron hoe on the peasant hands it
        // over.
        run("close", "/give feudalrights:hearthstone", "use 0 63 0", "/summon feudalrights:peasant 8 64 8", "/give minecraft:iron_hoe", "use @peasant");
        String[] crops = {"4 64 4", "12 64 4", "4 64 12", "12 64 12"};
        for (String at : crops) run("/setblock " + at + " minecraft:wheat[age=7]");
        // Waits, for at most 6000 ticks, until any one of the four ripe crops is no longer fully
        // grown, meaning the peasant has harvested.
        for (int i = 0; i < 6000 && Arrays.stream(crops).allMatch(at -> block(at).endsWith("[age=7]")); i++) tick(1);
        run("use 0 64 0", "click Storage", "tick");
        // The screen text is passed as the failure message, so a mismatch shows what the storage
        // view actually displays.
        assertTrue(screen().contains("Food lasts: 1 min"), screen());
    }

    @Test
    void hiredGuardTakesGearFromItsOwnerAndSwitchesPatrolFollowPost() {
        // An ordinary item in the hand hires the guard and stays in the hand.
        run("/give minecraft:coal", "/summon feudalrights:guard 3 64 0", "use @guard");
        assertEquals("The guard now serves you", lastActionBar(steve));
        // Hiring with coal takes nothing from the hand.
        assertEquals("coal", steve.method_6047().method_7909().toString());
        GuardEntity guard = all(GuardEntity.class).get(0);
        // Bob, who is not the owner, offers a diamond chestplate and the guard keeps its iron one.
        // Steve offers a diamond helmet and gets the guard's iron helmet back in his hand.
        run("join Bob", "/give Bob minecraft:diamond_chestplate", "as Bob use @guard", "/give minecraft:diamond_helmet", "slot 1", "use @guard");
        assertEquals("iron_chestplate", guard.method_6118(class_1304.field_6174).method_7909().toString());
        assertEquals("iron_helmet", steve.method_6047().method_7909().toString());
        assertEquals("diamond_helmet", guard.method_6118(class_1304.field_6169).method_7909().toString());
        // Sneak-use cycles the modes in the order Patrol, Follow, Hold position, and back to
        // Patrol.
        run("slot 0", "sneak", "use @guard");
        assertEquals("Guard mode: Follow", lastActionBar(steve));
        run("/tp 30 64 0", "tick");
        // One tick after Steve jumps 30 blocks away, a following guard is already close to him
        // again.
        assertTrue(guard.method_5858(steve) < 4);
        // In Hold position the guard stays put, so forty ticks after Steve moves to x 60 it is
        // still far behind.
        run("use @guard", "/tp 60 64 0", "tick 40");
        assertEquals("Guard mode: Hold position", lastActionBar(steve));
        assertTrue(guard.method_5858(steve) > 400);
        run("use @guard");
        assertEquals("Guard mode: Patrol", lastActionBar(steve));
    }

    @Test
    void guardAttacksBanditsAndDishonouredPlayersButNotItsOwner() {
        run("join Bob", "/summon feudalrights:guard 40 64 0", "use @guard", "/summon feudalrights:bandit 40 64 8");
        // Waits at most 400 ticks for the guard to clear the bandit placed eight blocks away.
        for (int i = 0; i < 400 && !all(BanditEntity.class).isEmpty(); i++) tick(1);
        assertTrue(all(BanditEntity.class).isEmpty());
        SkillManager skills = SkillManager.getServerState(Host.server.method_30002());
        // Both players drop to -10 honor, yet only Bob may be attacked, because Steve owns the
        // guard.
        skills.addHonor(steve.method_5667(), -10);
        skills.addHonor(player("Bob").method_5667(), -10);
        GuardEntity guard = all(GuardEntity.class).get(0);
        // Steve stands at the guard's x and z and Bob is put on top of him, so both are equally
        // within its reach.
        run("/tp " + guard.method_23317() + " 64 " + guard.method_23321(), "/tp Bob Steve");
        for (int i = 0; i < 200 && player("Bob").method_6032() == 20; i++) tick(1);
        // Forty more ticks after Bob is hit give the guard time to strike Steve too, if it were
        // going to.
        run("tick 40");
        assertEquals(20, steve.method_6032());
        assertTrue(player("Bob").method_6032() < 20);
    }

    @Test
    void banditAttacksPlayers() {
        run("/summon feudalrights:bandit 0 64 6");
        // Ticks until Steve's health drops below 20, for at most 200 ticks.
        for (int i = 0; i < 200 && steve.method_6032() == 20; i++) tick(1);
        assertTrue(steve.method_6032() < 20);
    }

    private static String drops() {
        // Sorting makes the result independent of the order in which the world returns entities.
        return all(class_1542.class).stream().map(e -> e.method_6983().method_7947() + " " + e.method_6983().method_7909()).sorted().toList().toString();
    }

    @Test
    void jackBossBurnsItsTargetShocksNearbyPlayersAndDropsItsLoot() {
        // Bob at z 7 stands one block from the egg's spot at z 6, and Alice at z 3 stands three
        // blocks away.
        run("/gamemode creative", "/give feudalrights:jack_spawn_egg", "use 0 63 6", "join Bob", "join Alice", "/tp Bob 0 64 7", "/tp Alice 0 64 3");
        class_3222 bob = player("Bob"), alice = player("Alice");
        JackBossEntity jack = all(JackBossEntity.class).get(0);
        jack.method_5980(bob); // Bob, the nearest, is its target from the start, before it can wander toward Alice
        // Bob is healed back to 20 every tick so the burning cannot kill him over the 199 ticks.
        for (int i = 0; i < 199; i++) {
            tick(1);
            bob.method_6033(20);
        }
        assertTrue(bob.method_5809());
        assertEquals(20, alice.method_6032());
        // The 200th tick is when the shock lands, taking 5 health from Alice: 20 to 15.
        tick(1);
        assertEquals(15, alice.method_6032());
        // 1000 damage from a source tied to Steve kills the boss outright.
        jack.method_5643(jack.method_48923().method_48802(steve), 1000);
        // The sorted strings always give one scythe and 3 to 5 candy, with an optional elixir that
        // sorts first because "1 m" comes before "1 s".
        assertTrue(drops().matches("\\[(1 metamorphosis_elixir, )?1 soul_scythe, [345] soul_candy]"), drops());
    }

    @Test
    void ramIsRiddenAndBreaksBlocksOnlyWhereTheRulesAllow() {
        // The two-block wall at z -6 lies outside Bob's estate, chunk 0,0, and the wall at z 3
        // lies inside it.
        String[] walls = {"4 64 -6", "4 65 -6", "4 64 3", "4 65 3"};
        for (String at : walls) run("/setblock " + at + " minecraft:dirt");
        run("join Bob", "/give Bob feudalrights:hearthstone", "as Bob use 0 63 0", "/give feudalrights:ram_spawn_egg", "use 4 63 -10", "use @ram", "forward 120");
        // The regex keeps only the text between the last colon and the closing brace: the bare
        // block name.
        assertEquals("[air, air, dirt, dirt]", Arrays.stream(walls).map(at -> block(at).replaceAll(".*:|}.*", "")).toList().toString());
        assertEquals("This land is protected", lastActionBar(steve));
        // Steve must still be riding after breaking one wall and being stopped at the other.
        assertEquals(steve, all(RamEntity.class).get(0).method_31483());
    }

    private static List<String> craters() {
        List<String> out = new java.util.ArrayList<>();
        // Scans the y 63 layer, x -10 to 30 and z -10 to 80, and treats every air block found
        // there as blast damage.
        for (int x = -10; x <= 30; x++) for (int z = -10; z <= 80; z++) if (block(x + " 63 " + z).contains("air")) out.add(x + " 63 " + z);
        return out;
    }

    @Test
    void cannonAndTrebuchetFireACannonballThatExplodesWhereItLands() {
        run("/give feudalrights:cannon_spawn_egg", "use 0 63 5", "/give feudalrights:trebuchet_spawn_egg", "use 20 63 5",
                "/give minecraft:cobblestone 2", "use @cannon", "tick 40");
        assertTrue(craters().isEmpty());
        run("use @trebuchet", "/give feudalrights:cannonball", "slot 1", "use @cannon", "tick 40");
        // Slot 0 still holds one of the two cobblestones, so the trebuchet took exactly one as its
        // load.
        assertEquals(1, steve.method_31548().method_5438(0).method_7947());
        // Both engines stand at z 5, and their shots land 23 blocks ahead, at z 28.
        assertTrue(craters().containsAll(List.of("0 63 28", "20 63 28")), craters().toString());
    }

    @Test
    void tradePostSendDispatchesACaravanToItsDestination() {
        // Shift-clicking slot 28 moves the five ingots into the trade post before Send is clicked.
        run("close", "/setblock 0 64 3 feudalrights:trade_post", "/give minecraft:gold_ingot 5", "use 0 64 3", "slotclick 28 shift", "click Send", "tick");
        assertFalse(screen().contains("slot 0 "));
        assertEquals(1, all(CaravanEntity.class).size());
        // The goods travel with the caravan instead of being dropped at the post.
        assertEquals("[]", drops());
        run("tick 800");
        assertEquals("[5 gold_ingot]", drops());
        // After 800 ticks the delivered gold lies beyond x 75.
        assertTrue(all(class_1542.class).get(0).method_23317() > 75);
    }

    @Test
    void warHorseCanBeRiddenOverAStep() {
        // The dirt at 0 64 8 is a one-block step in the horse's path, and forward runs for 30
        // ticks.
        run("/summon feudalrights:war_horse 0 64 3", "/setblock 0 64 8 minecraft:dirt", "use @war_horse", "forward 30");
        WarHorseEntity horse = all(WarHorseEntity.class).get(0);
        assertEquals(steve, horse.method_31483());
        assertTrue(horse.method_23321() > 10); // it stepped up over the dirt
    }

    @Test
    void spawnEggsSpawnTheirEntity() {
        String[] eggs = {"peasant", "ram", "cannon", "trebuchet", "jack"};
        // Eggs are used at x 0, 6, 12, 18 and 24, and the expected list follows that same order;
        // the jack egg yields a jack_boss.
        for (int i = 0; i < eggs.length; i++) run("/give feudalrights:" + eggs[i] + "_spawn_egg", "use " + 6 * i + " 63 6");
        assertEquals("[peasant, ram, cannon, trebuchet, jack_boss]", all(class_1308.class).stream()
                .map(e -> class_7923.field_41177.method_10221(e.method_5864()).method_12832()).toList().toString());
        // A peasant from an egg already holds an iron hoe, unlike the summoned one in the farming
        // test.
        assertEquals("iron_hoe", all(PeasantEntity.class).get(0).method_6047().method_7909().toString());
    }
}
