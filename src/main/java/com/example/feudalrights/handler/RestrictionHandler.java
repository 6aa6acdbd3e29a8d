/*
 * Gates gameplay by the era of the player's estate and by skills. A check every 20 ticks penalizes
 * heavy armor worn without training, and the break, item-use, block-use and entity-use listeners
 * refuse actions whose required Era comes later than the player's. Every era check finds the
 * estate through EstateManager.getEstateForPlayer and uses Era.STONE_AGE when there is none. It
 * then compares Era ordinals, so the declared order of Era constants decides which restriction
 * lifts first. A refusal sends a translatable message key to the player.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.estate.Era;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.skills.ModPerks;
import com.example.feudalrights.skills.SkillManager;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1646;
import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class RestrictionHandler {
    /**
     * Each call adds all five listeners again, so it should run once.
     */
    public static void register() {
        // Periodically check each player's worn equipment
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Runs only when method_3780 is a multiple of 20.
            if (server.method_3780() % 20 != 0) return; // Every second
            for (class_3222 player : server.method_3760().method_14571()) {
                // Players for whom method_7337 or method_7325 is true are skipped, so they never
                // receive the armor effects.
                if (player.method_7337() || player.method_7325()) continue;
                checkLoadout(player);
            }
        });

        // Restrict breaking certain ores by era
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            // Returning true lets the break proceed. Client worlds and method_7337 players bypass
            // every ore gate.
            if (world.field_9236 || player.method_7337()) return true;
            
            EstateManager em = EstateManager.getServerState((class_3218)world);
            Estate estate = em.getEstateForPlayer(player.method_5667());
            // A player without an estate is judged as Era.STONE_AGE, so each gated block below is
            // refused whenever its era is ordered after STONE_AGE.
            Era era = estate != null ? estate.getEra() : Era.STONE_AGE;

            // Each block group needs its era or a later one. For example, an estate in an era
            // ordered before IRON_AGE cannot break any of these three blocks.
            if (state.method_26204() == class_2246.field_10212 || state.method_26204() == class_2246.field_29027 || state.method_26204() == class_2246.field_33508) {
                if (era.ordinal() < Era.IRON_AGE.ordinal()) {
                    player.method_7353(class_2561.method_43471("message.feudalrights.restriction.no_iron_era"), true);
                    return false;
                }
            }
            if (state.method_26204() == class_2246.field_10571 || state.method_26204() == class_2246.field_29026) {
                if (era.ordinal() < Era.MERCANTILISM.ordinal()) {
                    player.method_7353(class_2561.method_43471("message.feudalrights.restriction.no_gold_era"), true);
                    return false;
                }
            }
            if (state.method_26204() == class_2246.field_10442 || state.method_26204() == class_2246.field_29029) {
                if (era.ordinal() < Era.STEEL_AGE.ordinal()) {
                    player.method_7353(class_2561.method_43471("message.feudalrights.restriction.no_steel_era"), true);
                    return false;
                }
            }
            if (state.method_26204() == class_2246.field_22109) {
                if (era.ordinal() < Era.INDUSTRIAL_AGE.ordinal()) {
                    player.method_7353(class_2561.method_43471("message.feudalrights.restriction.no_industrial_era"), true);
                    return false;
                }
            }
            // Blocks not named in any group always pass.
            return true;
        });

        // Restrict using advanced items
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // Skipped cases return method_22430 with class_1799.field_8037 rather than the held
            // stack.
            if (world.field_9236 || player.method_7337()) return class_1271.method_22430(class_1799.field_8037);

            class_1799 stack = player.method_5998(hand);
            EstateManager em = EstateManager.getServerState((class_3218)world);
            Estate estate = em.getEstateForPlayer(player.method_5667());
            Era era = estate != null ? estate.getEra() : Era.STONE_AGE;

            // The iron gate matches on the Item's toString, not on a fixed list, so any item whose
            // string contains "iron_" is covered.
            String itemName = stack.method_7909().toString();
            
            // Iron items check
            if (itemName.contains("iron_") && era.ordinal() < Era.IRON_AGE.ordinal()) {
                player.method_7353(class_2561.method_43471("message.feudalrights.restriction.cannot_use_iron"), true);
                return class_1271.method_22431(stack);
            }

            // Redstone items/pistons check (Engineering age)
            if (stack.method_7909() == class_1802.field_8725 || stack.method_7909() == class_1802.field_8249 || stack.method_7909() == class_1802.field_8619 || stack.method_7909() == class_1802.field_8857) {
                if (era.ordinal() < Era.ENGINEERING.ordinal()) {
                    player.method_7353(class_2561.method_43471("message.feudalrights.restriction.cannot_use_redstone"), true);
                    return class_1271.method_22431(stack);
                }
            }

            // End Age check
            if (stack.method_7909() == class_1802.field_8449) {
                if (era.ordinal() < Era.END_AGE.ordinal()) {
                    player.method_7353(class_2561.method_43471("message.feudalrights.restriction.cannot_use_ender_eye"), true);
                    return class_1271.method_22431(stack);
                }
            }

            // Items that pass every gate return method_22430 with the held stack.
            return class_1271.method_22430(stack);
        });

        // Restrict interacting with features
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            // Only a held class_1802.field_8884 used on class_2246.field_10540 is gated. Unlike
            // the break and item listeners, method_7337 players are not exempt here.
            if (world.field_9236) return class_1269.field_5811;
            
            class_1799 stack = player.method_5998(hand);
            if (stack.method_7909() == class_1802.field_8884) {
                class_2680 state = world.method_8320(hit.method_17777());
                if (state.method_26204() == class_2246.field_10540) {
                    // Check era for Nether Portal (Infernal Age)
                    EstateManager em = EstateManager.getServerState((class_3218)world);
                    Estate estate = em.getEstateForPlayer(player.method_5667());
                    Era era = estate != null ? estate.getEra() : Era.STONE_AGE;

                    if (era.ordinal() < Era.INFERNAL_AGE.ordinal()) {
                        player.method_7353(class_2561.method_43471("message.feudalrights.restriction.cannot_light_portal"), true);
                        // field_5814 is returned on refusal. Every other case returns field_5811.
                        return class_1269.field_5814;
                    }
                }
            }
            return class_1269.field_5811;
        });

        // Restrict villager trading
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (world.field_9236) return class_1269.field_5811;
            // Villagers refuse before the Mercantilism era, method_7337 players included.
            if (entity instanceof class_1646) {
                Estate estate = EstateManager.getServerState((class_3218)world).getEstateForPlayer(player.method_5667());
                Era era = estate != null ? estate.getEra() : Era.STONE_AGE;
                if (era.ordinal() >= Era.MERCANTILISM.ordinal()) return class_1269.field_5811;
                player.method_7353(class_2561.method_43471("message.feudalrights.restriction.no_villager_trade"), true);
                // Any class_1646 entity is covered, whatever item is held.
                return class_1269.field_5814;
            }
            return class_1269.field_5811;
        });
    }

    /**
     * Flags untrained heavy armor when any worn piece from method_5661 is a class_1738 whose
     * method_7686 is field_21977 or field_7889, and the player has neither BLACKSMITH_FORGE nor
     * combat level 5. One such piece is enough. The flag then drives the debuffs and the chance to
     * lose experience below.
     */
    private static void checkLoadout(class_3222 player) {
        // If heavy armor is worn without the forge perk or enough combat skill, apply debuffs.
        
        SkillManager skills = SkillManager.getServerState((class_3218)player.method_37908());
        
        // Heavy armor check
        boolean untrainedHeavyArmor = false;
        for (class_1799 stack : player.method_5661()) {
            if (stack.method_7909() instanceof class_1738 armor) {
                if (armor.method_7686() == class_1740.field_21977 || armor.method_7686() == class_1740.field_7889) {
                    // Either the perk or the combat level alone clears the flag. Combat 5 without
                    // the perk, or the perk at combat 0, both leave it false.
                    if (!skills.hasPerk(player.method_5667(), ModPerks.BLACKSMITH_FORGE) && skills.getLevel(player.method_5667(), "combat") < 5) {
                         untrainedHeavyArmor = true;
                    }
                }
            }
        }

        if (untrainedHeavyArmor) {
            // The effects last 40 ticks while the check runs every 20, so they stay on as long as
            // the armor is worn and fade within 40 ticks after it comes off.
            player.method_6092(new class_1293(class_1294.field_5909, 40, 1, false, false));
            player.method_6092(new class_1293(class_1294.field_5903, 40, 0, false, false));
        }

        // Magic Glitches check
        int magicLvl = skills.getLevel(player.method_5667(), "magic");
        // The loss applies only with magic above 0, the heavy-armor flag set and field_7495 above
        // 0. With one check every 20 ticks, this averages one point lost per ten checks.
        if (magicLvl > 0) {
            // If wearing heavy armor, chance to lose experience
            if (untrainedHeavyArmor && player.field_7495 > 0) {
                if (player.method_59922().method_43048(10) == 0) { // 10% chance per second
                    player.method_7255(-1); 
                }
            }
        }
    }
}
