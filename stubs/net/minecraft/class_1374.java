// Stand-in for Minecraft's class_1374 (EscapeDangerGoal): a mob that was just hurt (or burns) runs away from its attacker.
package net.minecraft;

import java.util.EnumSet;

public class class_1374 extends class_1352 {
    private final class_1314 mob;
    private final double speed;

    public class_1374(class_1314 mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        method_6265(EnumSet.of(class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        class_1309 attacker = mob.method_6065();
        if (attacker == null && !mob.method_5809()) return false;
        double dx = attacker != null ? mob.method_23317() - attacker.method_23317() : 1, dz = attacker != null ? mob.method_23321() - attacker.method_23321() : 0;
        // Vanilla picks a random nearby spot with no regard to the attacker, while this stub aims
        // away from it.
        class_243 target = class_5530.method_31504(mob, 5, 4, 0, dx, dz, attacker != null ? Math.PI / 2 : Math.PI);
        return target != null && mob.method_5942().method_6337(target.field_1352, target.field_1351, target.field_1350, speed);
    }
    @Override public boolean method_6266() { return !mob.method_5942().method_6357(); }
}
