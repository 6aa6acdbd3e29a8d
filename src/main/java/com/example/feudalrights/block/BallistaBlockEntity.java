/*
 * Works as an automatic turret that stores arrows and fires them. Players load arrows through
 * interact, which adds to a saved count. The static tick runs on the server, waits out a cooldown,
 * then finds an entity implementing class_1569 or a BanditEntity within 20 blocks and calls shoot.
 * shoot spends one arrow and spawns a fired arrow just above the block. Only arrowCount is saved,
 * and cooldown lives in memory. The animation cache is supplied for GeckoLib, but no controllers
 * are registered.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.entity.BanditEntity;
import com.example.feudalrights.registry.ModBlocks;

import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BallistaBlockEntity extends class_2586 implements GeoBlockEntity {

    /**
     * Loaded arrows have no upper limit.
     */
    private int arrowCount = 0;
    /**
     * Ticks left before the next shot may be attempted. It is not saved, so it starts at 0 after a
     * reload.
     */
    private int cooldown = 0;


    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BallistaBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.BALLISTA_ENTITY, pos, state);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) { }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    public void interact(class_1657 player) {
        class_1799 heldStack = player.method_6047();

        // The whole held arrow stack is loaded and removed from the hand, so 64 arrows raise the
        // count by 64. Any other held item only reports the count.
        if (heldStack.method_7909() == class_1802.field_8107) {
            int toAdd = heldStack.method_7947();
            arrowCount += toAdd;
            heldStack.method_7934(toAdd);

            player.method_7353(class_2561.method_43469("message.feudalrights.ballista.loaded", arrowCount), true);
            method_5431();
        } else {
            player.method_7353(class_2561.method_43469("message.feudalrights.ballista.count", arrowCount), true);
        }
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, BallistaBlockEntity be) {
        if (world.field_9236) return;

        // After a shot sets 40, the next 40 ticks count down to 0 and return. The earliest next
        // shot is therefore 41 ticks later.
        if (be.cooldown > 0) {
            be.cooldown--;
            return;
        }

        if (be.arrowCount <= 0) return;

        // The search box is the block grown by 20 in every direction. The first match in the
        // returned list is taken, not the nearest. There is no line-of-sight check.
        class_1309 target = world.method_8390(class_1309.class, new class_238(pos).method_1014(20.0), e -> e instanceof class_1569 || e instanceof BanditEntity)
                .stream().findFirst().orElse(null);

        if (target != null) {
            be.shoot(target);
            be.cooldown = 40;
        }
    }

    private void shoot(class_1309 target) {
        arrowCount--;
        method_5431();

        // The shot starts 1.2 above the block centre, then moves one block along the unit
        // direction to the target, so the arrow spawns clear of the ballista.
        class_243 source = field_11867.method_46558().method_1031(0, 1.2, 0);

        class_243 dir = target.method_19538().method_1020(source).method_1029();

        source = source.method_1019(dir);

        class_1667 arrow = new class_1667(field_11863, source.field_1352, source.field_1351, source.field_1350, new class_1799(class_1802.field_8107), null);

        // The offsets aim at the target's eye height, and the velocity call adds 0.5 more height.
        double dx = target.method_23317() - source.field_1352;
        double dy = target.method_23320() - source.field_1351;
        double dz = target.method_23321() - source.field_1350;

        // Arrow speed is 2.0 with divergence 1.0, damage is set to 10.0, and a fixed pickup rule
        // is applied.
        arrow.method_7485(dx, dy + 0.5, dz, 2.0f, 1.0f);
        arrow.method_7438(10.0);
        arrow.field_7572 = class_1665.class_1666.field_7593;

        field_11863.method_8649(arrow);
        field_11863.method_8396(null, field_11867, class_3417.field_15187, class_3419.field_15245, 1.0f, 0.8f);
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        nbt.method_10569("Arrows", arrowCount);
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // A missing key reads as 0, so a fresh tag leaves the ballista unloaded.
        arrowCount = nbt.method_10550("Arrows");
    }
}
