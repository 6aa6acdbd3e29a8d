/*
 * Defines a hostile boss that melees players and sets any player it hits on fire. While it has a
 * target, it releases a burst every 200 ticks that damages and knocks back every player near its
 * hitbox. On the client its tick only adds a particle. On death the server drops a scythe, 3 to 5
 * candies and, about one time in ten, an elixir from ModItems.
 */
package com.example.feudalrights.entity;

import com.example.feudalrights.registry.ModItems;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

public class JackBossEntity extends class_1588 {

    public JackBossEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Equipment is set in the constructor, so every instance starts with these head and
        // main-hand items regardless of how it was spawned.
        this.method_5673(class_1304.field_6169, new class_1799(class_1802.field_17519));
        this.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8609));
    }

    public static class_5132.class_5133 createJackAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 300.0D) // 高血量
                .method_26868(class_5134.field_23719, 0.35D)
                .method_26868(class_5134.field_23721, 12.0D)
                .method_26868(class_5134.field_23724, 10.0D)
                .method_26868(class_5134.field_23718, 0.7D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1366(this, 1.2D, true));
        this.field_6201.method_6277(2, new class_1394(this, 1.0D));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(4, new class_1376(this));

        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }
    
    @Override
    public boolean method_6121(class_1297 target) {
        boolean success = super.method_6121(target);
        // Fire and the low-pitched (0.5) sound apply only when the hit landed and the target is a
        // player; the burn lasts 5 seconds.
        if (success && target instanceof class_1657) {
            target.method_5639(5.0F);
            this.method_5783(class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:entity.witch.celebrate")), 1.0f, 0.5f);
        }
        return success;
    }
    
    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().field_9236) {
            // Each client tick adds one particle 1.5 blocks above the feet, offset randomly within
            // ±0.5 on x and z and drifting upward at 0.05.
            this.method_37908().method_8406(class_2398.field_11240, this.method_23317() + (this.field_5974.method_43058() - 0.5D), this.method_23318() + 1.5D, this.method_23321() + (this.field_5974.method_43058() - 0.5D), 0.0D, 0.05D, 0.0D);
        }
        
        // field_6012 counts ticks, so bursts fall on multiples of 200, e.g. 200 and 400. A
        // multiple passed without a target is skipped until the next one.
        if (!this.method_37908().field_9236 && this.method_5968() != null && this.field_6012 % 200 == 0) {
            class_3218 sw = (class_3218) this.method_37908();
            // 范围爆炸：伤害并击退附近玩家
            sw.method_14199(class_2398.field_11236, this.method_23317(), this.method_23318(), this.method_23321(), 5, 1.0D, 1.0D, 1.0D, 0.1D);
            this.method_5783(class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:entity.generic.explode")), 1.0f, 1.0f);
            // The hitbox is grown by 5 blocks on every side, and the predicate accepts every
            // player inside.
            this.method_37908().method_8390(class_1657.class, this.method_5829().method_1014(5.0D), p -> true).forEach(p -> {
                p.method_5643(this.method_48923().method_48807(null), 5.0F);
                // Each player takes 5 damage and knockback of strength 2, computed from the offset
                // between the boss and that player.
                p.method_6005(2.0D, this.method_23317() - p.method_23317(), this.method_23321() - p.method_23321());
            });
        }
    }
    
    @Override
    public void method_6078(class_1282 damageSource) {
        super.method_6078(damageSource);
        if (!this.method_37908().field_9236) {
            // 掉落灵魂镰刀和灵魂糖果，并有概率掉落变形药剂
            this.method_5706(ModItems.SOUL_SCYTHE);
            // nextInt(3) yields 0 to 2, so one stack of 3 to 5 candies drops.
            int candyCount = 3 + this.field_5974.method_43048(3);
            this.method_5775(new class_1799(ModItems.SOUL_CANDY, candyCount));
            
            // nextFloat lies in [0, 1), so a result ≤ 0.1 gives roughly a 10% elixir chance.
            if (this.field_5974.method_43057() <= 0.1f) {
                this.method_5706(ModItems.METAMORPHOSIS_ELIXIR);
            }
        }
    }
    
    @Override
    public boolean method_5753() {
        return true;
    }
}
