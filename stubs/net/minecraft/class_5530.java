// Stand-in for Minecraft's class_5530 (NoPenaltySolidTargeting): a random standing spot within range, roughly in a direction.
package net.minecraft;

public class class_5530 {
    public static class_243 method_31504(class_1314 mob, int horizontalRange, int verticalRange, int startHeight,
                                         double directionX, double directionZ, double rangeAngle) { // find
        class_5819 random = mob.method_59922();
        class_1937 world = mob.method_37908();
        for (int attempt = 0; attempt < 10; attempt++) {
            double angle = Math.atan2(directionZ, directionX) - Math.PI / 2 + (random.method_43057() * 2 - 1) * rangeAngle;
            double d = Math.sqrt(random.method_43058()) * Math.sqrt(2) * horizontalRange;
            int x = (int) Math.floor(mob.method_23317() - d * Math.sin(angle));
            int z = (int) Math.floor(mob.method_23321() + d * Math.cos(angle));
            int y0 = (int) Math.floor(mob.method_23318()) + startHeight;
            // Takes the first open spot above a solid one, scanning down, unlike Minecraft, which
            // scores candidates by path weight and checks the mob can walk there.
            for (int y = y0 + verticalRange; y >= y0 - verticalRange; y--) {
                class_2338 pos = new class_2338(x, y, z), below = pos.method_10074();
                if (!world.method_8320(pos).method_26212(world, pos) && world.method_8320(below).method_26212(world, below))
                    return new class_243(x + 0.5, y, z + 0.5);
            }
        }
        return null;
    }
}
