/*
 * Drives the network layer as the screens do and checks what each receiver accepts or refuses. A
 * restart makes the join sync replace deliberately stale client fields. Estate buttons spend gold
 * and influence to upgrade and hire, and residents are counted by entity type. Perk, chunk and
 * estate-action payloads are also sent directly to test refusals.
 */
package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.feudalrights.entity.GuardEntity;
import com.example.feudalrights.entity.PeasantEntity;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.race.Race;
import com.example.feudalrights.skills.ModPerks;
import com.example.feudalrights.skills.SkillManager;

import java.util.List;

import net.fabricmc.loader.Host;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_238;

import org.junit.jupiter.api.Test;

/** The network layer as the screens drive it: the join sync, the estate screen's buttons and the receivers' refusals. */
class NetworkTest extends GameTest {
    // Skill tree icon of the first mining perk (MINER_HASTE).
    private static final String MINER_HASTE = "click 189 43";

    private static void humanMiner() {
        // Waits for the race screen, picks Human, then the Mining class.
        run("tick 20", "click Human", "key key.feudalrights.class", "click Mining");
    }

    private static void foundEstate() {
        // Using the hearthstone on 2 63 2 founds Steve's estate.
        run("/give feudalrights:hearthstone", "use 2 63 2");
    }

    private static <T extends class_1297> int count(Class<T> type) {
        return Host.server.method_30002().method_8390(type, new class_238(-50, 0, -50, 50, 100, 50), e -> true).size();
    }

    @Test
    void joiningSyncsSkillsRaceAndPerks() throws Exception {
        humanMiner();
        run("/feudal xp 2000");
        // Unlocked directly on the server state, so only the join sync can bring it to the client.
        SkillManager.getServerState(Host.server.method_30002()).unlockPerk(steve.method_5667(), ModPerks.MINER_HASTE);
        // Stale client state; the join sync must replace it.
        FeudalRightsClient.clientRace = Race.NONE;
        FeudalRightsClient.clientPlayerClass = "NONE";
        FeudalRightsClient.clientMiningXp = 0;
        FeudalRightsClient.clientUnlockedPerks.clear();
        restart();
        run("key key.feudalrights.skills", MINER_HASTE);
        String s = screen();
        assertTrue(s.contains("Class: Mining, race: Human"), s);
        // No "Lv 0" shows that the XP arrived.
        assertFalse(s.contains("Lv 0"), s);
        assertTrue(s.contains("Gives constant Haste. (Unlocked)"), s);
    }

    @Test
    void estateScreenButtonsUpgradeAndHire() {
        foundEstate();
        run("use 2 64 2", "click Hiring", "click Upgrade estate");
        assertEquals("Upgrade needs 32 gold and 100 influence", lastActionBar(steve));
        // Shift-clicking slot 31 deposits the 64 gold in the estate.
        run("close", "/give feudalrights:coin_gold 64", "/feudal influence add 100", "use 2 64 2", "slotclick 31 shift", "tick 10");
        run("click Hiring", "click Upgrade estate");
        assertEquals("Estate upgraded to level 2!", lastActionBar(steve));
        run("click Hire peasant (5 gold)", "click Hire guard (15 gold)", "tick");
        // Entries 2 and 3 follow the refusal and the upgrade message.
        assertEquals(List.of("Hired!", "Hired!"), steve.actionBarLog.subList(2, 4));
        assertEquals(1, count(PeasantEntity.class));
        assertEquals(1, count(GuardEntity.class));
        // Two residents out of the 10 a level 2 estate allows.
        assertTrue(screen().contains("Residents: 2 / 10"), screen());
    }

    @Test
    void receiversRefuseUnknownPerksForeignChunksAndPositionsWithoutAHearthstone() {
        humanMiner();
        run("/feudal xp 2000");
        Host.sendToServer(new ModNetworking.UnlockPerkPayload("NO_SUCH_PERK"));
        // Green thumb belongs to Farming, and Steve is a miner.
        Host.sendToServer(new ModNetworking.UnlockPerkPayload("FARMER_GREEN_THUMB"));
        assertTrue(SkillManager.getServerState(Host.server.method_30002()).getPlayerPerks(steve.method_5667()).isEmpty());

        foundEstate();
        // Bob's estate at x 24 lies in chunk x 1 (blocks 16 to 31), so Steve cannot claim chunk
        // 1,0.
        run("join Bob", "/give Bob feudalrights:hearthstone", "as Bob use 24 63 2", "/feudal influence add 100");
        Host.sendToServer(new ModNetworking.ClaimChunkPayload(1, 0));
        assertEquals("You can't claim this chunk", lastActionBar(steve));

        // Inside Steve's estate, but no hearthstone there: no hiring, not even a refusal.
        int messages = steve.actionBarLog.size();
        // Action 1 at 9 64 9, which is inside Steve's estate but not his hearthstone.
        Host.sendToServer(new ModNetworking.EstateActionPayload(new class_2338(9, 64, 9), 1));
        assertEquals(messages, steve.actionBarLog.size());
    }
}
