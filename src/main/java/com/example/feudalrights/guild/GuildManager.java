/*
 * Keeps guilds as saved world data: a list of Guild records and a player-to-guild map, which
 * createGuild and joinGuild update together before calling method_80. Every 100 ticks, tick walks
 * all members and gives each online one potion effects that depend on guild type and level.
 * method_75 writes the list under "Guilds", and createFromNbt reads it back and rebuilds the map,
 * which is never stored. getServerState loads or creates the instance kept under "feudal_guilds".
 */
package com.example.feudalrights.guild;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7225;

public class GuildManager extends class_18 {

    public enum GuildType {
        WARRIOR("Воины"),
        MINER("Шахтеры"),
        MERCHANT("Торговцы");

        public final String displayName;
        GuildType(String name) { this.displayName = name; }
    }

    public static class Guild {
        public String name;
        public GuildType type;
        public int level = 1;
        public int xp = 0;
        public Set<UUID> members = new HashSet<>();

        public Guild(String name, GuildType type, UUID founder) {
            this.name = name;
            this.type = type;
            this.members.add(founder);
        }

        public Guild() {} // Для NBT

        public int getXpForNextLevel() {
            return level * 1500;
        }

        /**
         * Surplus xp carries over level-ups, and levelling stops at 10, after which xp only grows.
         * At level 1 with 0 xp, addXp(4000) passes 1500 and leaves level 2 with 2500, short of the
         * 3000 that level needs.
         */
        public void addXp(int amount) {
            this.xp += amount;
            while (this.level < 10 && this.xp >= getXpForNextLevel()) {
                this.xp -= getXpForNextLevel();
                this.level++;
            }
        }
    }

    private final List<Guild> guilds = new ArrayList<>();
    private final Map<UUID, Guild> playerGuildCache = new HashMap<>();

    public void createGuild(String name, GuildType type, UUID founder) {
        // A founder already in a guild makes this a silent no-op.
        if (getGuild(founder) != null) return;
        Guild g = new Guild(name, type, founder);
        guilds.add(g);
        playerGuildCache.put(founder, g);
        method_80();
    }

    public Guild getGuild(UUID player) {
        return playerGuildCache.get(player);
    }

    public Guild getGuildByName(String name) {
        // Case-insensitive; the first match in creation order wins.
        for (Guild g : guilds) if (g.name.equalsIgnoreCase(name)) return g;
        return null;
    }

    public void joinGuild(Guild g, UUID player) {
        if (g == null || g.members.contains(player)) return;

        Guild old = playerGuildCache.get(player);
        // The player leaves the old guild first; a guild left with no members stays in the list.
        if (old != null) old.members.remove(player);

        g.members.add(player);
        playerGuildCache.put(player, g);
        method_80();
    }

    // --- БАФФЫ ---
    public void tick(class_3218 world) {
        // Runs on every 100th value of method_8510. Effects last 220 ticks, so each refresh lands
        // before the previous one runs out.
        if (world.method_8510() % 100 != 0) return;

        for (Guild g : guilds) {
            for (UUID memberId : g.members) {
                class_3222 player = world.method_8503().method_3760().method_14602(memberId);
                // Members not found by method_14602 are skipped, as are players for whom
                // method_7325 is true.
                if (player != null && !player.method_7325()) {
                    applyGuildBuffs(player, g);
                }
            }
        }
    }

    private void applyGuildBuffs(class_3222 player, Guild g) {
        int duration = 220;

        // Each type adds one effect at levels 2, 5 and 8. Amplifier 1, used for the MINER level-5
        // and MERCHANT level-8 effects, means level II.
        switch (g.type) {
            case WARRIOR:
                if (g.level >= 2) player.method_6092(new class_1293(class_1294.field_5907, duration, 0, false, false));
                if (g.level >= 5) player.method_6092(new class_1293(class_1294.field_5910, duration, 0, false, false));
                if (g.level >= 8) player.method_6092(new class_1293(class_1294.field_5924, duration, 0, false, false));
                break;
            case MINER:
                if (g.level >= 2) player.method_6092(new class_1293(class_1294.field_5925, duration, 0, false, false));
                if (g.level >= 5) player.method_6092(new class_1293(class_1294.field_5917, duration, 1, false, false));
                if (g.level >= 8) player.method_6092(new class_1293(class_1294.field_5918, duration, 0, false, false));
                break;
            case MERCHANT:
                if (g.level >= 2) player.method_6092(new class_1293(class_1294.field_5904, duration, 0, false, false));
                if (g.level >= 5) player.method_6092(new class_1293(class_1294.field_18980, duration, 0, false, false));
                if (g.level >= 8) player.method_6092(new class_1293(class_1294.field_5926, duration, 1, false, false));
                break;
        }
    }

    // --- СОХРАНЕНИЕ ---
    public static GuildManager getServerState(class_3218 world) {
        // Goes through the server's method_30002 world whichever world is passed, so all callers
        // share one instance.
        return world.method_8503().method_30002().method_17983().method_17924(
                new class_18.class_8645<>(GuildManager::new, GuildManager::createFromNbt, null),
                "feudal_guilds"
        );
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (Guild g : guilds) {
            class_2487 tag = new class_2487();
            tag.method_10582("Name", g.name);
            tag.method_10582("Type", g.type.name());
            tag.method_10569("Level", g.level);
            tag.method_10569("XP", g.xp);

            class_2499 members = new class_2499();
            g.members.forEach(uuid -> members.add(class_2519.method_23256(uuid.toString())));
            tag.method_10566("Members", members);
            list.add(tag);
        }
        nbt.method_10566("Guilds", list);
        return nbt;
    }

    public static GuildManager createFromNbt(class_2487 nbt, class_7225.class_7874 registries) {
        GuildManager gm = new GuildManager();
        if (nbt.method_10545("Guilds")) {
            // Type 10 requests a list of compounds, and type 8 below requests a list of strings,
            // matching what method_75 writes.
            class_2499 list = nbt.method_10554("Guilds", 10);
            for (int i = 0; i < list.size(); i++) {
                class_2487 tag = list.method_10602(i);
                Guild g = new Guild();
                g.name = tag.method_10558("Name");
                // An unknown type name falls back to WARRIOR instead of failing the load.
                try { g.type = GuildType.valueOf(tag.method_10558("Type")); } catch (Exception e) { g.type = GuildType.WARRIOR; }
                g.level = tag.method_10550("Level");
                g.xp = tag.method_10550("XP");

                class_2499 members = tag.method_10554("Members", 8);
                for (int j = 0; j < members.size(); j++) {
                    UUID id = UUID.fromString(members.method_10608(j));
                    g.members.add(id);
                    // A UUID found in two saved guilds stays in both member sets, but the map
                    // keeps the later guild.
                    gm.playerGuildCache.put(id, g);
                }
                gm.guilds.add(g);
            }
        }
        return gm;
    }
}
