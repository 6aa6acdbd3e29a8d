/*
 * Runs a smithing anvil that holds up to three stacks: a hot piece of metal being worked, a
 * blueprint, and a piece of gear to upgrade. interact places or removes those stacks by player
 * action. hit is the server-side hammer strike that raises progress depending on the metal's
 * temperature and, at 100, calls finishForging to turn the metal into a result through
 * getInputResult. Every state change goes through sync, which saves the block entity and pushes
 * the same NBT written by method_11007 to clients through the update packet.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.skills.SkillManager;
import com.example.feudalrights.util.TemperatureHelper;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_9279;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

/**
 * Blueprint and base item exclude each other: each can only be placed while both slots are empty,
 * so getInputResult sees at most one of them.
 */
public class ForgingAnvilBlockEntity extends class_2586 {

    /**
     * The metal being worked; also the stack returned by getRenderStack, so a finished result sits
     * here until it is taken off.
     */
    private class_1799 itemOnAnvil = class_1799.field_8037;
    private class_1799 activeBlueprint = class_1799.field_8037;
    private class_1799 inputBaseItem = class_1799.field_8037;

    /**
     * Counts up toward 100, at which point hit calls finishForging; reset whenever metal is
     * placed, removed or finished.
     */
    private int forgingProgress = 0;
    /**
     * Grows by 5 per strike outside the working temperature window; only read by finishForging for
     * blades, where more than 20 is written onto the result.
     */
    private int damageScore = 0;

    public ForgingAnvilBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.FORGING_ANVIL_ENTITY, pos, state);
    }

    public class_1799 getRenderStack() {
        return itemOnAnvil;
    }

    public class_1799 getBlueprint() {
        return activeBlueprint;
    }

    public class_1799 getBaseItem() {
        return inputBaseItem;
    }

    public int getProgress() {
        return forgingProgress;
    }

    /**
     * Checks run in a fixed order and each successful branch returns, so one click does at most
     * one thing. Sneaking with metal on the anvil and an empty hand or tongs takes the metal back;
     * sneaking with no metal and an empty hand takes back the base item first, then the blueprint
     * on a later click. Other clicks fall through to placing a blueprint, a base item, or metal,
     * in that order.
     */
    public void interact(class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);

        if (player.method_5715()) {
            if (!itemOnAnvil.method_7960()) {
                if (held.method_7960() || held.method_7909() == ModItems.TONGS) {
                    int temp = TemperatureHelper.getTemp(itemOnAnvil);
                    // Only a bare hand is hurt: at 300 or more the player takes 4 damage and the
                    // metal stays on the anvil.
                    if (temp >= 300 && held.method_7909() != ModItems.TONGS) {
                        player.method_5643(player.method_48923().method_48813(), 4.0f);
                        player.method_7353(class_2561.method_43471("message.feudalrights.anvil.burn_warning"), true);
                        return;
                    }

                    // Removing the metal discards any progress and damage built up on it.
                    player.method_31548().method_7398(itemOnAnvil);
                    itemOnAnvil = class_1799.field_8037;
                    forgingProgress = 0;
                    damageScore = 0;
                    player.method_7353(class_2561.method_43471("message.feudalrights.anvil.metal_removed"), true);
                    sync();
                    return;
                }
            } else {
                if (!inputBaseItem.method_7960() && held.method_7960()) {
                    player.method_31548().method_7398(inputBaseItem);
                    inputBaseItem = class_1799.field_8037;
                    player.method_7353(class_2561.method_43471("message.feudalrights.anvil.base_item_removed"), true);
                    sync();
                    return;
                }
                if (!activeBlueprint.method_7960() && held.method_7960()) {
                    player.method_31548().method_7398(activeBlueprint);
                    activeBlueprint = class_1799.field_8037;
                    player.method_7353(class_2561.method_43471("message.feudalrights.anvil.blueprint_removed"), true);
                    sync();
                    return;
                }
            }
        }

        // Takes one item off the held stack, so the rest of the stack stays in the player's hand.
        if (isBlueprint(held) && activeBlueprint.method_7960() && inputBaseItem.method_7960()) {
            activeBlueprint = held.method_7971(1);
            player.method_7353(class_2561.method_43471("message.feudalrights.anvil.blueprint_added"), true);
            field_11863.method_8396(null, field_11867, class_3417.field_17481, class_3419.field_15245, 1f, 1f);
            sync();
            return;
        }

        if (isUpgradeableGear(held.method_7909()) && inputBaseItem.method_7960() && activeBlueprint.method_7960()) {
            inputBaseItem = held.method_7971(1);
            player.method_7353(class_2561.method_43471("message.feudalrights.anvil.base_item_added"), true);
            field_11863.method_8396(null, field_11867, class_3417.field_14862.comp_349(), class_3419.field_15245, 1f, 1f);
            sync();
            return;
        }

        // Metal is only accepted while the anvil is free and the stack passes isForgable, so it
        // must be warmer than 20.
        if (itemOnAnvil.method_7960() && !held.method_7960() && isForgable(held)) {
            // Check Blueprint/BaseItem requirement first:
            boolean isBloom = held.method_7909() == ModItems.IRON_BLOOM;
            // An iron bloom can be placed without a blueprint or base item, because finishForging
            // handles it on its own path.
            if (!isBloom && activeBlueprint.method_7960() && inputBaseItem.method_7960()) {
                player.method_7353(class_2561.method_43471("message.feudalrights.anvil.need_blueprint_or_base"), true);
                return;
            }

            itemOnAnvil = held.method_7971(1);
            forgingProgress = 0;
            damageScore = 0;
            field_11863.method_8396(null, field_11867, class_3417.field_15167, class_3419.field_15245, 1f, 1f);
            sync();
        }
    }

    /**
     * Only runs on the server with metal present. A strike needs the blacksmith class, and it does
     * nothing but warn below 300. Each real strike cools the metal, adds progress, wears the
     * main-hand item by 1, and may finish the piece.
     */
    public void hit(class_1657 player) {
        if (field_11863 == null || field_11863.field_9236 || itemOnAnvil.method_7960()) return;

        // Blueprint/BaseItem Check for Hit logic
        boolean isBloom = itemOnAnvil.method_7909() == ModItems.IRON_BLOOM;
        // Same requirements as placing, re-checked in case the blueprint or base item was taken off
        // after the metal went on, or the piece is already a finished product.
        if (!isForgable(itemOnAnvil) || !isBloom && activeBlueprint.method_7960() && inputBaseItem.method_7960()) return;

        // Skill Check: Blacksmith
        if (field_11863 instanceof class_3218 serverWorld) {
            SkillManager skillManager = SkillManager.getServerState(serverWorld);
            // The class lookup only happens when the world is a class_3218; on other world types
            // the class requirement is not checked.
            if (!skillManager.getPlayerClass(player.method_5667()).equals("blacksmith")) {
                player.method_7353(class_2561.method_43471("message.feudalrights.anvil.not_blacksmith"), true);
                return;
            }
        }

        // The temperature is read before coolDown, so the window test below uses the pre-strike
        // value.
        int temp = TemperatureHelper.getTemp(itemOnAnvil);

        if (temp < 300) {
            player.method_7353(class_2561.method_43471("message.feudalrights.anvil.too_cold"), true);
            field_11863.method_8396(null, field_11867, class_3417.field_14785, class_3419.field_15245, 1f, 0.5f);
            return;
        }

        // Sneaking doubles both the progress and the cooling per strike. In the window a normal
        // strike adds 5, so 20 strikes reach 100; sneaking adds 10 and needs 10.
        int power = player.method_5715() ? 10 : 5;
        TemperatureHelper.coolDown(itemOnAnvil, player.method_5715() ? 30: 15);

        // The working window is 900 up to but not including 1400; metal hotter or colder than that
        // still advances, but at a penalty.
        if (temp >= 900 && temp < 1400) {
            forgingProgress += power;
            field_11863.method_8396(null, field_11867, class_3417.field_14559, class_3419.field_15245, 0.8f, 1.2f);
            // ServerWorld particles
            if (field_11863 instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11239, field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.6, field_11867.method_10260() + 0.5, 3, 0.2, 0.1, 0.2, 0.1);

                // Skill XP
                SkillManager.getServerState(serverWorld).addXP(player.method_5667(), "blacksmith", 2);
            }
        } else {
            // Integer division halves the gain: a normal strike adds 2 and a sneaking one 5, so 50
            // normal strikes out of the window reach 100, while each adds 5 damage.
            forgingProgress += power / 2;
            damageScore += 5;
            field_11863.method_8396(null, field_11867, class_3417.field_14542, class_3419.field_15245, 0.8f, 0.8f);
            player.method_7353(class_2561.method_43471("message.feudalrights.anvil.wrong_temp_damage"), true);
        }

        if (player instanceof class_3222 serverPlayer) {
            player.method_6047().method_7970(1, serverPlayer, class_1304.field_6173);
        }

        // Progress is compared after this strike's gain, so overshooting, for example 95 + 10,
        // still finishes and the counter is reset to 0.
        if (forgingProgress >= 100) {
            finishForging(player);
        }
        sync();
    }

    /**
     * An iron bloom always yields an ingot, with the off-hand item only deciding which kind. Any
     * other metal goes through getInputResult. An invalid combination yields nothing and the metal
     * on the anvil is lost. A valid result replaces the metal on the anvil at the metal's
     * temperature.
     */
    private void finishForging(class_1657 player) {
        class_1792 material = itemOnAnvil.method_7909();
        class_1799 resultStack = class_1799.field_8037;

        if (material == ModItems.IRON_BLOOM) {
            class_1799 offHand = player.method_6079();
            // Steel needs one of these two items in the off hand; the off-hand item is consumed
            // only when method_7337 is false.
            if (offHand.method_7909() == class_1802.field_8713 || offHand.method_7909() == class_1802.field_8665) {
                resultStack = new class_1799(ModItems.STEEL_INGOT);
                if (!player.method_7337()) {
                    offHand.method_7934(1);
                }
                player.method_7353(class_2561.method_43471("message.feudalrights.anvil.forged_steel"), true);
            } else {
                resultStack = new class_1799(class_1802.field_8620);
                player.method_7353(class_2561.method_43471("message.feudalrights.anvil.forged_iron"), true);
                player.method_7353(class_2561.method_43471("message.feudalrights.anvil.hint_steel"), false);
            }
        } else {
            // Only the base item is consumed by an upgrade; a blueprint stays on the anvil after a
            // piece is forged from scratch, so it can be reused.
            class_1792 resultItem = getInputResult();
            if (resultItem == class_1802.field_8162) { // Invalid combination
                 player.method_7353(class_2561.method_43471("message.feudalrights.anvil.materials_mismatch"), true);
            } else {
                resultStack = new class_1799(resultItem);

                // Transfer Enchants
                boolean tagModified = false;
                // Works on a copy of the result's custom data tag, which is written back at the
                // end only when something was added.
                class_2487 tag = resultStack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();

                if (!inputBaseItem.method_7960()) {
                    class_9279 baseCustomData = inputBaseItem.method_57824(class_9334.field_49628);
                    if (baseCustomData != null) {
                        // Merges the base item's custom data into the result's tag, so earlier
                        // forge tags such as blade_material carry over to the upgraded gear.
                        tag.method_10543(baseCustomData.method_57461());
                        tagModified = true;
                    }

                    // Transfer enchantments explicitly
                    class_9304 enchantments = inputBaseItem.method_58657();
                    // Enchantments are re-applied one by one with their levels onto the new item,
                    // since the result is a fresh stack of a different item.
                    for (Object2IntMap.Entry<class_6880<class_1887>> entry : enchantments.method_57539()) {
                        resultStack.method_7978(entry.getKey(), entry.getIntValue());
                    }

                    // Two further components are copied across only when the base item has them,
                    // so absent ones stay at the result's defaults.
                    if (inputBaseItem.method_57826(class_9334.field_49631)) resultStack.method_57379(class_9334.field_49631, inputBaseItem.method_57824(class_9334.field_49631));
                    if (inputBaseItem.method_57826(class_9334.field_49632)) resultStack.method_57379(class_9334.field_49632, inputBaseItem.method_57824(class_9334.field_49632));

                    inputBaseItem = class_1799.field_8037;
                    player.method_7353(class_2561.method_43471("message.feudalrights.anvil.weapon_modified"), true);
                } else {
                    // Forging from scratch (Blueprint + Item)
                    if (resultItem == ModItems.HOT_BLADE) {
                        player.method_7353(class_2561.method_43471("message.feudalrights.anvil.blade_forged"), true);
                        // Records which metal the blade came from; for any other ingot no
                        // blade_material is written, but tagModified is still set.
                        if (material == ModItems.STEEL_INGOT) tag.method_10582("blade_material", "steel");
                        else if (material == class_1802.field_8620) tag.method_10582("blade_material", "iron");
                        else if (material == class_1802.field_8695) tag.method_10582("blade_material", "gold");
                        tagModified = true;
                        // A damage score above 20 takes at least five strikes out of the
                        // temperature window, for example five strikes giving 25.
                        if (damageScore > 20) {
                             tag.method_10569("feudal_damage", damageScore);
                             tagModified = true;
                        }
                    } else {
                        player.method_7353(class_2561.method_43471("message.feudalrights.anvil.armor_forged"), true);
                    }
                }

                if (tagModified) {
                    resultStack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
                }
            }
        }

        if (!resultStack.method_7960()) {
            // The result inherits the metal's current temperature, so a freshly forged piece is
            // still hot when picked up.
            TemperatureHelper.setTemp(resultStack, TemperatureHelper.getTemp(itemOnAnvil));
            this.itemOnAnvil = resultStack;

            if (field_11863 instanceof class_3218 serverWorld) {
                SkillManager.getServerState(serverWorld).addXP(player.method_5667(), "blacksmith", 30);
            }
        } else {
            itemOnAnvil = class_1799.field_8037; // In case of failure to produce result (mismatch)
        }

        forgingProgress = 0;
        damageScore = 0;
        field_11863.method_8396(null, field_11867, class_3417.field_22463, class_3419.field_15245, 1f, 1f);
    }

    /**
     * Matches by the item's string form: any item whose text contains "ingot" counts, plus two
     * named items. Anything at 20 or below is refused, so a cold ingot cannot be placed or
     * hammered.
     */
    private boolean isForgable(class_1799 stack) {
        String id = stack.method_7909().toString();
        return (id.contains("ingot") || stack.method_7909() == class_1802.field_8477 || stack.method_7909() == ModItems.IRON_BLOOM) && TemperatureHelper.getTemp(stack) > 20;
    }

    /**
     * Any item whose string form contains "blueprint" is accepted, even though getInputResult
     * recognises only five specific blueprints.
     */
    private boolean isBlueprint(class_1799 stack) {
        return stack.method_7909().toString().contains("blueprint");
    }

    /**
     * The ten accepted items are exactly the base items that getInputResult's two upgrade branches
     * map to results.
     */
    private boolean isUpgradeableGear(class_1792 item) {
        return item == ModItems.STEEL_SWORD ||
               item == ModItems.STEEL_HELMET ||
               item == ModItems.STEEL_CHESTPLATE ||
               item == ModItems.STEEL_LEGGINGS ||
               item == ModItems.STEEL_BOOTS ||
               item == class_1802.field_8802 ||
               item == class_1802.field_8805 ||
               item == class_1802.field_8058 ||
               item == class_1802.field_8348 ||
               item == class_1802.field_8285;
    }

    /**
     * Upgrade paths come first because they need a base item. The blueprint paths need a blueprint
     * instead. class_1802.field_8162 means "no valid combination".
     */
    private class_1792 getInputResult() {
        // For example, with a steel ingot and BLUEPRINT_HELMET the upgrade branches are skipped
        // because the material does not match, and the steel branch returns STEEL_HELMET.
        class_1792 material = itemOnAnvil.method_7909();

        // 1. Netherite Upgrade (existing gear)
        if (material == class_1802.field_22020 && !inputBaseItem.method_7960()) {
             class_1792 base = inputBaseItem.method_7909();
             if (base == class_1802.field_8802) return class_1802.field_22022;
             if (base == class_1802.field_8805) return class_1802.field_22027;
             if (base == class_1802.field_8058) return class_1802.field_22028;
             if (base == class_1802.field_8348) return class_1802.field_22029;
             if (base == class_1802.field_8285) return class_1802.field_22030;
             // With a base item present, a material that fits but a base item it has no result for
             // ends here as invalid instead of trying the blueprint paths.
             return class_1802.field_8162;
        }

        // 2. Diamond Upgrade (existing steel gear)
        if (material == class_1802.field_8477 && !inputBaseItem.method_7960()) {
             class_1792 base = inputBaseItem.method_7909();
             if (base == ModItems.STEEL_SWORD) return class_1802.field_8802;
             if (base == ModItems.STEEL_HELMET) return class_1802.field_8805;
             if (base == ModItems.STEEL_CHESTPLATE) return class_1802.field_8058;
             if (base == ModItems.STEEL_LEGGINGS) return class_1802.field_8348;
             if (base == ModItems.STEEL_BOOTS) return class_1802.field_8285;
             return class_1802.field_8162;
        }

        class_1792 blueprint = activeBlueprint.method_7909();
        // With no blueprint the stack's item equals the invalid marker, so this returns early
        // without running the blueprint paths.
        if (blueprint == class_1802.field_8162) return class_1802.field_8162;

        // 3. Steel Forging
        if (material == ModItems.STEEL_INGOT) {
            if (blueprint == ModItems.BLUEPRINT_SWORD) return ModItems.HOT_BLADE;
            if (blueprint == ModItems.BLUEPRINT_HELMET) return ModItems.STEEL_HELMET;
            if (blueprint == ModItems.BLUEPRINT_CHESTPLATE) return ModItems.STEEL_CHESTPLATE;
            if (blueprint == ModItems.BLUEPRINT_LEGGINGS) return ModItems.STEEL_LEGGINGS;
            if (blueprint == ModItems.BLUEPRINT_BOOTS) return ModItems.STEEL_BOOTS;
        }

        // 4. Iron Forging
        if (material == class_1802.field_8620) {
             if (blueprint == ModItems.BLUEPRINT_SWORD) return class_1802.field_8371;
             if (blueprint == ModItems.BLUEPRINT_HELMET) return class_1802.field_8743;
             if (blueprint == ModItems.BLUEPRINT_CHESTPLATE) return class_1802.field_8523;
             if (blueprint == ModItems.BLUEPRINT_LEGGINGS) return class_1802.field_8396;
             if (blueprint == ModItems.BLUEPRINT_BOOTS) return class_1802.field_8660;
        }

        // 5. Gold Forging
        if (material == class_1802.field_8695) {
             if (blueprint == ModItems.BLUEPRINT_SWORD) return class_1802.field_8845;
             if (blueprint == ModItems.BLUEPRINT_HELMET) return class_1802.field_8862;
             if (blueprint == ModItems.BLUEPRINT_CHESTPLATE) return class_1802.field_8678;
             if (blueprint == ModItems.BLUEPRINT_LEGGINGS) return class_1802.field_8416;
             if (blueprint == ModItems.BLUEPRINT_BOOTS) return class_1802.field_8753;
        }

        // Reached by any other material, or by a known material with a blueprint it has no result
        // for.
        return class_1802.field_8162;
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        if (!itemOnAnvil.method_7960()) nbt.method_10566("Item", itemOnAnvil.method_57358(registryLookup));
        else nbt.method_10551("Item");

        if (!activeBlueprint.method_7960()) nbt.method_10566("Blueprint", activeBlueprint.method_57358(registryLookup));
        else nbt.method_10551("Blueprint");

        if (!inputBaseItem.method_7960()) nbt.method_10566("BaseItem", inputBaseItem.method_57358(registryLookup));
        else nbt.method_10551("BaseItem");

        nbt.method_10569("Progress", forgingProgress);
        nbt.method_10569("Damage", damageScore);
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        // Each missing key resets its slot to empty, which lets a client update that omits a key
        // clear a stack the client still shows.
        super.method_11014(nbt, registryLookup);
        if (nbt.method_10545("Item")) itemOnAnvil = class_1799.method_57359(registryLookup, nbt.method_10562("Item"));
        else itemOnAnvil = class_1799.field_8037;

        if (nbt.method_10545("Blueprint")) activeBlueprint = class_1799.method_57359(registryLookup, nbt.method_10562("Blueprint"));
        else activeBlueprint = class_1799.field_8037;

        if (nbt.method_10545("BaseItem")) inputBaseItem = class_1799.method_57359(registryLookup, nbt.method_10562("BaseItem"));
        else inputBaseItem = class_1799.field_8037;

        forgingProgress = nbt.method_10550("Progress");
        damageScore = nbt.method_10550("Damage");
    }

    /**
     * Marks the entity as changed for saving, then sends a block update with flags 3 so clients
     * receive the packet from method_38235.
     */
    private void sync() {
        method_5431();
        if (field_11863 != null) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        // Creates the standard block entity update packet; its contents come from method_16887.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registryLookup) {
        // Sends the full NBT from method_11007, so clients see all three stacks and the progress.
        return method_38244(registryLookup);
    }
}
