/*
 * Runs a fuelled forge that heats one item at a time. interact handles adding fuel, ignition,
 * placing the item and taking it out. pumpBellows raises heat when called from outside. The static
 * server tick burns fuel and moves heatLevel. It also steps the item's temperature toward
 * heatLevel through TemperatureHelper, then converts or destroys the item at set temperatures.
 * updateLitState mirrors heat into the block's LIT property, and sync pushes the item to clients.
 * Fuel, heat and the item are saved, but bellowsBonus is not.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.util.TemperatureHelper;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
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
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class ForgeBlockEntity extends class_2586 {

    private class_1799 itemInForge = class_1799.field_8037;
    private int coalTicks = 0;
    private int heatLevel = 0;
    private int bellowsBonus = 0;

    public ForgeBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.FORGE_ENTITY, pos, state);
    }

    public class_1799 getRenderStack() { return itemInForge; }

    public void interact(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // Each coal or charcoal adds 1600 fuel ticks with no cap. Creative players keep the item.
        if (stack.method_7909() == class_1802.field_8713 || stack.method_7909() == class_1802.field_8665) {
            coalTicks += 1600;
            if (!player.method_7337()) stack.method_7934(1);
            player.method_7353(class_2561.method_43471("message.feudalrights.forge.coal_added"), true);
            field_11863.method_8396(null, field_11867, class_3417.field_14574, class_3419.field_15245, 1f, 1f);
            updateLitState();
            return;
        }

        // Ignition works only with fuel and heat below 100. It jumps heat straight to 200, e.g. 50
        // becomes 200, which is above both the lit and particle thresholds.
        if (stack.method_7909() == class_1802.field_8884 && coalTicks > 0 && heatLevel < 100) {
            heatLevel = 200;
            field_11863.method_8396(null, field_11867, class_3417.field_15145, class_3419.field_15245, 1f, 1f);
            updateLitState();
            return;
        }

        // An item is placed only when the forge is empty and the held item passes the name test.
        // One item is split off.
        if (itemInForge.method_7960() && !stack.method_7960() && isValidForHeating(stack)) {
            itemInForge = stack.method_7971(1);
            player.method_7353(class_2561.method_43471("message.feudalrights.forge.item_placed"), true);
            field_11863.method_8396(null, field_11867, class_3417.field_15167, class_3419.field_15245, 1f, 1f);
            sync();
            return;
        }

        if (!itemInForge.method_7960()) {
            // Tongs take the item out at any temperature.
            if (stack.method_7909() == ModItems.TONGS) {
                player.method_31548().method_7398(itemInForge);
                itemInForge = class_1799.field_8037;
                player.method_7353(class_2561.method_43471("message.feudalrights.forge.item_taken_tongs"), true);
                sync();
                return;
            }

            if (stack.method_7960() && player.method_5715()) {
                int currentTemp = TemperatureHelper.getTemp(itemInForge);
                // Bare-handed removal while sneaking is refused at 300 or above. The player takes
                // 4.0 damage and the item stays in the forge.
                if (currentTemp >= 300) {
                    player.method_5643(player.method_48923().method_48813(), 4.0f);
                    player.method_7353(class_2561.method_43471("message.feudalrights.forge.burn_warning"), true);
                } else {
                    player.method_31548().method_7398(itemInForge);
                    itemInForge = class_1799.field_8037;
                    player.method_7353(class_2561.method_43471("message.feudalrights.forge.item_taken_barehand"), true);
                    sync();
                }
                return;
            }
        }
    }

    /**
     * Matches substrings of the item's string form, so any item whose name contains one of these
     * words qualifies.
     */
    private boolean isValidForHeating(class_1799 stack) {
        String name = stack.method_7909().toString();
        return name.contains("iron") || name.contains("steel") || name.contains("gold") || name.contains("bloom") || name.contains("blade");
    }

    /**
     * Without fuel it does nothing. Each call refreshes a 100-tick bonus and adds 50 heat while
     * heat is below 1500, so heat can peak at 1549 (1499 + 50).
     */
    public void pumpBellows() {
        if (coalTicks > 0) {
            bellowsBonus = 100;
            if (heatLevel < 1500) {
                heatLevel += 50;
            }
        }
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, ForgeBlockEntity be) {
        if (world.field_9236) return;

        boolean isDirty = false;

        // Fuel drops by 1 per tick, or by 3 while the bellows bonus lasts. So 1600 fuel lasts 1600
        // ticks, or about 533 with constant pumping.
        if (be.coalTicks > 0) {
            be.coalTicks--;

            if (be.bellowsBonus > 0) {
                be.bellowsBonus--;
                be.coalTicks -= 2;
            }

            // Without bellows, heat drifts toward 500: +1 below it, -5 above it. For example, 503
            // becomes 498 and then climbs back. The bonus is decremented first, so drift resumes
            // on the tick it reaches 0.
            if (be.heatLevel < 500 && be.bellowsBonus == 0) {
                be.heatLevel++;
            } else if (be.bellowsBonus == 0 && be.heatLevel > 500) {
                be.heatLevel -= 5;
            }
        } else {
            // Without fuel, heat falls by 10 per tick while above 20, so it settles between 11 and
            // 20.
            if (be.heatLevel > 20) be.heatLevel -= 10;
        }

        // Runs every tick, but writes the block state only when LIT has to change.
        be.updateLitState();

        // The early client return means world is the server world here, so the cast holds.
        if (be.heatLevel > 200 && world.method_8510() % 10 == 0) {
            ((class_3218)world).method_14199(class_2398.field_11240, pos.method_10263() + 0.5, pos.method_10264() + 0.6, pos.method_10260() + 0.5, 3, 0.2, 0.1, 0.2, 0.05);
            if (be.bellowsBonus > 0) {
                ((class_3218)world).method_14199(class_2398.field_17430, pos.method_10263() + 0.5, pos.method_10264() + 0.8, pos.method_10260() + 0.5, 5, 0.1, 0.2, 0.1, 0.05);
            }
        }

        if (!be.itemInForge.method_7960()) {
            int itemTemp = TemperatureHelper.getTemp(be.itemInForge);

            // Temperature moves 5 per tick from the value read above, so it can overshoot
            // heatLevel by up to 4 and then step back.
            if (itemTemp < be.heatLevel) {
                TemperatureHelper.setTemp(be.itemInForge, itemTemp + 5);
                isDirty = true;
            } else if (itemTemp > be.heatLevel) {
                TemperatureHelper.coolDown(be.itemInForge, 5);
                isDirty = true;
            }

            // At 1000 or more, this item is swapped for another item of the same count that keeps
            // its temperature. The check uses the temperature read before this tick's step.
            if (be.itemInForge.method_7909() == class_1802.field_33402 && itemTemp >= 1000) {
                int count = be.itemInForge.method_7947();
                be.itemInForge = new class_1799(class_1802.field_8695, count);
                TemperatureHelper.setTemp(be.itemInForge, itemTemp);
                world.method_8396(null, pos, class_3417.field_19198, class_3419.field_15245, 0.5f, 1.5f);
                isDirty = true;
            }

            // Only bellows lift heat much above 500, so they are needed to reach 1500. A
            // just-converted item at that temperature is destroyed in the same tick.
            if (itemTemp >= 1500) {
                be.itemInForge = class_1799.field_8037;
                world.method_8396(null, pos, class_3417.field_19198, class_3419.field_15245, 1f, 0.8f);
                isDirty = true;

                if (world instanceof class_3218) {
                    ((class_3218)world).method_14199(class_2398.field_11237, pos.method_10263() + 0.5, pos.method_10264() + 0.6, pos.method_10260() + 0.5, 10, 0.2, 0.2, 0.2, 0.05);
                }
            }
        }

        if (isDirty) be.sync();
    }

    private void updateLitState() {
        // The forge counts as lit only above 100 heat, so the post-ignition level of 200 lights
        // it.
        boolean shouldBeLit = heatLevel > 100;
        if (method_11010().method_11654(ForgeBlock.LIT) != shouldBeLit) {
            field_11863.method_8652(field_11867, method_11010().method_11657(ForgeBlock.LIT, shouldBeLit), 3);
        }
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        nbt.method_10569("Coal", coalTicks);
        nbt.method_10569("Heat", heatLevel);
        // The item is written only when present, and bellowsBonus is not written at all.
        if (!itemInForge.method_7960()) nbt.method_10566("Item", itemInForge.method_57358(registryLookup));
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // Missing keys read as 0, which leaves the forge cold and unfuelled.
        coalTicks = nbt.method_10550("Coal");
        heatLevel = nbt.method_10550("Heat");
        itemInForge = class_1799.method_57359(registryLookup, nbt.method_10562("Item"));
    }

    private void sync() {
        method_5431();
        // This version updates the world on either side, with no client check.
        if (field_11863 != null) field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() { return class_2622.method_38585(this); }

    /**
     * Chunk loading sends the full saved data, so clients see the heated item.
     */
    @Override
    public class_2487 method_16887(class_7225.class_7874 registryLookup) {
        return method_38244(registryLookup);
    }
}
