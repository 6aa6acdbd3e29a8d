/*
 * Consumed on the server to wipe a player's race so a race can be chosen again. The race is stored
 * in SkillManager and the body scale is reapplied from it. A full skill sync then carries the NONE
 * race to the client.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.handler.RaceHandler;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.race.Race;
import com.example.feudalrights.skills.SkillManager;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class MetamorphosisElixirItem extends class_1792 {
    public MetamorphosisElixirItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Sets the race back to NONE and syncs it, so the client asks for a race again.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (!world.field_9236 && user instanceof class_3222 player) {
            SkillManager.getServerState((class_3218) world).setRace(player.method_5667(), Race.NONE);
            // Scale is applied after setRace, so it follows the race just cleared rather than the
            // old one.
            RaceHandler.applyScale(player);
            ModNetworking.sendSyncPacket(player);
            // The elixir is spent only when the reset happens. Non-server users, and the client,
            // keep the stack.
            stack.method_7934(1);
        }
        return class_1271.method_29237(stack, world.field_9236);
    }
}
