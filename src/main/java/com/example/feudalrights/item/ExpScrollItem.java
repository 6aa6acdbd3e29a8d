/*
 * Turns a scroll into 100 experience for the skill that matches the user's chosen class. It then
 * pushes the updated skill numbers to that player's client so the screen shows the new total.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.skills.SkillManager;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class ExpScrollItem extends class_1792 {
    public ExpScrollItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Gives 100 XP to the skill of the user's class. Without a class the scroll is kept.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // The client side, and any user that is not a server player, get the stack back unchanged.
        if (world.field_9236 || !(user instanceof class_3222 player)) return class_1271.method_22427(stack);
        SkillManager skills = SkillManager.getServerState((class_3218) world);
        String playerClass = skills.getPlayerClass(player.method_5667());
        // "NONE" is the stored class of a player without one. The failing result leaves the scroll
        // in hand.
        if (playerClass.equals("NONE")) return class_1271.method_22431(stack);
        skills.addXP(player.method_5667(), playerClass, 100);
        // Sent after addXP so the client sees the new total.
        ModNetworking.sendSyncPacket(player);
        stack.method_7934(1);
        return class_1271.method_22427(stack);
    }
}
