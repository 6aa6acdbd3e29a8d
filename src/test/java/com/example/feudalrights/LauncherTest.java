/*
 * Checks the launcher's wiring: both entrypoints start, the teleport mixin is applied, and saved
 * data and blocks come back after a restart.
 */
package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.skills.SkillManager;

import net.fabricmc.loader.Host;
import net.minecraft.class_2680;

import org.junit.jupiter.api.Test;

class LauncherTest extends GameTest {
    @Test
    void startsBothEntrypointsFromFabricModJson() {
        // The main entrypoint registered the commands, the client one the join sync receiver.
        run("/feudal xp 500");
        // A reply from /feudal means the main entrypoint registered its commands.
        assertTrue(lastChat(steve).contains("500"));
        assertTrue(FeudalRightsClient.dataSynced);
        // The client entrypoint's receiver got the 500 XP.
        assertEquals(500, FeudalRightsClient.clientMiningXp);
    }

    @Test
    void teleportMixinStopsATeleportIntoAProtectedEstate() {
        run("/estate admin create Capital 2 FF0000", "join Bob", "as Bob teleport 5 64 5");
        assertEquals("You can't teleport into this estate", lastActionBar(player("Bob")));
    }

    @Test
    void savedStateAndBlocksSurviveARestart() throws Exception {
        run("/feudal xp 500", "/setblock 3 64 3 minecraft:stone");
        restart();
        assertEquals(500, SkillManager.getServerState(Host.server.method_30002()).getXP(steve.method_5667(), "mining"));
        class_2680 state = Host.server.method_30002().method_8320(new net.minecraft.class_2338(3, 64, 3));
        assertEquals("minecraft:stone", state.idHost());
        // No estate was made, so the loaded estate list stays empty.
        assertTrue(EstateManager.getServerState(Host.server.method_30002()).getAllEstates().isEmpty());
    }
}
