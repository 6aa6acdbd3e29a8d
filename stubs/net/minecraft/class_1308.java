// Stand-in for Minecraft's class_1308 (MobEntity): goal and target selectors run every server tick, navigation, target, interactMob, melee tryAttack, spawn initialization and saved equipment.
package net.minecraft;

/**
 * Ticks only the selectors and navigation, where Minecraft also ticks move, look and jump
 * controls.
 */
public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355(); // goalSelector
    protected final class_1355 field_6185 = new class_1355(); // targetSelector
    private final class_1408 navigation = new class_1408(this);
    private class_1309 target;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        if (world != null && !world.field_9236) method_5959();
    }

    protected void method_5959() {} // initGoals

    public static class_5132.class_5133 method_26828() { // createMobAttributes
        return method_26827().method_26868(class_5134.field_23717, 16.0).method_26867(class_5134.field_23722);
    }

    public class_1408 method_5942() { return navigation; } // getNavigation
    public class_1309 method_5968() { return target; } // getTarget
    public void method_5980(class_1309 target) { this.target = target; } // setTarget

    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData) { // initialize
        return entityData;
    }

    public boolean method_17326() { return false; } // cannotDespawn (nothing despawns in the stand-in)
    public boolean method_5974(double distanceSquared) { return true; } // canImmediatelyDespawn

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return method_5992(player, hand); }
    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; } // interactMob

    public boolean method_6121(class_1297 target) { // tryAttack
        boolean hit = target.method_5643(method_48923().method_48812(this), attackDamageHost());
        // Knockback points along the line between the two positions here, where Minecraft uses
        // this mob's yaw.
        if (hit && target instanceof class_1309 living && method_26825(class_5134.field_23722) > 0)
            living.method_6005(method_26825(class_5134.field_23722) * 0.5, method_23317() - target.method_23317(), method_23321() - target.method_23321());
        return hit;
    }

    public void method_5951(class_1297 target, float maxYawChange, float maxPitchChange) { // lookAtEntity (turns at once)
        double dx = target.method_23317() - method_23317(), dz = target.method_23321() - method_23321();
        double dy = target.method_23320() - method_23320();
        method_36456((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90));
        method_36457((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
        field_6241 = method_36454();
    }

    @Override
    protected void method_6023() {
        if (target != null && !target.method_5805()) target = null;
        field_6185.method_6275();
        field_6201.method_6275();
        navigation.method_6360();
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = method_6118(slot);
            if (!stack.method_7960()) nbt.method_10566("Equipment." + slot.name(), stack.method_57358(null));
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        for (class_1304 slot : class_1304.values())
            if (nbt.method_10545("Equipment." + slot.name())) method_5673(slot, class_1799.method_57359(null, nbt.method_10562("Equipment." + slot.name())));
    }
}
