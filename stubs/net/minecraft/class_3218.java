// Stand-in for Minecraft's class_3218 (ServerWorld): the overworld; ticks time, entities and block-entity tickers, and saves itself.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5425 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager = new class_26(REGISTRIES);

    public class_3218(MinecraftServer server) {
        super(null);
        this.server = server;
    }

    @Override public MinecraftServer method_8503() { return server; } // getServer
    public class_26 method_17983() { return persistentStateManager; } // getPersistentStateManager
    public void method_29199(long timeOfDay) { this.timeOfDay = timeOfDay; } // setTimeOfDay

    /**
     * Builds a fresh list of the players not yet removed, where Minecraft returns its own live
     * player list.
     */
    @Override public List<class_3222> method_18456() { // getPlayers
        List<class_3222> out = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_3222 p && !p.method_31481()) out.add(p);
        return out;
    }

    /**
     * Spawns nothing and always returns 0 in this stub, unlike Minecraft, which sends the
     * particles to nearby players and returns how many were sent them.
     */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { // spawnParticles (inert)
        return 0;
    }

    /** Host: one tick: time, entities (players too), block-entity tickers, then removal of discarded entities. */
    public void tickHost() {
        time++;
        timeOfDay++;
        for (class_1297 e : new ArrayList<>(entities)) if (!e.method_31481()) e.method_5773();
        for (class_2586 be : new ArrayList<>(blockEntities.values())) if (!be.method_11015()) tickBlockEntity(be);
        entities.removeIf(class_1297::method_31481);
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2586> void tickBlockEntity(T be) {
        class_2680 state = be.method_11010();
        if (!(state.method_26204() instanceof class_2343 provider)) return;
        class_5558<T> ticker = provider.method_31645(this, state, (class_2591<T>) be.method_11017());
        if (ticker != null) ticker.method_31663(this, be.method_11016(), state, be);
    }

    /** Host: writes time, set blocks, block entities, non-player entities and persistent states. */
    public void writeHost(class_2487 nbt) {
        nbt.method_10544("Time", time);
        nbt.method_10544("TimeOfDay", timeOfDay);
        class_2487 blocksNbt = new class_2487();
        blocks.forEach((key, state) -> blocksNbt.method_10582(Long.toString(key), state.idHost()));
        nbt.method_10566("Blocks", blocksNbt);
        class_2487 bes = new class_2487();
        blockEntities.forEach((key, be) -> bes.method_10566(Long.toString(key), be.method_38244(REGISTRIES)));
        nbt.method_10566("BlockEntities", bes);
        class_2499 list = new class_2499();
        for (class_1297 e : entities) {
            if (e instanceof class_1657 || e.method_31481()) continue;
            class_2487 en = e.method_5647(new class_2487());
            en.method_10582("id", class_7923.field_41177.method_10221(e.method_5864()).toString());
            list.add(en);
        }
        nbt.method_10566("Entities", list);
        class_2487 data = new class_2487();
        persistentStateManager.write(data);
        nbt.method_10566("Data", data);
    }

    /** Host: reads what writeHost wrote; block entities are created by their blocks, then read their NBT. */
    public void readHost(class_2487 nbt) {
        time = nbt.method_10537("Time");
        timeOfDay = nbt.method_10537("TimeOfDay");
        class_2487 blocksNbt = nbt.method_10562("Blocks");
        for (String key : blocksNbt.method_10541()) {
            class_2680 state = class_2680.parseHost(blocksNbt.method_10558(key));
            if (state != null) method_8652(class_2338.method_10092(Long.parseLong(key)), state, 3);
        }
        class_2487 bes = nbt.method_10562("BlockEntities");
        for (String key : bes.method_10541()) {
            class_2586 be = blockEntities.get(Long.parseLong(key));
            if (be != null) be.method_11014(bes.method_10562(key), REGISTRIES);
        }
        class_2499 list = nbt.method_10554("Entities", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 en = list.method_10602(i);
            class_1299<?> type = class_7923.field_41177.method_10223(class_2960.method_60654(en.method_10558("id")));
            class_1297 e = type == null ? null : type.method_5883(this);
            if (e == null) continue;
            e.method_5651(en);
            method_8649(e);
        }
        persistentStateManager.read(nbt.method_10562("Data"));
    }
}
