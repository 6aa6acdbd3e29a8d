/*
 * Lets a sneaking player use this item on a chest or a block with an open property inside another
 * player's estate. The attempt is a random roll whose chance grows with the user's rogue level.
 * Success grants 15 rogue XP and either flips the open state or opens the chest's screen. Failure
 * removes one pick unless method_7337 holds, plays a jam sound and alerts the estate owner if they
 * are online. Blocks outside any estate, and estates that trust the user, return pass so the
 * block's normal handling runs.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.skills.SkillManager;

import java.util.List;
import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2281;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3908;

public class LockpickItem extends class_1792 {
    /**
     * A single generator shared by every lockpick use on the server.
     */
    private static final Random RANDOM = new Random();

    public LockpickItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = world.method_8320(pos);

        // Every other block type returns pass below, so the item does nothing there.
        boolean isLockable =
                state.method_26204() instanceof class_2281
                        || state.method_26204() instanceof class_2323;

        if (!isLockable)
            return class_1269.field_5811;
        if (!player.method_5715())
            return class_1269.field_5811;

        // The client returns success without rolling; only the server decides the outcome and
        // changes the world.
        if (world.field_9236) {
            return class_1269.field_5812;
        }

        // Logic with Risk
        class_3218 serverWorld = (class_3218) world;
        EstateManager manager = EstateManager.getServerState(serverWorld);
        Estate estate = manager.getEstateAt(pos);

        // Owners and trusted players fall through to normal block handling, so they never spend
        // picks or earn XP here.
        if (estate == null || estate.isTrusted(player.method_5667()))
            return class_1269.field_5811;

        // --- SKILL CHECK ---
        SkillManager skills = SkillManager.getServerState(serverWorld);
        // The rogue level is the only input to the chance. Level 0 still gets the 10% base.
        int rogueLvl = skills.getLevel(player.method_5667(), "rogue");

        // Base 10% (0.1) + 5% per level, capped at 60%.
        double chance = 0.1 + (rogueLvl * 0.05);
        // Examples: level 0 gives 0.10, level 4 gives 0.30 and level 10 gives 0.60. Level 12 would
        // compute 0.70 and is cut back to 0.60.
        if (chance > 0.60)
            chance = 0.60; // Max 60% for Lockpick to still have some risk

        // nextDouble returns values in [0, 1), so a chance of 0.60 succeeds on 60% of rolls.
        if (RANDOM.nextDouble() < chance) {
            // SUCCESS
            player.method_7353(class_2561.method_43471("message.feudalrights.rogue.lockpick_success"),
                    true);
            world.method_8396(null, pos, class_3417.field_14982, class_3419.field_15245, 1.0f,
                    1.5f);

            // XP Reward
            skills.addXP(player.method_5667(), "rogue", 15);

            // Logic to open
            if (state.method_26204() instanceof class_2323) {
                // The property is flipped from its current value rather than forced open, so using
                // a pick on an open block closes it. The sound is chosen from the old value.
                boolean isOpen = state.method_11654(class_2741.field_12537);
                world.method_8652(pos,
                        state.method_11657(class_2741.field_12537, !isOpen), 10);

                world.method_8396(null, pos,
                        isOpen ? class_3417.field_14541
                                : class_3417.field_14664,
                        class_3419.field_15245, 1.0f, 1.0f);
            } else if (state.method_26204() instanceof class_2281) {
                // Open Chest
                class_3908 factory = state.method_26196(world, pos);
                // If the block state gives no screen factory, nothing opens, but the XP is already
                // granted and the result is still success.
                if (factory != null) {
                    player.method_17355(factory);
                }
            }
            return class_1269.field_5812;
        } else {
            // FAILURE
            player.method_7353(class_2561.method_43471("message.feudalrights.rogue.lockpick_fail_player"),
                    true);

            // Only the failure path consumes a pick; success leaves the stack as it was.
            if (!player.method_7337()) {
                context.method_8041().method_7934(1);
            }

            world.method_8396(null, pos, class_3417.field_15075, class_3419.field_15245, 1.0f,
                    1.0f); // Jam sound

            // Alert Owner
            class_3222 owner =
                    serverWorld.method_8503().method_3760().method_14602(estate.getOwnerId());
            // The owner is looked up among online players by UUID, so an offline owner gets no
            // alert.
            if (owner != null) {
                owner.method_7353(class_2561.method_43471("message.feudalrights.rogue.lockpick_fail_owner"),
                        false);
            }

            // Failure also returns success, so the use counts as handled and the block's own
            // interaction does not run.
            return class_1269.field_5812;
        }
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip,
            class_1836 type) {
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.lockpick.desc1")
                .method_27692(class_124.field_1064));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.lockpick.desc2")
                .method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.lockpick.desc3").method_27692(class_124.field_1080));
    }
}
