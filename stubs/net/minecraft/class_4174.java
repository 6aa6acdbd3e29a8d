// Stand-in for Minecraft's class_4174 (FoodComponent): what eating an item gives.
package net.minecraft;

public final class class_4174 {
    private final int nutrition;
    private final float saturation;
    private final boolean canAlwaysEat;

    class_4174(int nutrition, float saturation, boolean canAlwaysEat) {
        this.nutrition = nutrition; this.saturation = saturation; this.canAlwaysEat = canAlwaysEat;
    }

    public int method_57289() { return nutrition; }

    public float method_57290() { return saturation; }

    public boolean method_57292() { return canAlwaysEat; }

    public static class class_4175 {
        private int nutrition;
        private float saturationModifier;
        private boolean alwaysEdible;

        public class_4175 method_19238(int n) { nutrition = n; return this; }

        public class_4175 method_19237(float m) { saturationModifier = m; return this; }

        public class_4175 method_19240() { alwaysEdible = true; return this; }

        public class_4174 method_19242() { return new class_4174(nutrition, nutrition * saturationModifier * 2.0F, alwaysEdible); }
    }
}
