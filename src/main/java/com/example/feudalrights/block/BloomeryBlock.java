/*
 * A plain block with no entity. Each server-side use with raw iron in the main hand trades one for
 * a new IRON_BLOOM whose temperature is set to 1200 before it reaches the inventory.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.util.TemperatureHelper;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * Smelts one raw iron per use into an iron bloom handed out at forging heat, ready for the anvil.
 */
public class BloomeryBlock extends class_2248 {

    public BloomeryBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        class_1799 stack = player.method_6047();
        // Only the main hand is checked. Anything else held, or a use on the client, changes
        // nothing but still returns success.
        if (!world.field_9236 && stack.method_31574(class_1802.field_33400)) {
            // A creative player keeps the raw iron, so the bloom then costs nothing.
            if (!player.method_7337()) stack.method_7934(1);
            class_1799 bloom = new class_1799(ModItems.IRON_BLOOM);
            TemperatureHelper.setTemp(bloom, 1200);
            player.method_31548().method_7398(bloom);
            // The true flag sends the message to the action bar instead of the chat.
            player.method_7353(class_2561.method_43471("message.feudalrights.bloomery.bloom_ready"), true);
        }
        return class_1269.field_5812;
    }
}
