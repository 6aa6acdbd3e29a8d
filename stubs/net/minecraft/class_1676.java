// Stand-in for Minecraft's class_1676 (ProjectileEntity): an owned projectile that flies with its velocity and reports the first living entity or solid block on its path to onCollision.
package net.minecraft;

import java.util.List;

public abstract class class_1676 extends class_1297 {
    private class_1297 owner;
    protected boolean stuck; // resting in a block: no more flight

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) { super(type, world); }

    public void method_7432(class_1297 owner) { this.owner = owner; } // setOwner
    public class_1297 method_24921() { return owner; } // getOwner

    public void method_7485(double x, double y, double z, float speed, float divergence) { // setVelocity(direction)
        class_243 v = new class_243(x, y, z).method_1029().method_1031(spread(divergence), spread(divergence), spread(divergence)).method_1021(speed);
        method_18799(v);
        method_36456((float) Math.toDegrees(Math.atan2(v.field_1352, v.field_1350)));
        method_36457((float) Math.toDegrees(Math.atan2(v.field_1351, Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350))));
    }
    /**
     * The spread here is uniform, at most 0.0075 times divergence per axis, while Minecraft uses a
     * triangular spread scaled by 0.0172275 times divergence.
     */
    private double spread(float divergence) { return (field_5974.method_43058() - 0.5) * 0.015 * divergence; }

    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) { // setVelocity(shooter)
        double p = Math.toRadians(pitch), y = Math.toRadians(yaw);
        // The shooter's own motion is not added, while Minecraft adds it to the projectile's
        // velocity.
        method_7485(-Math.sin(y) * Math.cos(p), -Math.sin(Math.toRadians(pitch + roll)), Math.cos(y) * Math.cos(p), speed, divergence);
    }

    protected double gravity() { return 0.03; }
    protected double drag() { return 0.99; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908().field_9236 || method_31481() || stuck) return;
        class_243 from = method_19538(), v = method_18798();
        class_239 hit = findHit(from, v);
        if (hit != null) {
            method_29495(hit.method_17784());
            method_7488(hit);
        } else {
            method_29495(from.method_1019(v));
            method_18800(v.field_1352 * drag(), v.field_1351 * drag() - gravity(), v.field_1350 * drag());
        }
    }

    private class_239 findHit(class_243 from, class_243 v) {
        class_243 to = from.method_1019(v);
        // The owner can never be hit, while Minecraft's projectile can hit its owner once it has
        // left them.
        List<class_1309> candidates = method_37908().method_8390(class_1309.class, new class_238(from, to).method_1014(2),
                e -> e != owner && e.method_5805() && e.method_5854() != this);
        int steps = Math.max(1, (int) Math.ceil(Math.sqrt(v.method_1027()) / 0.1));
        class_2338 last = method_24515();
        for (int i = 1; i <= steps; i++) {
            class_243 p = from.method_1019(v.method_1021((double) i / steps));
            for (class_1309 e : candidates) {
                double w = e.method_17681() / 2 + 0.3;
                if (Math.abs(p.field_1352 - e.method_23317()) <= w && Math.abs(p.field_1350 - e.method_23321()) <= w
                        && p.field_1351 >= e.method_23318() - 0.3 && p.field_1351 <= e.method_23318() + e.method_17682() + 0.3)
                    return new class_3966(e, p);
            }
            class_2338 pos = class_2338.method_49637(p.field_1352, p.field_1351, p.field_1350);
            // Only solid blocks count and the path is sampled every 0.1 blocks, while Minecraft
            // raycasts against the actual collision shapes.
            if (method_37908().method_8320(pos).method_26212(method_37908(), pos)) {
                class_2350 side = pos.method_10264() != last.method_10264() ? (v.field_1351 < 0 ? class_2350.field_11036 : class_2350.field_11033)
                        : pos.method_10263() != last.method_10263() ? (v.field_1352 > 0 ? class_2350.field_11039 : class_2350.field_11034)
                        : (v.field_1350 > 0 ? class_2350.field_11043 : class_2350.field_11035);
                return new class_3965(p, side, pos, false);
            }
            last = pos;
        }
        return null;
    }

    protected void method_7488(class_239 hitResult) { // onCollision
        if (hitResult.method_17783() == class_239.class_240.field_1331) method_7454((class_3966) hitResult);
        else if (hitResult.method_17783() == class_239.class_240.field_1332) method_24920((class_3965) hitResult);
    }
    protected void method_7454(class_3966 hit) {} // onEntityHit
    protected void method_24920(class_3965 hit) {} // onBlockHit

    @Override protected void method_5693(class_2945.class_9222 builder) {}
    /**
     * Nothing is saved, while Minecraft stores the owner and the flight state.
     */
    @Override protected void method_5652(class_2487 nbt) {}
    @Override protected void method_5749(class_2487 nbt) {}
}
