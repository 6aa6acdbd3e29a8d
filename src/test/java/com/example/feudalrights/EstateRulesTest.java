/*
 * Tests estate rules and also provides the static helpers CommandsTest imports. found and pay work
 * through Steve and the hearthstone, so they run real commands and ticks. pledged instead calls
 * addEstate directly with random owners, which builds whole vassal trees without any players. The
 * rules covered are era advancement and gates, titles, land protection, mining slowdown, armour
 * training, crime and prison, chat range, chunk claims and war.
 */
package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.feudalrights.entity.PeasantEntity;
import com.example.feudalrights.estate.Era;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.estate.WarManager;
import com.example.feudalrights.justice.CrimeManager;
import com.example.feudalrights.network.ModNetworking.ClaimChunkPayload;

import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.Host;
import net.minecraft.class_1294;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3225;

import org.junit.jupiter.api.Test;

class EstateRulesTest extends GameTest {
    /**
     * Every helper and manager lookup in these tests goes through this one world.
     */
    static class_3218 world() { return Host.server.method_30002(); }
    static EstateManager estates() { return EstateManager.getServerState(world()); }
    /**
     * Gives "namespace:id[properties]", the form that the door and air checks compare against.
     */
    static String block(int x, int y, int z) { return world().method_8320(new class_2338(x, y, z)).idHost(); }

    /** Steve places a hearthstone at 0 64 0: his estate is chunk 0,0. */
    static Estate found() {
        // Using the top of 0 63 0 puts the hearthstone at 0 64 0; the estate is then looked up by
        // the client player's UUID.
        run("/give Steve feudalrights:hearthstone", "use 0 63 0");
        return estates().getEstateByOwner(Host.clientPlayer().method_5667());
    }

    /** Pays the estate one gold coin of protection (and tax) per coin, through the hearthstone's tax slot. */
    static void pay(int coins) {
        // Shift-clicking slot 31 on the Storage view moves the coins into the tax slot.
        run("/give Steve feudalrights:coin_gold " + coins, "use 0 64 0", "click Storage", "slotclick 31 shift", "close");
        // One hundred ticks per coin give each coin time to be used up before the test continues.
        tick(100 * coins);
    }

    static Estate foundProtected() {
        Estate estate = found();
        pay(1);
        return estate;
    }

    /** Founds count estates pledged to liege and returns their owners. */
    static UUID[] pledged(UUID liege, int count) {
        UUID[] ids = new UUID[count];
        for (int i = 0; i < count; i++) {
            // Every vassal estate sits at field_10980 under the name "Vassal"; fresh random owners
            // keep each call separate from earlier ones.
            estates().addEstate(ids[i] = UUID.randomUUID(), class_2338.field_10980, "Vassal");
            estates().getEstateByOwner(ids[i]).setLiegeId(liege);
        }
        return ids;
    }

    @Test
    void influenceGrowsOverTimeAndTheNewEraIsBroadcast() {
        Estate estate = found();
        // With 99 influence and one revelation stored, the era stays put; the growth over 1200
        // ticks then supplies the missing influence.
        run("/feudal influence add 99", "/feudal revelation give", "slot 0", "use");
        assertEquals(Era.STONE_AGE, estate.getEra());
        tick(1200);
        assertEquals(Era.IRON_AGE, estate.getEra());
        assertEquals("New era! New Estate has entered the Iron Age.", lastChat(steve));
    }

    @Test
    void eraAdvancesOneStepWhenBothCostsAreMetAndSpendsOnlyRevelations() {
        Estate estate = found();
        run("/feudal influence add 300");
        // Three revelations give Iron Age, Iron Age, then Mercantilism, so the step past Iron Age
        // needs two.
        for (Era want : new Era[] {Era.IRON_AGE, Era.IRON_AGE, Era.MERCANTILISM}) {
            run("/feudal revelation give", "slot 0", "use");
            assertEquals(want, estate.getEra());
        }
        assertEquals(0, estate.getStoredRevelations());
        // Influence is still exactly 300 after both advances, so only revelations are spent.
        assertEquals(300, estate.getInfluencePoints());
    }

    @Test
    void kingNeedsFourLordVassalsAndALordTenVassals() {
        EstateManager em = estates();
        UUID king = UUID.randomUUID();
        em.addEstate(king, class_2338.field_10980, "King");
        UUID[] lords = pledged(king, 4);
        // Lords 0 to 2 get ten vassals each and lord 3 only nine, so just three lords qualify and
        // the king has no title yet.
        for (int l = 0; l < 4; l++) pledged(lords[l], l == 3 ? 9 : 10);
        assertEquals("Lord", em.getTitle(lords[0]).getString());
        assertEquals("Freeman", em.getTitle(lords[3]).getString());
        assertEquals("Freeman", em.getTitle(king).getString());
        assertNull(em.getKingId());
        // One more vassal makes lord 3 a Lord, which gives the king his fourth lord.
        pledged(lords[3], 1);
        assertEquals("King", em.getTitle(king).getString());
        assertEquals(king, em.getKingId());
    }

    @Test
    void strangersCannotBreakBuildOpenOrPearlInButAlliesOpenAndTrustedBuild() {
        foundProtected();
        // Bob tries to break 3 63 3, the block under the door.
        run("/setblock 3 64 3 feudalrights:reinforced_door", "join Bob", "as Bob mine 3 63 3");
        class_3222 bob = player("Bob");
        assertEquals("You can't break blocks here", lastActionBar(bob));
        run("as Bob use 3 64 3");
        assertEquals("This belongs to someone else", lastActionBar(bob));
        run("as Bob pearl 5 63 5");
        assertEquals("Ender pearls are blocked here", lastActionBar(bob));
        assertEquals("feudalrights:reinforced_door[open=false]", block(3, 64, 3));
        // The refused pearl leaves Bob where he joined.
        assertEquals(new class_2338(0, 64, 0), bob.method_24515());

        // Once allied, Bob can open the door and pearl in, but building is still refused below.
        run("/alliance create North", "as Bob /alliance join North", "as Bob use 3 64 3", "as Bob pearl 5 63 5");
        assertEquals("feudalrights:reinforced_door[open=true]", block(3, 64, 3));
        assertEquals(new class_2338(5, 64, 5), bob.method_24515());
        run("/give Bob feudalrights:reinforced_door", "as Bob use 6 63 6");
        assertEquals("You can't build here", lastActionBar(bob));

        // Trust is what allows both building and breaking.
        run("/estate trust Bob", "as Bob use 6 63 6", "as Bob mine 3 63 3");
        assertTrue(block(6, 64, 6).startsWith("feudalrights:reinforced_door"));
        assertEquals("minecraft:air", block(3, 63, 3));
    }

    @Test
    void miningWhileInAForeignEstateIsSlowedAndLessSoAtWar() {
        foundProtected();
        run("join Bob");
        class_2338 ladder = new class_2338(3, 64, 3);
        // The entries are Steve in his own estate, then Bob inside it, then Bob just outside it,
        // then Bob at war.
        int[] ticks = new int[4];
        for (int i = 0; i < 4; i++) {
            // Reset every pass because mining the ladder removes it.
            run("/setblock 3 64 3 feudalrights:siege_ladder");
            if (i == 2) run("/tp Bob 1.5 64 -0.5"); // just outside the estate: its ladder is as slow to mine
            if (i == 3) run("/kingdom war declare Bob");
            ticks[i] = class_3225.mineHost(i == 0 ? steve : player("Bob"), ladder);
        }
        assertEquals(ticks[0] * 100, ticks[1]);
        assertEquals(ticks[1], ticks[2]);
        // At war the factor is 1/0.3 instead of 100: if Steve needs 10 ticks, Bob needs 1000 in
        // peace and round(33.3) = 33 at war.
        assertEquals(Math.round(ticks[0] / 0.3f), ticks[3]);
    }

    @Test
    void eraGatesOresIronRedstoneEnderEyesPortalsAndVillagers() {
        found();
        run("/setblock 2 63 2 minecraft:iron_ore", "mine 2 63 2");
        assertEquals("Iron ore needs the Iron Age", lastActionBar(steve));
        String[] items = {"iron_sword", "redstone", "ender_eye"}, refusals = {"Iron items need the Iron Age", "Redstone needs the Engineering era", "Ender eyes need the End Age"};
        for (int i = 0; i < 3; i++) {
            // Each item goes in its own slot, 0 to 2, and is used from there.
            run("/give Steve minecraft:" + items[i], "slot " + i, "use");
            assertEquals(refusals[i], lastActionBar(steve));
        }
        run("/give Steve minecraft:flint_and_steel", "slot 3", "/setblock 3 63 3 minecraft:obsidian", "use 3 63 3");
        assertEquals("Portals need the Infernal Age", lastActionBar(steve));
        run("/summon minecraft:villager 1 64 1", "use @villager");
        assertEquals("Villagers trade from the Mercantilism era", lastActionBar(steve));

        // The revelation lands in slot 4 because slots 0 to 3 are full; the Iron Age reached lets
        // the ore be mined.
        run("/feudal influence add 100", "/feudal revelation give", "slot 4", "use", "slot 0", "use", "mine 2 63 2");
        // The last action-bar message is still the old villager refusal, so mining gave no new
        // refusal.
        assertEquals("Villagers trade from the Mercantilism era", lastActionBar(steve));
        assertEquals("minecraft:air", block(2, 63, 2));
        // Two more revelations bring the Mercantilism era: the villager no longer refuses.
        run("/feudal influence add 250", "/feudal revelation give", "/feudal revelation give", "slot 4", "use", "slot 5", "use");
        // Counting action-bar messages shows that trading with the villager adds no refusal at
        // all.
        int bars = steve.actionBarLog.size();
        run("use @villager");
        assertEquals(bars, steve.actionBarLog.size());
    }

    @Test
    void untrainedHeavyArmourSlowsItsWearer() {
        run("/give Steve minecraft:diamond_chestplate", "use", "tick 20");
        assertTrue(steve.method_6059(class_1294.field_5909));
        // Mastery gained through xp removes the effect within 60 ticks.
        run("/feudal xp 2500", "tick 60");
        assertFalse(steve.method_6059(class_1294.field_5909));
    }

    @Test
    void killingAPeasantCostsHonorAndThreeKilledPlayersMakeAnOutlawImprisonedUntilServed() {
        // The prison is set at 20 64 20, then Steve returns to the origin.
        run("/tp 20 64 20", "/justice setprison", "/tp 0 64 0", "join Bob", "/summon feudalrights:peasant 1 64 1");
        // Setting the peasant to 1 health lets a single attack kill it.
        world().method_8390(PeasantEntity.class, new class_238(new class_2338(1, 64, 1)).method_1014(3), e -> true).get(0).method_6033(1);
        run("attack @peasant");
        assertTrue(steve.actionBarLog.contains("You killed a peasant: -5 honor"));
        UUID id = steve.method_5667();
        CrimeManager crimes = CrimeManager.getServerState(world());
        for (int kill = 1; kill <= 3; kill++) { // the peasant was no crime: the third player kill makes the outlaw
            player("Bob").method_6033(1);
            run("attack @Bob", "as Bob respawn", "respawn");
            // Steve is looked up again by name after the respawns rather than through the steve
            // field. Honor goes -5 for the peasant, then -10 per innocent killed: -15, -25, -35.
            assertEquals("You killed an innocent! Honor: " + (-5 - 10 * kill), lastChat(player("Steve")));
            assertEquals(kill == 3, crimes.isOutlaw(id));
            // Only the third kill sends Steve to the prison at x 20.
            assertEquals(kill == 3 ? 20 : 0, (int) player("Steve").method_23317());
        }
        assertEquals("You have been imprisoned!", lastActionBar(player("Steve")));
        // Still a prisoner after 5980 ticks; 20 more make 6000 and free him.
        tick(5980);
        assertTrue(crimes.isPrisoner(id));
        tick(20);
        assertEquals("You have been released", lastActionBar(player("Steve")));
        assertFalse(crimes.isOutlaw(id));
        for (int kill = 0; kill < 7; kill++) { player("Bob").method_6033(1); run("attack @Bob", "as Bob respawn"); }
        // Seven more kills would reach -35 - 70 = -105, but honor stops at -100.
        assertEquals("You killed an innocent! Honor: -100", lastChat(player("Steve")));
    }

    @Test
    void chatIsLocalWithinFiftyBlocksGlobalWithBangAndKingdomWithHash() {
        // Bob is within range for "hello"; once moved 60 blocks away, "far" reaches no one.
        run("join Bob", "hello", "/tp Bob 60 64 0", "far");
        class_3222 bob = player("Bob");
        assertEquals("[Local] Steve: hello", lastChat(bob));
        assertEquals("No one heard you", lastActionBar(steve));
        run("!all");
        assertEquals("[Global] Steve: all", lastChat(bob));
        run("#realm");
        assertEquals("You must be in an estate to use # chat", lastChat(steve));
        found();
        run("#realm");
        assertEquals("[Kingdom] Steve: realm", lastChat(steve));
        // Bob at 5 64 5 stands inside Steve's estate and hears the kingdom message.
        run("/tp Bob 5 64 5", "#near");
        assertEquals("[Kingdom] Steve: near", lastChat(bob));
    }

    @Test
    void aClaimMustBorderTheEstateBeFreeAndBePaidInInfluence() {
        Estate estate = found();
        run("join Bob", "/give Bob feudalrights:hearthstone", "as Bob use 8 63 -8");
        // Steve has no influence yet, so the claim is refused and its cost is shown.
        Host.sendToServer(new ClaimChunkPayload(1, 0));
        assertEquals("Claiming costs 12 influence", lastActionBar(steve));
        run("/feudal influence add 30");
        // Chunk 0,-1 is Bob's estate, 1,1 only touches diagonally and 2,0 does not border the
        // estate, so all three are refused.
        for (int[] c : new int[][] {{0, -1}, {1, 1}, {2, 0}}) Host.sendToServer(new ClaimChunkPayload(c[0], c[1]));
        assertEquals("You can't claim this chunk", lastActionBar(steve));
        assertEquals(1, estate.getClaimedChunks().size());
        Host.sendToServer(new ClaimChunkPayload(1, 0));
        // 2,0 becomes claimable once 1,0 borders it, and costs 14 after the first claim's 12,
        // leaving 30 - 12 - 14 = 4.
        Host.sendToServer(new ClaimChunkPayload(2, 0));
        assertEquals(3, estate.getClaimedChunks().size());
        assertEquals(30 - 12 - 14, estate.getInfluencePoints());
    }

    @Test
    void aDeclaredWarShowsItsBarCountsKillsAndEndsWithTheLeaderOrTheDefenderOnATie() {
        // Two wars are declared on Bob, and one tick passes to show the bar.
        run("join Bob", "join Alex", "/kingdom war declare Bob", "as Alex /kingdom war declare Bob", "tick 1");
        WarManager wars = WarManager.getServerState(world());
        WarManager.War war = wars.getWar(steve.method_5667(), player("Bob").method_5667());
        assertTrue(war.bossBar.method_14092().containsAll(List.of(steve, player("Bob"))));
        assertEquals("War", war.bossBar.method_5414().getString());
        player("Bob").method_6033(1);
        run("attack @Bob");
        assertEquals("War score: 1 - 0", war.bossBar.method_5414().getString());
        assertTrue(steve.actionBarLog.contains("Enemy slain in war: +1 honor"));
        // A kill in war counts for the war and costs no honor.
        assertFalse(steve.chatLog.stream().anyMatch(m -> m.startsWith("You killed an innocent!")));
        // Ticking up to the end time exactly still leaves the war running; the next tick ends it.
        tick((int) (war.endTime - world().method_8510()));
        assertTrue(wars.isAtWar(steve.method_5667(), player("Bob").method_5667()));
        tick(1);
        // Steve wins his war 1 - 0, while Bob, the defender, wins the war with Alex on a 0 - 0
        // tie; Steve sees both results.
        assertEquals(List.of("The war is over! Winner: Steve", "The war is over! Winner: Bob"), steve.chatLog.subList(steve.chatLog.size() - 2, steve.chatLog.size()));
        assertTrue(wars.getActiveWars().isEmpty() && war.bossBar.method_14092().isEmpty());
    }
}
