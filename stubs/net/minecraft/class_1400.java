// Stand-in for Minecraft's class_1400 (ActiveTargetGoal): picks the nearest living entity of a class (matching the predicate, within follow range, not a creative or spectator player) as the mob's target, and keeps it while it stays valid.
package net.minecraft;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;

public class class_1400<T extends class_1309> extends class_1352 {
    private final class_1308 mob;
    private final Class<T> targetClass;
    private final int reciprocalChance;
    private final Predicate<class_1309> predicate;
    private class_1309 target;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        this(mob, targetClass, 10, checkVisibility, false, null);
    }

    /**
     * checkVisibility and checkCanNavigate are ignored here, while Minecraft's goal can require
     * line of sight and a reachable path.
     */
    public class_1400(class_1308 mob, Class<T> targetClass, int reciprocalChance, boolean checkVisibility, boolean checkCanNavigate,
                      Predicate<class_1309> targetPredicate) {
        this.mob = mob;
        this.targetClass = targetClass;
        this.reciprocalChance = reciprocalChance;
        this.predicate = targetPredicate;
        method_6265(EnumSet.of(class_4134.field_18408));
    }

    private double range() { return mob.method_26825(class_5134.field_23717); }

    private boolean valid(class_1309 e) {
        if (e == mob || !e.method_5805()) return false;
        if (e instanceof class_1657 p && (p.method_7337() || p.method_7325())) return false;
        return predicate == null || predicate.test(e);
    }

    @Override
    public boolean method_6264() {
        if (reciprocalChance > 0 && mob.method_59922().method_43048(reciprocalChance) != 0) return false;
        // The box grows by the follow range vertically too, while Minecraft's search box grows
        // only 4 blocks up and down.
        target = mob.method_37908().method_8390(targetClass, mob.method_5829().method_1014(range()), this::valid)
                .stream().min(Comparator.comparingDouble(mob::method_5858)).orElse(null);
        return target != null;
    }
    @Override
    public boolean method_6266() {
        return mob.method_5968() == target && valid(target) && mob.method_5858(target) <= range() * range();
    }
    @Override public void method_6269() { mob.method_5980(target); }
    @Override public void method_6270() { if (mob.method_5968() == target) mob.method_5980(null); target = null; }
}
