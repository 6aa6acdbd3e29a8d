/*
 * Implements an animated wand. On server-side use it fires a small fireball along the user's look
 * direction. Each cast costs one experience level unless method_7337 holds or the user's magic
 * level is 10 or more. With no levels and neither exemption, the cast is refused with a message
 * and a low-pitched sound. A successful cast also gives 1 magic XP, a 10-tick item cooldown and a
 * use statistic. A single GeckoLib controller loops an idle animation.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.skills.SkillManager;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1677;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_7923;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class WandItem extends class_1792 implements GeoItem {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public WandItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The one controller uses a transition length of 0. Its predicate always sets the looping
        // idle animation and continues, so no other animation is ever chosen.
        controllers.add(
                new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private PlayState predicate(AnimationState<WandItem> event) {
        event.getController().setAnimation(
                RawAnimation.begin().then("idle",
                        Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        if (!world.field_9236) {
            // Check Magic Level
            SkillManager skills =
                    SkillManager.getServerState((class_3218) world);
            // Examples: a user at experience level 0 with magic level 9 is refused, while a user
            // at level 0 with magic level 10 casts for free.
            int magicLvl = skills.getLevel(user.method_5667(), "magic");

            // LEVEL 10 PERK: casting no longer costs experience levels
            boolean freeCast = magicLvl >= 10;

            // Mana is the player's experience levels
            if (user.field_7520 <= 0 && !user.method_7337()
                    && !freeCast) {
                // "No Mana" visual/sound
                user.method_7353(
                        class_2561.method_43471("message.feudalrights.magic.no_mana"), true);
                // Refusal plays the sound at reduced pitch 0.5 and then returns fail. No XP,
                // cooldown or statistic is applied, because those happen only on the success path.
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_7923.field_41172.method_10223(
                                class_2960.method_60654("minecraft:block.enchantment_table.use")),
                        class_3419.field_15248, 1.0f, 0.5f);
                return class_1271.method_22431(stack);
            }

            // Consume one experience level - Respect freeCast
            if (!user.method_7337() && !freeCast) {
                // The refusal check above means the user has at least one level whenever this
                // runs, so the level never drops below zero here.
                user.method_7316(-1);
            }

            // Shoot a small fireball
            class_243 look = user.method_5720();
            // The projectile is built from the normalized look vector. It is then moved to the
            // user's x and z at 0.1 below eye height, and given velocity from the user's pitch and
            // yaw with speed 1.5 and divergence 1.0.
            class_1677 projectile = new class_1677(world, user, look.method_1029());
            projectile.method_5814(user.method_23317(), user.method_23320() - 0.1, user.method_23321());
            projectile.method_24919(user, user.method_36455(), user.method_36454(), 0.0f, 1.5f, 1.0f);

            world.method_8649(projectile);

            // Sound
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:entity.blaze.shoot")),
                    class_3419.field_15248, 1.0f, 2.0f);

            // Magic skill XP
            skills.addXP(user.method_5667(), "magic", 1);

            // Apply Cooldown
            user.method_7357().method_7906(this, 10);

            // Stats
            user.method_7259(class_3468.field_15372.method_14956(this));

            // This path is reached only after the fireball spawns, so the skill XP, the 10-tick
            // (half-second) cooldown and the use statistic are recorded once per actual cast.
            return class_1271.method_29237(stack, true);
        }
        // The client side returns without casting; every effect of the wand happens on the server
        // branch above.
        return class_1271.method_22430(stack);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip,
            class_1836 type) {
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.wand.desc1")
                .method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.wand.desc2")
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.wand.desc3")
                .method_27692(class_124.field_1080));
    }
}
