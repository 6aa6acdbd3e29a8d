/*
 * Adds stamina-based combat on the server. An attack listener charges stamina per hit, adds a
 * bonus hit from behind and lets a class_1743 in hand disable a blocking player's shield. A damage
 * listener gives blocking players a timed parry through handleParry. The parry reads its window
 * from blockStartTimes, and StaminaManager is read and written by both listeners.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.skills.SkillManager;
import com.example.feudalrights.skills.StaminaManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public class CombatHandler {

    /**
     * Per-player time in milliseconds, on the System.currentTimeMillis clock, when blocking began.
     * A missing entry reads as 0, which puts the start far in the past, so no parry can trigger.
     */
    public static final Map<UUID, Long> blockStartTimes = new HashMap<>();

    public static void register() {
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Client-side calls, non-main-hand swings and attackers that are not server players
            // pass through untouched. Every other path also returns field_5811, except stamina
            // exhaustion, which returns field_5814 before any bonus or shield effect runs.
            if (world.field_9236 || hand != class_1268.field_5808 || !(player instanceof class_3222 serverPlayer)) {
                return class_1269.field_5811;
            }

            if (entity instanceof class_1309 target) {
                SkillManager skills = SkillManager.getServerState(serverPlayer.method_51469());
                String pClass = skills.getPlayerClass(player.method_5667());
                // A hit costs 10 stamina, 5 for the rogue class and 8 for the combat class.
                float baseStaminaCost = 10f;
                if (pClass.equals("rogue")) baseStaminaCost = 5f;
                if (pClass.equals("combat")) baseStaminaCost = 8f;

                if (!StaminaManager.consume(serverPlayer, baseStaminaCost)) {
                    serverPlayer.method_7353(class_2561.method_43471("message.feudalrights.stamina.exhausted"), true);
                    return class_1269.field_5814;
                }

                // Attacker and target look the same way: the hit comes from behind
                double dot = player.method_5720().method_1029().method_1026(target.method_5720().method_1029());
                // Both look vectors are normalised, so the dot product is the cosine of the angle
                // between them. A value above 0.6 means they point within about 53 degrees of each
                // other.
                if (dot > 0.6) {
                    float multiplier = 1.5f;
                    if (pClass.equals("rogue")) multiplier = 3.0f;

                    world.method_8396(null, target.method_24515(), class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:entity.player.attack.crit")), class_3419.field_15248, 1.0f, 1.5f);
                    // This extra hit adds to the normal attack, which still goes through: 7.5
                    // damage by default, 15 for a rogue. Its hurt immunity is cleared so the normal
                    // attack is not absorbed by it.
                    target.method_5643(world.method_48963().method_48802(player), 5.0f * multiplier);
                    target.field_6008 = 0;
                    serverPlayer.method_7353(class_2561.method_43471("message.feudalrights.combat.backstab"), true);
                }

                // An axe hit on a blocking player disables the shield
                if (target.method_6039()) {
                    if (player.method_6047().method_7909() instanceof class_1743) {
                        if (target instanceof class_1657 targetPlayer) {
                            targetPlayer.method_7284();
                            targetPlayer.method_6092(new class_1293(class_1294.field_5911, 60, 1));
                            world.method_8396(null, target.method_24515(), class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:item.shield.break")), class_3419.field_15248, 1.0f, 1.0f);
                        }
                    }
                }

                return class_1269.field_5811;
            }

            return class_1269.field_5811;
        });

        // A timed parry cancels the hit; handleParry is false for anyone not blocking.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> !handleParry(entity, source, amount));
    }

    /**
     * Returns true only for a parry, which the ALLOW_DAMAGE listener turns into a cancelled hit. A
     * blocking server player either parries, if blocking began at most 250 ms ago, or pays stamina
     * for the blocked hit. Non-players and players not blocking return false with no side effects.
     */
    public static boolean handleParry(class_1309 defender, class_1282 source, float amount) {
        if (defender instanceof class_3222 player) {
            if (!player.method_6039()) return false;

            long blockTime = blockStartTimes.getOrDefault(player.method_5667(), 0L);
            long currentTime = System.currentTimeMillis();

            // Raising the shield right before the hit counts as a parry
            if (currentTime - blockTime <= 250) {
                player.method_37908().method_8396(null, player.method_24515(), class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:block.anvil.place")), class_3419.field_15248, 1.0f, 2.0f);

                if (source.method_5529() instanceof class_1309 attacker) {
                    // The attacker gets field_5909 and field_5911 for 40 at amplifier 4 each and a
                    // strength 1.0 knockback built from the x and z differences between defender
                    // and attacker. A source with no living attacker is still parried.
                    attacker.method_6092(new class_1293(class_1294.field_5909, 40, 4));
                    attacker.method_6092(new class_1293(class_1294.field_5911, 40, 4));
                    attacker.method_6005(1.0, player.method_23317() - attacker.method_23317(), player.method_23321() - attacker.method_23321());
                }

                // A parry refunds 20 stamina, capped at MAX_STAMINA.
                StaminaManager.setStamina(player.method_5667(), Math.min(StaminaManager.MAX_STAMINA, StaminaManager.getStamina(player.method_5667()) + 20.0f));
                return true;
            }

            // A blocked hit outside the window costs twice its damage in stamina, so 6 damage
            // costs 12. If consume fails, the shield is disabled but false is still returned, so
            // the damage proceeds.
            float staminaCost = amount * 2;
            if (!StaminaManager.consume(player, staminaCost)) {
                player.method_7284();
                player.method_37908().method_8396(null, player.method_24515(), class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:item.shield.break")), class_3419.field_15248, 1.0f, 1.0f);
                player.method_7353(class_2561.method_43471("message.feudalrights.combat.shield_broken"), true);
                return false;
            }

            return false;
        }
        return false;
    }
}
