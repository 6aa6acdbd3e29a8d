/*
 * Defines a hireable guard mob whose owner and mode live in synced tracked data and are saved to
 * NBT. A right-click by the owner, or by anyone while the guard is unowned, swaps equipment, hires
 * the guard, or, when sneaking, cycles its mode through 0, 1 and 2. GuardStateGoal reads that mode
 * every tick to wander, follow the owner or hold still. The target goals pick players with
 * negative SkillManager honor other than the owner, plus bandits and several hostile mob types.
 * Spawning hands out fixed gear, and the despawn checks are overridden.
 */
package com.example.feudalrights.entity;

import com.example.feudalrights.skills.SkillManager;

import java.util.Optional;
import java.util.UUID;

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
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1543;
import net.minecraft.class_1613;
import net.minecraft.class_1628;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1831;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5250;
import net.minecraft.class_5425;
import net.minecraft.class_5530;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public class GuardEntity extends class_1314 {
    /**
     * Mode value: 0 patrol, 1 follow, 2 post. Interaction keeps it in range by cycling modulo 3,
     * but a value loaded from NBT is stored as is.
     */
    private static final class_2940<Integer> STATE = class_2945.method_12791(GuardEntity.class, class_2943.field_13327);
    /**
     * Empty means unowned, which lets any player interact with the guard and hire it.
     */
    private static final class_2940<Optional<UUID>> OWNER_UUID = class_2945.method_12791(GuardEntity.class, class_2943.field_13313);

    public GuardEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // Both tracked values must be registered here with defaults before the accessors touch
        // them, so new guards start in patrol mode with no owner.
        super.method_5693(builder);
        builder.method_56912(STATE, 0);
        builder.method_56912(OWNER_UUID, Optional.empty());
    }

    public void setOwnerId(@Nullable UUID uuid) {
        this.field_6011.method_12778(OWNER_UUID, Optional.ofNullable(uuid));
    }
    
    /**
     * Returns null when unowned, so callers call equals on the player's UUID and pass this result
     * as the argument, never the reverse.
     */
    public UUID getOwnerId() {
        return this.field_6011.method_12789(OWNER_UUID).orElse(null);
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
    public void method_6078(class_1282 damageSource) {
        super.method_6078(damageSource);
        // Runs only on the server and only when the killer is a server player; the true flag sends
        // the notice to that player's action bar.
        if (!this.method_37908().field_9236 && damageSource.method_5529() instanceof class_3222 player) {
            SkillManager.getServerState((class_3218) this.method_37908());
            
            // 这里仅发送提示
            player.method_7353(class_2561.method_43471("message.feudalrights.guard.killed_penalty"), true);
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("GuardState", this.field_6011.method_12789(STATE));
        if (this.getOwnerId() != null) {
            nbt.method_25927("Owner", this.getOwnerId());
        }
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // method_10550 yields 0 for a missing key, so saves without GuardState load in patrol
        // mode.
        this.field_6011.method_12778(STATE, nbt.method_10550("GuardState"));
        // Owner is read only when the key exists, so an unowned save keeps the default empty
        // owner.
        if (nbt.method_10545("Owner")) {
            this.setOwnerId(nbt.method_25926("Owner"));
        }
    }

    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 entityData) {
        // Starting gear fills both hands and the four armor slots on every spawn that goes through
        // this method.
        this.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8371));
        this.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8255));
        
        this.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8743));
        this.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8523));
        this.method_5673(class_1304.field_6172, new class_1799(class_1802.field_8396));
        this.method_5673(class_1304.field_6166, new class_1799(class_1802.field_8660));
        
        return super.method_5943(world, difficulty, spawnReason, entityData);
    }

    public static class_5132.class_5133 createGuardAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 30.0D)
                .method_26868(class_5134.field_23719, 0.3D)
                .method_26868(class_5134.field_23721, 6.0D)
                .method_26868(class_5134.field_23724, 10.0D);
    }

    @Override
    protected void method_5959() {
        // When goals compete, the lower number wins, so swimming and melee pre-empt the mode goal,
        // and the mode goal pre-empts wandering and looking around.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2D, true));
        // Custom Goal to handle states (Patrol, Follow, Post)
        this.field_6201.method_6277(3, new GuardStateGoal(this));
        this.field_6201.method_6277(4, new class_1394(this, 0.8D));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(6, new class_1376(this));

        // 目标选择：攻击荣誉值(< 0)的玩家，雇主除外
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, 10, true, false, entity -> {
            // Only server players qualify. The owner is excluded even with negative honor, and
            // honor comes from the player's own world. Example: honor -1 makes the player a
            // target, honor 0 does not.
            if (entity instanceof class_3222 player) {
                if (player.method_5667().equals(this.getOwnerId())) return false;
                int honor = SkillManager.getServerState((class_3218) player.method_37908()).getHonor(player.method_5667());
                return honor < 0; // 攻击恶人
            }
            return false;
        }));
        
        // 攻击土匪及敌对生物
        this.field_6185.method_6277(2, new class_1400<>(this, BanditEntity.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this, class_1642.class, true));
        this.field_6185.method_6277(4, new class_1400<>(this, class_1613.class, true));
        this.field_6185.method_6277(5, new class_1400<>(this, class_1628.class, true));
        this.field_6185.method_6277(6, new class_1400<>(this, class_1543.class, true));
    }
    
    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        
        // 只有所有者（或无主时任何人）可以操作
        if (player.method_5667().equals(this.getOwnerId()) || this.getOwnerId() == null) {
            // 替换护甲的逻辑
            if (!stack.method_7960()) {
                // The held item's preferred slot decides whether a swap applies; an empty hand
                // skips straight to hiring.
                class_1304 slot = this.method_32326(stack);
                // Only armor, tools and weapons for the main hand, and off-hand items can be
                // swapped. Any other item falls through to hiring and mode switching.
                if (slot.method_5925() == class_1304.class_1305.field_6178 || slot == class_1304.field_6173 && stack.method_7909() instanceof class_1831 || slot == class_1304.field_6171) {
                    if (!this.method_37908().field_9236) {
                        // The swap happens only on the server. A copy of the held stack goes into
                        // the slot and the old piece replaces it in the player's hand, so the item
                        // moves instead of duplicating.
                        class_1799 oldStack = this.method_6118(slot);
                        this.method_5673(slot, stack.method_7972());
                        player.method_6122(hand, oldStack); // 卸下的防具交给玩家
                        this.method_5783(class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:item.armor.equip_iron")), 1.0f, 1.0f);
                    }
                    // Returning here means an armor click on an unowned guard equips it without
                    // hiring it.
                    return class_1269.field_5812;
                }
            }
            
            // 绑定所有者（雇佣）
            if (this.getOwnerId() == null) {
                // Hiring happens on any qualifying click that was not a swap; the confirmation
                // text is sent only from the server.
                this.setOwnerId(player.method_5667());
                if (!this.method_37908().field_9236) {
                    player.method_7353(class_2561.method_43471("message.feudalrights.guard.hired_success"), true);
                }
            }
            
            // 状态机切换（潜行点击）
            if (player.method_5715()) {
                if (!this.method_37908().field_9236) {
                    // Cycles 0→1→2→0; for example state 2 gives (2+1)%3 = 0. A negative loaded
                    // value stays negative: -5 gives -4%3 = -1.
                    int state = (this.field_6011.method_12789(STATE) + 1) % 3;
                    this.field_6011.method_12778(STATE, state);
                    
                    class_5250 modeText = switch(state) {
                        case 0 -> class_2561.method_43471("message.feudalrights.guard.mode.patrol");
                        case 1 -> class_2561.method_43471("message.feudalrights.guard.mode.follow");
                        case 2 -> class_2561.method_43471("message.feudalrights.guard.mode.post");
                        // Reached only for an out-of-range mode such as the -1 above.
                        default -> class_2561.method_43470("UNKNOWN");
                    };
                    
                    player.method_7353(class_2561.method_43469("message.feudalrights.guard.mode_switched", modeText), true);
                }
                // A sneak click is consumed on both sides, though only the server changes the
                // mode.
                return class_1269.field_5812;
            }
        }
        
        // Non-owners and plain clicks after hiring fall through to the default handling.
        return super.method_5992(player, hand);
    }

    static class GuardStateGoal extends class_1352 {
        private final GuardEntity guard;

        public GuardStateGoal(GuardEntity guard) {
            this.guard = guard;
        }

        @Override
        public boolean method_6264() { return true; } // Always active

        @Override
        public void method_6268() {
            int state = guard.field_6011.method_12789(STATE);
            if (state == 0) {
                // 巡逻：缓慢散步
                if (guard.method_5942().method_6357()) {
                    // Rolls only while navigation is idle, with a 1-in-100 chance per tick, so
                    // patrol legs start on average about 100 ticks apart.
                    if (guard.method_59922().method_43048(100) == 0) {
                        // Picks a position within 10 horizontal and 7 vertical blocks around the
                        // guard's own x/z; on null the guard simply waits for another roll.
                        class_243 target = class_5530.method_31504(guard, 10, 7, 0, guard.method_23317(), guard.method_23321(), 1.57);
                        if (target != null) {
                            guard.method_5942().method_6337(target.field_1352, target.field_1351, target.field_1350, 0.8D);
                        }
                    }
                }
            } else if (state == 1) {
                // 跟随
                UUID ownerId = guard.getOwnerId();
                if (ownerId != null) {
                    // The owner is looked up only in the guard's current world, so an owner who is
                    // offline or in another dimension leaves the guard idle.
                    class_1657 owner = guard.method_37908().method_18470(ownerId);
                    if (owner != null) {
                        // Squared distance: 100 means 10 blocks, 10 about 3.16 blocks, 4 means 2
                        // blocks. Between 4 and 10 the current path is left alone, so the guard
                        // does not flicker between chasing and stopping.
                        double dist = guard.method_5858(owner);
                        if (dist > 100.0D) { // 超过10格直接瞬移
                            // Teleports onto the owner's position and keeps the guard's own yaw
                            // and pitch.
                            guard.method_5808(owner.method_23317(), owner.method_23318(), owner.method_23321(), guard.method_36454(), guard.method_36455());
                        } else if (dist > 10.0D) { // 约3格以上追
                            guard.method_5942().method_6335(owner, 1.2D);
                        } else if (dist < 4.0D) { // 2格内
                            guard.method_5942().method_6340();
                        }
                    }
                }
            } else if (state == 2) {
                // 驻守：原地罚站
                guard.method_5942().method_6340();
            }
        }
    }
}
