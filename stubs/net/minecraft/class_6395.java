// Stand-in for Minecraft's class_6395 (ClampedModelPredicateProvider): a predicate value for an item stack.
package net.minecraft;

@FunctionalInterface
public interface class_6395 {
    float method_27878(class_1799 stack, class_638 world, class_1309 entity, int seed);
}
