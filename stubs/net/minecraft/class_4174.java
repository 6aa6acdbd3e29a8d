// Stand-in for Minecraft's class_4174 (FoodComponent): marks an item as food (eaten on use).
package net.minecraft;

/**
 * Keeps only canAlwaysEat, unlike Minecraft's component, which also holds nutrition and
 * saturation.
 */
public final class class_4174 {
    private final boolean canAlwaysEat;

    class_4174(boolean canAlwaysEat) { this.canAlwaysEat = canAlwaysEat; }

    public boolean method_57292() { return canAlwaysEat; }

    public static class class_4175 {
        private boolean alwaysEdible;

        // Nutrition and saturation are accepted; the stand-in keeps no hunger.
        public class_4175 method_19238(int n) { return this; }

        public class_4175 method_19237(float m) { return this; }

        public class_4175 method_19240() { alwaysEdible = true; return this; }

        public class_4174 method_19242() { return new class_4174(alwaysEdible); }
    }
}
