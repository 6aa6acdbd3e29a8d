// Stand-in for Minecraft's class_1394 (WanderAroundFarGoal): idle mobs now and then walk to a random spot up to 10 blocks away.
package net.minecraft;

import java.util.EnumSet;

public class class_1394 extends class_1352 {
    private final class_1314 mob;
    private final double speed;

    public class_1394(class_1314 mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        method_6265(EnumSet.of(class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        // This checks for any passenger and has no despawn-counter check, while Minecraft's goal
        // checks for a controlling passenger and stops wandering once that counter reaches 100.
        if (mob.method_5782() || mob.method_59922().method_43048(120) != 0) return false;
        class_243 target = class_5530.method_31504(mob, 10, 7, 0, 1, 0, Math.PI);
        return target != null && mob.method_5942().method_6337(target.field_1352, target.field_1351, target.field_1350, speed);
    }
    @Override public boolean method_6266() { return !mob.method_5942().method_6357() && !mob.method_5782(); }
    @Override public void method_6270() { mob.method_5942().method_6340(); }
}
