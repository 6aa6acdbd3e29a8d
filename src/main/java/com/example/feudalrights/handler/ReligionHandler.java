/*
 * Runs three server-side faith hooks, all reading and writing ReligionManager.getServerState for
 * the world involved. Using an item on a ModBlocks.SHRINE either opens religion creation, for a
 * player whose direction is NONE, or turns the item into faith through getSacrificeValue. Using a
 * named item on another player sends that player a prompt and records the preacher in
 * conversionInvites. acceptReligion completes this second path: it reads and clears the invite,
 * copies the preacher's direction and name into a new entry for the target and rewards the
 * preacher. A tick listener passes every listed player to applyReligionBuffs, which grants effects
 * by faith level.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.religion.ReligionManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Handles religious interactions: conversions, sacrifice offerings at shrines,
 * and applying religious buffs.
 */
public class ReligionHandler {

    // Pending conversion invites: target UUID -> preacher UUID
    public static final Map<UUID, UUID> conversionInvites = new HashMap<>();

    /**
     * Each call adds the listeners again, so this must run only once or every click is
     * handled twice.
     */
    public static void register() {
        // Block Interaction (Shrines for offerings)
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Only hand class_1268.field_5808 is processed. Any other hand gets
            // class_1269.field_5811, the same result as clicking a block that is not a shrine.
            if (hand != class_1268.field_5808) return class_1269.field_5811;

            class_2680 state = world.method_8320(hitResult.method_17777());
            if (state.method_26204() == ModBlocks.SHRINE) {
                class_1799 stack = player.method_5998(hand);
                // An empty held stack skips the shrine path entirely. Clicking a shrine
                // empty-handed neither opens creation nor sends a message.
                if (stack.method_7960()) return class_1269.field_5811;

                // When world.field_9236 is set, the click ends here with field_5812. The casts to
                // class_3218 below are reached only when it is not set.
                if (world.field_9236) return class_1269.field_5812;

                if (player instanceof class_3222 sp) {
                    ReligionManager rm = ReligionManager.getServerState((class_3218) world);
                    ReligionManager.ReligionDirection dir = rm.getDirection(player.method_5667());

                    // A player with direction NONE gets the creation payload instead of a
                    // sacrifice, and the held item is kept.
                    if (dir == ReligionManager.ReligionDirection.NONE) {
                        // First time converting / creation flow
                        ServerPlayNetworking.send(sp, new ModNetworking.OpenReligionCreationPayload());
                        return class_1269.field_5812;
                    }

                    // getSacrificeValue returns 0 for any item not listed for this direction,
                    // which leads to the refusal branch. For example, a MYTHOLOGY player offering
                    // ModItems.COIN_SILVER gains 16 faith and loses one coin.
                    int faithGain = getSacrificeValue(dir, stack.method_7909());
                    if (faithGain > 0) {
                        rm.addFaith(player.method_5667(), faithGain);
                        // Faith is added before this check, so a player for whom method_7337 is
                        // true still gains faith but keeps the item. Anyone else loses exactly one
                        // item per click, whatever the stack size.
                        if (!player.method_7337()) {
                            stack.method_7934(1);
                        }

                        ((class_3218) world).method_14199(class_2398.field_22246, 
                            hitResult.method_17777().method_10263() + 0.5, hitResult.method_17777().method_10264() + 1.2, hitResult.method_17777().method_10260() + 0.5, 
                            10, 0.2, 0.2, 0.2, 0.05);
                        world.method_8396(null, hitResult.method_17777(), class_3417.field_23117.comp_349(), class_3419.field_15245, 1.0f, 1.0f);

                        player.method_7353(class_2561.method_43470("§dВаше божество благосклонно к дарам. (+" + faithGain + " Веры)"), true);
                        return class_1269.field_5812;
                    } else {
                        // A refused offering still returns field_5812 and consumes nothing.
                        player.method_7353(class_2561.method_43470("§cВаше божество не примет это подношение."), true);
                        return class_1269.field_5812;
                    }
                }
            }
            // Blocks other than the shrine, and shrine clicks by something that is not a
            // class_3222, return field_5811 unchanged.
            return class_1269.field_5811;
        });

        // Entity Interaction (Conversion)
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // The conversion path needs a non-client world, hand field_5808, and a class_3222 on
            // both sides of the interaction.
            if (!world.field_9236 && hand == class_1268.field_5808) {
                if (player instanceof class_3222 preacher && entity instanceof class_3222 target) {
                    class_1799 heldItem = preacher.method_5998(hand);
                    // All three conditions must hold: the held item is class_1802.field_8360, its
                    // display name contains the given text, and method_5715 is true for the
                    // preacher. Otherwise the interaction falls through to field_5811 at the end.
                    if (heldItem.method_31574(class_1802.field_8360) && heldItem.method_7964().getString().contains("Священное Писание") && preacher.method_5715()) {
                        
                        ReligionManager rm = ReligionManager.getServerState((class_3218) world);
                        ReligionManager.ReligionDirection preacherDir = rm.getDirection(preacher.method_5667());
                        
                        if (preacherDir == ReligionManager.ReligionDirection.NONE) {
                            preacher.method_7353(class_2561.method_43470("§cУ вас нет веры, чтобы проповедовать её другим!"), true);
                            return class_1269.field_5812;
                        }

                        // Preaching needs faith level 3 or more. A level-2 preacher sees "(2/3)",
                        // and no prompt or invite is created.
                        int level = rm.getLevel(preacher.method_5667());
                        if (level < 3) {
                            preacher.method_7353(class_2561.method_43470("§cВаш уровень веры слишком мал (" + level + "/3) для чтения проповедей!"), true);
                            return class_1269.field_5812;
                        }

                        // Open religion prompt for target
                        ServerPlayNetworking.send(target, new ModNetworking.OpenReligionPromptPayload(
                                rm.getReligionName(preacher.method_5667()),
                                preacherDir.name(),
                                preacher.method_5667()
                        ));

                        // acceptReligion reads this invite when the target accepts.
                        conversionInvites.put(target.method_5667(), preacher.method_5667());
                        // conversionInvites keeps one preacher per target, so a later sermon to
                        // the same target replaces the earlier preacher.
                        preacher.method_7353(class_2561.method_43470("§aВы открыли Священное Писание перед игроком " + target.method_5477().getString() + "."), true);
                        
                        ((class_3218)world).method_14199(class_2398.field_11215, target.method_23317(), target.method_23318() + 1.5, target.method_23321(), 25, 0.5, 0.5, 0.5, 0.1);
                        world.method_8396(null, target.method_24515(), class_3417.field_15119, class_3419.field_15248, 1.0f, 1.0f);
                        return class_1269.field_5812;
                    }
                }
            }
            return class_1269.field_5811;
        });

        // Faith buffs last 160 ticks, so a refresh every 100 keeps them on.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Each player in method_14571 is passed to applyReligionBuffs, which looks up that
            // player's own world state. Players with direction NONE return there without effects.
            if (server.method_3780() % 100 == 0) server.method_3760().method_14571().forEach(ReligionHandler::applyReligionBuffs);
        });
    }

    /**
     * Handles a target accepting a pending religion conversion.
     */
    public static void acceptReligion(class_3222 target) {
        // A target with no entry in conversionInvites only gets a message, and no state changes.
        UUID preacherUuid = conversionInvites.get(target.method_5667());
        if (preacherUuid == null) {
            target.method_7353(class_2561.method_43470("§cУ вас нет активных предложений о принятии веры!"), true);
            return;
        }

        class_3218 world = target.method_51469();
        ReligionManager rm = ReligionManager.getServerState(world);
        // Direction and name are read from the preacher's entry when the target accepts, not when
        // the sermon happened. A preacher whose direction has become NONE in the meantime
        // therefore voids the invite.
        ReligionManager.ReligionDirection dir = rm.getDirection(preacherUuid);
        String religionName = rm.getReligionName(preacherUuid);

        if (dir == ReligionManager.ReligionDirection.NONE) {
            target.method_7353(class_2561.method_43470("§cРелигия проповедника более не существует."), true);
            // The invalid invite is removed, so a repeated accept reports that there is no invite.
            conversionInvites.remove(target.method_5667());
            return;
        }

        // Create new religion entry for target
        rm.createReligion(target.method_5667(), dir, religionName);
        // The invite is removed only after createReligion, which makes it single-use. A second
        // accept hits the null branch above.
        conversionInvites.remove(target.method_5667());

        target.method_7353(class_2561.method_43470("§aВы приняли веру: §e" + religionName + " (" + dir.displayName + ")!"), false);
        world.method_14199(class_2398.field_11211, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 30, 0.5, 0.5, 0.5, 0.1);
        world.method_8396(null, target.method_24515(), class_3417.field_15195, class_3419.field_15248, 0.8f, 1.0f);

        // Reward preacher
        class_3222 preacher = world.method_8503().method_3760().method_14602(preacherUuid);
        // The 100 faith goes to the preacher only if method_14602 finds them by UUID. If they are
        // not found, the conversion still stands with no reward.
        if (preacher != null) {
            preacher.method_7353(class_2561.method_43470("§aИгрок " + target.method_5477().getString() + " принял вашу веру! Вам начислено §d+100 веры§a."), false);
            rm.addFaith(preacherUuid, 100);
        }
    }

    /**
     * Maps an item to a faith amount for one direction. Each case compares the item against its
     * own list and leaves 0 for anything else. NONE has no case and there is no default, so it
     * always yields 0.
     */
    public static int getSacrificeValue(ReligionManager.ReligionDirection direction, class_1792 item) {
        int value = 0;
        switch (direction) {
            case PAGANISM:
                // Within a case, the if-else chain stops at the first match, so each item gets at
                // most one value.
                if (item == class_1802.field_8389 || item == class_1802.field_8046 || item == class_1802.field_8726 || item == class_1802.field_8748 || item == class_1802.field_8504) value = 2;
                else if (item == class_1802.field_8261 || item == class_1802.field_8176 || item == class_1802.field_8544 || item == class_1802.field_8347 || item == class_1802.field_8752) value = 3;
                else if (item == class_1802.field_8511) value = 1;
                else if (item == class_1802.field_8606) value = 3;
                else if (item == class_1802.field_8745) value = 5;
                break;
            case NATURE_WORSHIP:
                // For NATURE_WORSHIP, the six field_175xx items are worth 10 each and field_8463
                // is worth 100.
                if (item == class_1802.field_8861 || item == class_1802.field_8179 || item == class_1802.field_8567 || item == class_1802.field_8186) value = 1;
                else if (item == class_1802.field_8229 || item == class_1802.field_8512) value = 3;
                else if (item == class_1802.field_8279) value = 5;
                else if (item == class_1802.field_17535 || item == class_1802.field_17536 || item == class_1802.field_17537 || item == class_1802.field_17538 || item == class_1802.field_17539 || item == class_1802.field_17540) value = 10;
                else if (item == class_1802.field_8463) value = 100;
                break;
            case CULT:
                // ModItems.SOUL_CANDY sits between two vanilla items here: 5, 15, then 25, with
                // field_8791 at 200.
                if (item == class_1802.field_8680) value = 5;
                else if (item == class_1802.field_8634) value = 15;
                else if (item == ModItems.SOUL_CANDY) value = 25;
                else if (item == class_1802.field_8791) value = 200;
                break;
            case MONOTHEISM:
                // For MONOTHEISM, ModItems.STEEL_INGOT is worth 40, more than the first two
                // vanilla entries at 10 and 25.
                if (item == class_1802.field_8620) value = 10;
                else if (item == class_1802.field_8695) value = 25;
                else if (item == ModItems.STEEL_INGOT) value = 40;
                else if (item == class_1802.field_8601) value = 15;
                else if (item == class_1802.field_8477) value = 150;
                break;
            case MYTHOLOGY:
                // Coin values rise by a factor of 16: bronze 1, silver 16, gold 256.
                if (item == ModItems.COIN_BRONZE) value = 1;
                else if (item == ModItems.COIN_SILVER) value = 16;
                else if (item == ModItems.COIN_GOLD) value = 256;
                else if (item == class_1802.field_8529) value = 12;
                else if (item == class_1802.field_8687) value = 30;
                else if (item == ModItems.ROYAL_TOKEN) value = 50;
                break;
        }
        // Returns 0 for a direction with no matching item. The caller treats any value of 0 or
        // less as a refusal.
        return value;
    }

    /**
     * Effects stack by level. Level 2 adds one direction-specific effect, and levels 3, 4 and 5
     * each add one more shared effect, so a level-5 player in one of the five listed directions
     * gets four effects. Levels below 2 get none. Every effect is built with duration 160 and
     * amplifier 0, then passed to method_6092.
     */
    public static void applyReligionBuffs(class_3222 player) {
        ReligionManager rm = ReligionManager.getServerState(player.method_51469());
        ReligionManager.ReligionDirection dir = rm.getDirection(player.method_5667());
        if (dir == ReligionManager.ReligionDirection.NONE) return;

        int level = rm.getLevel(player.method_5667());

        // Lvl 2 Buffs
        if (level >= 2) {
            // NONE has already returned above. A direction without a case here gets no level-2
            // effect but still receives the higher-level ones.
            switch (dir) {
                case PAGANISM:
                    player.method_6092(new class_1293(class_1294.field_5904, 160, 0, true, false));
                    break;
                case NATURE_WORSHIP:
                    player.method_6092(new class_1293(class_1294.field_5924, 160, 0, true, false));
                    break;
                case CULT:
                    player.method_6092(new class_1293(class_1294.field_5910, 160, 0, true, false));
                    break;
                case MONOTHEISM:
                    player.method_6092(new class_1293(class_1294.field_5907, 160, 0, true, false));
                    break;
                case MYTHOLOGY:
                    player.method_6092(new class_1293(class_1294.field_5917, 160, 0, true, false));
                    break;
            }
        }

        // Lvl 3 Buffs
        if (level >= 3) {
            // Applies at level 3 to every direction except NONE.
            player.method_6092(new class_1293(class_1294.field_5918, 160, 0, true, false));
        }

        // Lvl 4 Buffs
        if (level >= 4) {
            player.method_6092(new class_1293(class_1294.field_5914, 160, 0, true, false));
        }

        // Lvl 5 Buffs
        if (level >= 5) {
            // At level 5, this effect is added on top of the level 2, 3 and 4 effects.
            player.method_6092(new class_1293(class_1294.field_18980, 160, 0, true, false));
        }
    }
}
