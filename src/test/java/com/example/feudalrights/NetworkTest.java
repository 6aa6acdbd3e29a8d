package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.feudalrights.entity.GuardEntity;
import com.example.feudalrights.entity.PeasantEntity;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.race.Race;
import com.example.feudalrights.skills.SkillManager;

import java.util.List;

import net.fabricmc.loader.Host;
import net.minecraft.class_1297;
import net.minecraft.class_1674;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

/** The network layer as the screens drive it: estate, map, skill tree, class, guild, grimoire, temperature. */
class NetworkTest extends GameTest {
    // Skill tree icon of the first mining perk (MINER_HASTE).
    private static final String MINER_HASTE = "click 189 43";

    private static void humanMiner() {
        run("tick 20", "click Human", "key key.feudalrights.class", "click Mining");
    }

    private static void foundEstate() {
        run("/give feudalrights:hearthstone", "use 2 63 2");
    }

    private static <T extends class_1297> int count(Class<T> type) {
        return Host.server.method_30002().method_8390(type, new class_238(-50, 0, -50, 50, 100, 50), e -> true).size();
    }

    @Test
    void joiningSyncsSkillsRaceAndPerks() throws Exception {
        humanMiner();
        run("/feudal xp 2000", "key key.feudalrights.skills", MINER_HASTE, "close");
        // Stale client state; the join sync must replace it.
        FeudalRightsClient.clientRace = Race.NONE;
        FeudalRightsClient.clientPlayerClass = "NONE";
        FeudalRightsClient.clientMiningXp = 0;
        FeudalRightsClient.clientUnlockedPerks.clear();
        restart();
        run("key key.feudalrights.skills", MINER_HASTE);
        String s = screen();
        assertTrue(s.contains("Class: Mining, race: Human"), s);
        assertFalse(s.contains("Lv 0"), s);
        assertTrue(s.contains("Gives constant Haste. (Unlocked)"), s);
    }

    @Test
    void estateScreenButtonsUpgradeHireAndShowTheVisitorLog() {
        foundEstate();
        run("use 2 64 2", "click Hiring", "click Upgrade estate");
        assertEquals("Upgrade needs 32 gold and 100 influence", lastActionBar(steve));
        run("close", "/give feudalrights:coin_gold 64", "/feudal influence add 100", "use 2 64 2", "slotclick 31 shift", "tick 10");
        run("click Hiring", "click Upgrade estate");
        assertEquals("Estate upgraded to level 2!", lastActionBar(steve));
        run("click Hire peasant (5 gold)", "click Hire guard (15 gold)", "tick");
        assertEquals(List.of("Hired!", "Hired!"), steve.actionBarLog.subList(2, 4));
        assertEquals(1, count(PeasantEntity.class));
        assertEquals(1, count(GuardEntity.class));
        assertTrue(screen().contains("Residents: 2 / 10"), screen());
        run("click Log");
        assertTrue(screen().contains("• Steve (0 min ago)"), screen());
    }

    @Test
    void renamingFromTheEstateScreenShowsTheNewNameOnTheMap() {
        foundEstate();
        run("use 2 64 2");
        class_310.method_1551().typeHost("\b".repeat(10) + "Windhold");
        run("click ✔", "close", "key key.feudalrights.map");
        assertTrue(screen().contains("#ffffff Windhold\n"), screen());
        assertFalse(screen().contains("New Estate"), screen());
    }

    @Test
    void donatingAtTheGuildTable() {
        run("/guild create Smiths miner", "/give feudalrights:guild_table", "use 2 63 2", "/give minecraft:iron_ingot 10");
        run("use 2 64 2", "slotclick 28 shift", "click Donate", "tick");
        assertEquals("Donated! Guild XP +100", lastActionBar(steve));
        assertTrue(screen().contains("100 / 1500 XP"), screen());
        assertFalse(screen().contains("iron_ingot"), screen());
    }

    @Test
    void castingAGrimoireSpellCostsItsExperience() {
        run("/give feudalrights:grimoire", "use");
        assertEquals("Not enough mana (experience)", lastActionBar(steve));
        run("/xp add Steve 3 points", "use");
        assertEquals(1, count(class_1674.class));
        assertEquals(2, steve.field_7495);
    }

    @Test
    void aHotIngotShowsItsTemperatureInTheTooltip() {
        run("/give feudalrights:forge", "use 2 63 2", "/give minecraft:coal", "/give minecraft:flint_and_steel",
                "/give minecraft:iron_ingot", "/give feudalrights:tongs");
        run("use 2 64 2", "slot 1", "use 2 64 2", "slot 2", "use 2 64 2", "tick 100", "slot 3", "use 2 64 2", "slot 0");
        assertEquals(List.of("item.minecraft.iron_ingot", "Temperature: 300°C", "State: Hot"),
                class_310.method_1551().tooltipHost(steve.method_6047()));
    }

    @Test
    void receiversRefuseUnknownPerksForeignChunksAndPositionsWithoutAHearthstone() {
        humanMiner();
        run("/feudal xp 2000");
        Host.sendToServer(new ModNetworking.UnlockPerkPayload("NO_SUCH_PERK"));
        Host.sendToServer(new ModNetworking.UnlockPerkPayload("FARMER_GREEN_THUMB"));
        assertTrue(SkillManager.getServerState(Host.server.method_30002()).getPlayerPerks(steve.method_5667()).isEmpty());

        foundEstate();
        run("join Bob", "/give Bob feudalrights:hearthstone", "as Bob use 24 63 2", "/feudal influence add 100");
        Host.sendToServer(new ModNetworking.ClaimChunkPayload(1, 0));
        assertEquals("You can't claim this chunk", lastActionBar(steve));

        // Inside Steve's estate, but no hearthstone there: no hiring, not even a refusal.
        int messages = steve.actionBarLog.size();
        Host.sendToServer(new ModNetworking.EstateActionPayload(new class_2338(9, 64, 9), 1));
        assertEquals(messages, steve.actionBarLog.size());
    }
}
