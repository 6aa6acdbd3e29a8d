// Stand-in for Minecraft's class_1408 (EntityNavigation): walks the mob straight toward a position or an entity (jumping at walls); gives up when it makes no progress for 60 ticks.
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    private class_243 targetPos;
    private class_1297 targetEntity;
    private double speed, bestDistance;
    private int stuckTicks;

    public class_1408(class_1308 mob) { this.mob = mob; }

    public boolean method_6337(double x, double y, double z, double speed) { // startMovingTo(pos)
        targetPos = new class_243(x, y, z);
        targetEntity = null;
        return begin(speed);
    }
    public boolean method_6335(class_1297 entity, double speed) { // startMovingTo(entity)
        targetEntity = entity;
        targetPos = null;
        return begin(speed);
    }
    /**
     * This always reports success, while Minecraft's navigation returns false when no path to the
     * target is found.
     */
    private boolean begin(double speed) {
        this.speed = speed;
        bestDistance = Double.MAX_VALUE;
        stuckTicks = 0;
        return true;
    }
    public void method_6340() { targetPos = null; targetEntity = null; } // stop
    public boolean method_6357() { return targetPos == null && targetEntity == null; } // isIdle

    public void method_6360() { // tick
        if (method_6357()) return;
        if (targetEntity != null && !targetEntity.method_5805()) { method_6340(); return; }
        double tx = targetEntity != null ? targetEntity.method_23317() : targetPos.field_1352;
        double tz = targetEntity != null ? targetEntity.method_23321() : targetPos.field_1350;
        double dx = tx - mob.method_23317(), dz = tz - mob.method_23321(), dist = Math.sqrt(dx * dx + dz * dz);
        if (dist < (targetEntity != null ? 1.0 : 0.5)) { method_6340(); return; }
        if (dist < bestDistance - 0.05) { bestDistance = dist; stuckTicks = 0; }
        else if (++stuckTicks > 60) { method_6340(); return; }
        // Velocity is set here, while Minecraft's navigation hands each path node to the mob's
        // move control.
        double step = Math.min(dist, mob.method_26825(class_5134.field_23719) * speed * 0.5);
        boolean jump = mob.field_5976 && mob.method_24828();
        mob.method_18800(dx / dist * step, jump ? 0.42 : mob.method_18798().field_1351, dz / dist * step);
        mob.method_36456((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90));
        mob.field_6283 = mob.field_6241 = mob.method_36454();
    }
}
