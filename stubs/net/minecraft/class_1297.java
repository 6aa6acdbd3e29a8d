// Stand-in for Minecraft's class_1297 (Entity): position, motion, rotation, world, UUID, riding, fire, NBT and simple block collisions.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private final class_1299<?> type;
    private class_1937 world;
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = class_243.field_1353;
    private UUID uuid = UUID.randomUUID();
    private boolean removed, sneaking, onGround;
    private int fireTicks;
    private class_1297 vehicle;
    private final List<class_1297> passengers = new ArrayList<>();
    public float field_5982; // prevYaw
    public boolean field_6037; // velocityModified
    public boolean field_5976; // horizontalCollision
    public int field_6012; // age
    public int field_6008; // timeUntilRegen: hurt immunity ticks, kept by LivingEntity
    protected final class_5819 field_5974 = class_5819.method_43047(); // random
    protected final class_2945 field_6011; // dataTracker

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        field_6011 = builder.method_56911();
    }

    protected abstract void method_5693(class_2945.class_9222 builder); // initDataTracker
    protected abstract void method_5749(class_2487 nbt); // readCustomDataFromNbt
    protected abstract void method_5652(class_2487 nbt); // writeCustomDataToNbt

    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    // The stand-in's NBT needs no registry lookup.
    public class_7225.class_7874 method_56673() { return null; }
    public MinecraftServer method_5682() { return world.method_8503(); }
    public class_8109 method_48923() { return world.method_48963(); }
    public class_5819 method_59922() { return field_5974; }
    public UUID method_5667() { return uuid; }
    public void method_5826(UUID uuid) { this.uuid = uuid; }
    public class_2561 method_5477() { return class_2561.method_43471(type.method_5882()); } // getName
    public boolean method_5687(int level) { return false; } // hasPermissionLevel

    // Position and rotation.
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    /**
     * Eyes always sit at 0.85 of the height here; Minecraft lets each type set its own eye height.
     */
    public double method_23320() { return y + method_17682() * 0.85; } // getEyeY
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    public float method_43078() { return yaw; } // getBodyYaw
    public class_243 method_5720() { return class_243.method_1030(pitch, yaw); } // getRotationVector
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; } // setPosition
    public void method_5808(double x, double y, double z, float yaw, float pitch) { method_5814(x, y, z); this.yaw = yaw; this.pitch = pitch; } // refreshPositionAndAngles
    public void method_5859(double x, double y, double z) { method_5814(x, y, z); } // requestTeleport
    public void method_29495(class_243 pos) { method_5814(pos.field_1352, pos.field_1351, pos.field_1350); } // refreshPositionAfterTeleport
    /**
     * Only the world field and position change, whereas Minecraft moves the entity into the other
     * world, recreating non-player entities there.
     */
    public boolean method_48105(class_3218 world, double x, double y, double z, Set<class_2709> flags, float yaw, float pitch) { // teleport
        this.world = world;
        method_5808(x, y, z, yaw, pitch);
        return true;
    }
    public float method_17681() { return type.width; } // getWidth
    public float method_17682() { return type.height; } // getHeight
    public void method_18382() {} // calculateDimensions: the box below is always built from the current size
    public class_238 method_5829() { // getBoundingBox
        double w = method_17681() / 2;
        return new class_238(x - w, y, z - w, x + w, y + method_17682(), z + w);
    }
    public double method_5649(double x, double y, double z) { // squaredDistanceTo
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
    public double method_5858(class_1297 e) { return method_5649(e.x, e.y, e.z); }
    public double method_5707(class_243 v) { return method_5649(v.field_1352, v.field_1351, v.field_1350); }

    // Motion.
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 v) { velocity = v; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
    public void method_5762(double x, double y, double z) { velocity = velocity.method_1031(x, y, z); } // addVelocity
    public boolean method_24828() { return onGround; } // isOnGround
    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }

    // Life cycle.
    public void method_31472() { removed = true; method_5848(); new ArrayList<>(passengers).forEach(class_1297::method_5848); } // discard
    public boolean method_31481() { return removed; } // isRemoved
    public boolean method_5805() { return !removed; } // isAlive
    public boolean method_5643(class_1282 source, float amount) { return false; } // damage
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; } // interact
    public void method_5783(class_3414 sound, float volume, float pitch) {} // playSound: sounds are inert
    public boolean method_5753() { return false; } // isFireImmune
    public void method_5639(float seconds) { fireTicks = Math.max(fireTicks, (int) (seconds * 20)); } // setOnFireFor
    public boolean method_5809() { return fireTicks > 0; } // isOnFire

    public void method_5773() { // tick
        field_6012++;
        field_5982 = yaw;
        // Passengers pull themselves to 0.75 of the vehicle's height, not to Minecraft's per-type
        // attachment point, and the vehicle never moves them.
        if (vehicle != null) {
            if (vehicle.removed) method_5848();
            else method_5814(vehicle.x, vehicle.y + vehicle.method_17682() * 0.75, vehicle.z);
        }
        // Water and rain never put the fire out here, as they do in Minecraft.
        if (fireTicks > 0) {
            if (!method_5753() && fireTicks % 20 == 0 && !world.field_9236) method_5643(method_48923().method_48813(), 1.0f);
            fireTicks -= method_5753() ? 4 : 1;
        }
    }

    // Drops.
    public class_1542 method_5706(class_1935 item) { return method_5775(new class_1799(item)); } // dropItem
    public class_1542 method_5775(class_1799 stack) { // dropStack
        if (stack.method_7960() || world.field_9236) return null;
        // The item gets no pickup delay, where Minecraft gives a dropped stack its default delay
        // of ten ticks.
        class_1542 item = new class_1542(world, x, y, z, stack);
        world.method_8649(item);
        return item;
    }

    // Riding.
    public boolean method_5804(class_1297 vehicle) { // startRiding
        // Riding something already makes this fail, whereas Minecraft dismounts first; no
        // canAddPassenger-style checks are made.
        if (vehicle == this || this.vehicle != null || vehicle.removed) return false;
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }
    public void method_5848() { if (vehicle != null) { vehicle.passengers.remove(this); vehicle = null; } } // stopRiding
    public class_1297 method_5854() { return vehicle; } // getVehicle
    public boolean method_5765() { return vehicle != null; } // hasVehicle
    public boolean method_5782() { return !passengers.isEmpty(); } // hasPassengers
    public class_1297 method_31483() { return passengers.isEmpty() ? null : passengers.get(0); } // getFirstPassenger

    // Looks along the rotation for the first non-air block; a miss ends at maxDistance.
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) { // raycast
        // Any non-air block, fluids included whatever includeFluids says, is hit by sampling every
        // 0.1 blocks; Minecraft traces block shapes and reports the struck face, not always the
        // top.
        class_243 dir = method_5720();
        for (double d = 0; d <= maxDistance; d += 0.1) {
            class_243 p = new class_243(x + dir.field_1352 * d, method_23320() + dir.field_1351 * d, z + dir.field_1350 * d);
            class_2338 pos = class_2338.method_49637(p.field_1352, p.field_1351, p.field_1350);
            if (!world.method_8320(pos).method_26215()) return new class_3965(p, class_2350.field_11036, pos, false);
        }
        class_243 end = new class_243(x, method_23320(), z).method_1019(dir.method_1021(maxDistance));
        return class_3965.method_17778(end, class_2350.field_11036, class_2338.method_49637(end.field_1352, end.field_1351, end.field_1350));
    }

    // Moves by (dx, dy, dz) against solid blocks in steps of at most half a block, stepping up ledges no higher
    // than stepHeight; sets onGround and horizontalCollision.
    protected void moveWithCollisions(double dx, double dy, double dz, double stepHeight) {
        // Any block that method_26212 calls solid counts as a whole cube, unlike Minecraft's move,
        // which clips against each block's collision shape.
        int n = (int) Math.ceil(Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz))) / 0.5);
        boolean ground = false, wall = false;
        for (int i = 0; i < n; i++) {
            double ny = y + dy / n;
            if (collidesAt(x, ny, z)) {
                if (dy < 0) { ground = true; ny = Math.floor(ny) + 1; if (collidesAt(x, ny, z)) ny = y; } else ny = y;
                dy = 0;
            }
            y = ny;
            double[] d = {dx / n, dz / n};
            for (int a = 0; a < 2; a++) {
                double nx = x + (a == 0 ? d[0] : 0), nz = z + (a == 1 ? d[1] : 0);
                if (d[a] == 0) continue;
                if (!collidesAt(nx, y, nz)) { x = nx; z = nz; continue; }
                double up = Math.floor(y) + 1;
                if ((ground || onGround) && up - y <= stepHeight && !collidesAt(nx, up, nz)) { x = nx; z = nz; y = up; continue; }
                wall = true; // as vanilla, it stops flush against the wall
                double w = method_17681() / 2, c = a == 0 ? x : z;
                double flush = d[a] > 0 ? Math.floor(c + d[a] + w - 1e-4) - w : Math.floor(c + d[a] - w + 1e-4) + 1 + w;
                if ((flush - c) * d[a] > 0) { if (a == 0) x = flush; else z = flush; }
            }
        }
        onGround = ground || (dy == 0 && collidesAt(x, y - 0.01, z));
        field_5976 = wall;
        if (wall) velocity = new class_243(0, velocity.field_1351, 0);
        if (ground) velocity = new class_243(velocity.field_1352, 0, velocity.field_1350);
    }

    private boolean collidesAt(double px, double py, double pz) {
        double w = method_17681() / 2;
        for (int bx = (int) Math.floor(px - w + 1e-4); bx <= (int) Math.floor(px + w - 1e-4); bx++)
            for (int by = (int) Math.floor(py + 1e-4); by <= (int) Math.floor(py + Math.max(method_17682(), 0.1) - 1e-4); by++)
                for (int bz = (int) Math.floor(pz - w + 1e-4); bz <= (int) Math.floor(pz + w - 1e-4); bz++) {
                    class_2338 pos = new class_2338(bx, by, bz);
                    if (world.method_8320(pos).method_26212(world, pos)) return true;
                }
        return false;
    }

    // NBT.
    public class_2487 method_5647(class_2487 nbt) { // writeNbt
        // Minecraft stores a Pos list and a Rotation list instead of these keys, and also saves
        // Motion and fire ticks, which are lost here.
        nbt.method_10549("PosX", x); nbt.method_10549("PosY", y); nbt.method_10549("PosZ", z);
        nbt.method_10548("Yaw", yaw); nbt.method_10548("Pitch", pitch);
        nbt.method_25927("UUID", uuid);
        method_5652(nbt);
        return nbt;
    }
    public void method_5651(class_2487 nbt) { // readNbt
        method_5808(nbt.method_10574("PosX"), nbt.method_10574("PosY"), nbt.method_10574("PosZ"), nbt.method_10583("Yaw"), nbt.method_10583("Pitch"));
        if (nbt.method_10545("UUID")) uuid = nbt.method_25926("UUID");
        method_5749(nbt);
    }
}
