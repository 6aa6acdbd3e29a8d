// Stand-in for Minecraft's class_1937 (World): block states by position over a flat world, block entities, entities and time; a client world views the server world's data.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1936 {
    static final class_7225.class_7874 REGISTRIES = new class_7225.class_7874() {};

    public final boolean field_9236; // isClient
    private final class_1937 server; // the viewed server world (client side), or null
    final Map<Long, class_2680> blocks;
    final Map<Long, class_2586> blockEntities;
    final List<class_1297> entities;
    long time, timeOfDay;
    private class_8109 damageSources;

    /** A server world passes null; a client world passes the server world whose data it shows. */
    protected class_1937(class_1937 serverWorld) {
        server = serverWorld;
        field_9236 = serverWorld != null;
        blocks = serverWorld != null ? serverWorld.blocks : new HashMap<>();
        blockEntities = serverWorld != null ? serverWorld.blockEntities : new HashMap<>();
        entities = serverWorld != null ? serverWorld.entities : new ArrayList<>();
    }

    // ---- blocks ----

    @Override public class_2680 method_8320(class_2338 pos) { // getBlockState: flat world unless set
        class_2680 s = blocks.get(pos.method_10063());
        if (s != null) return s;
        int y = pos.method_10264();
        return (y < 60 ? class_2246.field_10340 : y < 63 ? class_2246.field_10566 : y == 63 ? class_2246.field_10219 : class_2246.field_10124).method_9564();
    }

    @Override public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos.method_10063()); } // getBlockEntity

    /**
     * Only flag 64 is read here. Vanilla's setBlockState also checks the height limits, calls
     * onBlockAdded and sends neighbor and client updates according to the flags.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) { // setBlockState
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        pos = pos.method_10062();
        long key = pos.method_10063();
        blocks.put(key, state);
        old.method_26204().method_9536(old, this, pos, state, (flags & 64) != 0);
        if (state.method_31709()) {
            class_2586 be = blockEntities.get(key);
            if (be != null) be.method_31664(state);
            else if ((be = ((class_2343) state.method_26204()).method_10123(pos, state)) != null) {
                be.method_31662(this);
                blockEntities.put(key, be);
            }
        }
        return true;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); } // setBlockState

    public boolean method_8650(class_2338 pos, boolean move) { // removeBlock
        return method_8652(pos, class_2246.field_10124.method_9564(), 3 | (move ? 64 : 0));
    }

    public boolean method_22352(class_2338 pos, boolean drop) { // breakBlock: drops the block's loot when asked
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        if (drop) class_2248.method_9497(state, this, pos);
        return method_8650(pos, false);
    }

    public void method_8544(class_2338 pos) { // removeBlockEntity
        class_2586 be = blockEntities.remove(pos.method_10063());
        if (be != null) be.method_11012();
    }

    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {} // updateListeners (clients read the shared data)

    public int method_31607() { return -64; } // getBottomY
    public int method_31600() { return 320; } // getTopY

    /**
     * The heightmap type is ignored: any non-air block counts. Vanilla asks the chosen heightmap,
     * so types such as MOTION_BLOCKING and WORLD_SURFACE can give different heights.
     */
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) { // getTopY: first air above the highest block
        int y = method_31600();
        while (y > method_31607() && method_8320(new class_2338(x, y - 1, z)).method_26215()) y--;
        return y;
    }

    // ---- time and misc ----

    public boolean method_8608() { return field_9236; } // isClient
    public long method_8510() { return server != null ? server.time : time; } // getTime
    public long method_8532() { return server != null ? server.timeOfDay : timeOfDay; } // getTimeOfDay

    /**
     * The window is fixed to time of day here. Vanilla derives night from sky darkness, which rain
     * and thunder also raise.
     */
    public boolean method_23886() { // isNight
        long t = method_8532() % 24000;
        return t >= 13000 && t < 23000;
    }

    public MinecraftServer method_8503() { return null; } // getServer
    public class_1266 method_8404(class_2338 pos) { return new class_1266(); } // getLocalDifficulty

    public class_8109 method_48963() { // getDamageSources
        if (damageSources == null) damageSources = new class_8109();
        return damageSources;
    }

    // Sounds and particles are inert.
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {} // playSound
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {} // playSound
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {} // addParticle

    // ---- entities ----

    public boolean method_8649(class_1297 entity) { // spawnEntity
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) { // getEntitiesByClass
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities)
            if (type.isInstance(e) && !e.method_31481() && e.method_5829().method_994(box) && predicate.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }

    public List<? extends class_1657> method_18456() { // getPlayers
        List<class_1657> out = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_1657 p && !p.method_31481()) out.add(p);
        return out;
    }

    public class_1657 method_18470(UUID uuid) { // getPlayerByUuid
        for (class_1657 p : method_18456()) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    /** Breaks blocks softer than hardness 50 within the power's radius (except type NONE) and hurts entities within twice it. */
    public class_1927 method_8437(class_1297 source, double x, double y, double z, float power, class_7867 type) { // createExplosion
        class_1927 explosion = new class_1927();
        if (field_9236) return explosion;
        if (type != class_7867.field_40888) {
            int r = (int) Math.ceil(power);
            for (int dx = -r; dx <= r; dx++)
                for (int dy = -r; dy <= r; dy++)
                    for (int dz = -r; dz <= r; dz++) {
                        if (dx * dx + dy * dy + dz * dz > power * power) continue;
                        class_2338 p = class_2338.method_49637(x + dx, y + dy, z + dz);
                        float h = method_8320(p).method_26214(this, p);
                        if (h >= 0 && h < 50) method_22352(p, false);
                    }
        }
        double reach = power * 2;
        for (class_1297 e : method_8390(class_1297.class, new class_238(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach), e -> e != source)) {
            double impact = 1 - Math.sqrt(e.method_5649(x, y, z)) / reach;
            if (impact > 0) e.method_5643(method_48963().method_48807(explosion), (float) ((impact * impact + impact) / 2 * 7 * reach + 1));
        }
        return explosion;
    }

    public enum class_7867 { field_40888, field_40889 } // ExplosionSourceType: NONE, BLOCK
}
