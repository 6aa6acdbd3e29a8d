/*
 * Defines a passive peasant whose profession, 0 by default and 1 for farmer, is synced tracked
 * data saved to NBT. Right-clicking it with either of two items makes it a farmer and puts a copy
 * of the item in its hand, which enables FarmerWorkGoal. The goal occasionally scans nearby for a
 * mature crop, walks there, replants it and deposits one item into the HearthstoneBlockEntity at
 * the center of the estate that contains the peasant. It flees when hurt, wanders otherwise, and
 * its despawn checks are overridden.
 */
package com.example.feudalrights.entity;

import com.example.feudalrights.block.HearthstoneBlockEntity;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.skills.SkillManager;

import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1314;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1374;
import net.minecraft.class_1394;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;

import org.jetbrains.annotations.Nullable;

public class PeasantEntity extends class_1314 {
    /**
     * Only value 1 enables FarmerWorkGoal; interaction is the only code here that sets it.
     */
    private static final class_2940<Integer> PROFESSION = class_2945.method_12791(PeasantEntity.class, class_2943.field_13327);

    public PeasantEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 entityData) {
        // Spawning gives a main-hand item but leaves the profession at 0, so no farming happens
        // until a player appoints the peasant.
        this.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8609));
        return super.method_5943(world, difficulty, spawnReason, entityData);
    }

    @Override
    public boolean method_17326() {
        return true;
    }

    @Override
    public boolean method_5974(double distanceSquared) {
        return false;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("Profession", this.field_6011.method_12789(PROFESSION));
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // A missing key keeps the registered default of 0.
        if (nbt.method_10545("Profession")) {
            this.field_6011.method_12778(PROFESSION, nbt.method_10550("Profession"));
        }
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        super.method_6078(damageSource);
        // Server only, and only when a server player made the kill; the notice goes to the action
        // bar.
        if (!this.method_37908().field_9236 && damageSource.method_5529() instanceof class_3222 player) {
            SkillManager.getServerState((class_3218) this.method_37908());
            
            player.method_7353(class_2561.method_43471("message.feudalrights.peasant.killed_penalty"), true);
        }
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(PROFESSION, 0);
    }

    public static class_5132.class_5133 createPeasantAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 20.0D)
                .method_26868(class_5134.field_23719, 0.25D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // 受到伤害时惊慌逃跑；务农作为单独的任务
        this.field_6201.method_6277(1, new class_1374(this, 1.25D));
        this.field_6201.method_6277(2, new FarmerWorkGoal(this));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(4, new class_1394(this, 0.6D));
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Either item works and there is no ownership check, so any player can appoint a farmer.
        if (stack.method_7909() == class_1802.field_8167 || stack.method_7909() == class_1802.field_8609) {
            if (!this.method_37908().field_9236) {
                this.field_6011.method_12778(PROFESSION, 1); // 1 = 农夫
                // The peasant gets a copy, and the player's own stack is left untouched.
                this.method_5673(class_1304.field_6173, stack.method_7972());
            }
            // The click is consumed on both sides, but only the server changes the profession.
            return class_1269.field_5812;
        }
        return super.method_5992(player, hand);
    }

    static class FarmerWorkGoal extends class_1352 {
        private final PeasantEntity peasant;
        /**
         * Crop being worked: set by findMatureCrop, cleared after a harvest.
         */
        private class_2338 targetCrop;

        public FarmerWorkGoal(PeasantEntity peasant) {
            this.peasant = peasant;
        }

        @Override
        public boolean method_6264() {
            if (peasant.field_6011.method_12789(PROFESSION) != 1) return false;
            // Needs method_23886 to be false and then a 1-in-100 roll, so the costly scan runs
            // rarely.
            if (!peasant.method_37908().method_23886() && peasant.method_59922().method_43048(100) == 0) {
                return findMatureCrop();
            }
            return false;
        }

        private boolean findMatureCrop() {
            class_2338 pos = peasant.method_24515();
            // Scans a 21×3×21 box (1323 positions) from one block below to one above the feet. The
            // first mature crop in iteration order wins, not the nearest.
            for (class_2338 p : class_2338.method_10097(pos.method_10069(-10, -1, -10), pos.method_10069(10, 1, 10))) {
                class_2680 state = peasant.method_37908().method_8320(p);
                if (state.method_26204() instanceof class_2302 crop && crop.method_9825(state)) {
                    // The iterator reuses one mutable position, so an immutable copy keeps the
                    // target from moving as iteration continues.
                    targetCrop = p.method_10062();
                    return true;
                }
            }
            return false;
        }

        @Override
        public void method_6269() {
            // This only follows a successful method_6264, so targetCrop is set here.
            peasant.method_5942().method_6337(targetCrop.method_10263(), targetCrop.method_10264(), targetCrop.method_10260(), 0.6D);
        }

        @Override
        public void method_6268() {
            // Acts once the peasant stands within 2.5 blocks of the crop.
            if (targetCrop != null && peasant.method_24515().method_19771(targetCrop, 2.5D)) {
                class_1937 world = peasant.method_37908();
                if (!world.field_9236) {
                    // False means no drops; the only yield is the single deposit below.
                    world.method_22352(targetCrop, false);
                    // Whatever crop stood here becomes the default state of this one block.
                    world.method_8501(targetCrop, class_2246.field_10293.method_9564());
                    
                    // 丰收时，存入领地核心
                    EstateManager manager = EstateManager.getServerState((class_3218) world);
                    // The estate is found at the peasant's position, not the crop's. With no
                    // estate, or with another block entity at its center, the crop is still
                    // harvested but nothing is deposited.
                    Estate estate = manager.getEstateAt(peasant.method_24515());
                    if (estate != null && world.method_8321(estate.getCenter()) instanceof HearthstoneBlockEntity be) {
                        be.depositResource(new class_1799(class_1802.field_8861, 1));
                    }
                }
                // Cleared on both sides, which ends the goal through method_6266.
                targetCrop = null;
            }
        }

        @Override
        public boolean method_6266() {
            // If navigation stops before reaching the crop, the goal ends, and a later method_6264
            // roll scans afresh and overwrites the target.
            return targetCrop != null && !peasant.method_5942().method_6357();
        }
    }
}
