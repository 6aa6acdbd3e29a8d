/*
 * Holds every player's skill XP, unlocked perks, class, honor and race in five UUID-keyed maps
 * inside one class_18 instance obtained through getServerState. Each mutator changes its map and
 * then calls method_80; method_75 writes all five maps under the tags Skills, Perks, Classes,
 * Honor and Races, and createFromNbt rebuilds a new manager from the same tags. Levels are derived
 * from XP on every read rather than stored, and perk unlocking checks level and parent through
 * ModPerks. Reads for unknown players fall back to defaults without adding entries.
 */
package com.example.feudalrights.skills;

import com.example.feudalrights.race.Race;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public class SkillManager extends class_18 {
    /**
     * Per player, skill string to raw XP; a player's inner map is created only when addXP first
     * runs for them.
     */
    private final Map<UUID, Map<String, Integer>> playerSkills = new HashMap<>();
    /**
     * Holds ModPerks constant names, not the constants, which is also the form written to and read
     * from the saved list.
     */
    private final Map<UUID, Set<String>> unlockedPerks = new HashMap<>();
    /**
     * Missing entries read as "NONE"; resetClass stores "NONE" explicitly, which gives the same
     * getPlayerClass result.
     */
    private final Map<UUID, String> playerClasses = new HashMap<>();
    private final Map<UUID, Integer> playerHonor = new HashMap<>();
    private final Map<UUID, Race> playerRaces = new HashMap<>();

    public static final String MINING = "mining";
    public static final String COMBAT = "combat";
    public static final String FARMING = "farming";
    public static final String ROGUE = "rogue";
    public static final String BLACKSMITH = "blacksmith";
    public static final String RANGER = "ranger";
    public static final String MAGIC = "magic";
    public static final String ALCHEMIST = "alchemist";
    public static final String BEASTMASTER = "beastmaster";

    /**
     * Clears XP and perks but leaves honor and race untouched.
     */
    public void resetClass(UUID player) {
        playerClasses.put(player, "NONE");
        playerSkills.remove(player);
        unlockedPerks.remove(player);
        this.method_80();
    }

    public void addXP(UUID player, String skill, int amount) {
        // putIfAbsent before get makes sure the inner map exists, so a player's first XP in any
        // skill does not meet null.
        playerSkills.putIfAbsent(player, new HashMap<>());
        Map<String, Integer> skills = playerSkills.get(player);
        // amount is added unchecked: a negative value lowers XP, and plain int addition wraps past
        // Integer.MAX_VALUE.
        int oldXp = skills.getOrDefault(skill, 0);
        skills.put(skill, oldXp + amount);
        this.method_80();
    }

    /**
     * Unknown players get an empty throwaway map and so 0, with nothing stored.
     */
    public int getXP(UUID player, String skill) {
        return playerSkills.getOrDefault(player, new HashMap<>()).getOrDefault(skill, 0);
    }

    public int getLevel(UUID player, String skill) {
        // Level n needs 100 × n² XP: 399 XP gives sqrt(3.99) ≈ 1.997, truncated to 1, while 400
        // gives exactly 2 and 2500 gives 5. Negative XP makes sqrt return NaN, which the int cast
        // turns into 0.
        return (int) Math.sqrt((double) getXP(player, skill) / 100);
    }

    public float getPowerMultiplier(UUID player, String skill) {
        int level = getLevel(player, skill);
        // Each level adds 4%: level 5 yields 1.2 and level 10 yields 1.4, with no cap other than
        // the level itself.
        return 1.0f + (level * 0.04f);
    }

    /**
     * className is stored without any check; StaminaManager compares it to ROGUE, so class strings
     * must match these constants exactly for such checks to hit.
     */
    public void setClass(UUID player, String className) {
        playerClasses.put(player, className);
        this.method_80();
    }

    public String getPlayerClass(UUID player) {
        return playerClasses.getOrDefault(player, "NONE");
    }

    public void setRace(UUID player, Race race) {
        playerRaces.put(player, race);
        this.method_80();
    }

    public Race getRace(UUID player) {
        return playerRaces.getOrDefault(player, Race.NONE);
    }

    public int getHonor(UUID player) { return playerHonor.getOrDefault(player, 0); }

    public void addHonor(UUID player, int amount) {
        int current = getHonor(player);
        // Clamped to -100..100 after adding: 90 plus 25 stores 100, and -95 minus 10 stores -100.
        playerHonor.put(player, Math.max(-100, Math.min(100, current + amount)));
        this.method_80();
    }

    /**
     * Compares by perk.name(), the same strings unlockPerk stores and createFromNbt restores.
     */
    public boolean hasPerk(UUID player, ModPerks perk) {
        return unlockedPerks.getOrDefault(player, Collections.emptySet()).contains(perk.name());
    }

    public boolean unlockPerk(UUID player, ModPerks perk) {
        // Checks run in this order and return false before any change: already owned, skill level
        // below requiredLevel, then parent not owned. For example MINER_AUTO_SMELT needs at least
        // 3600 mining XP and MINER_HASTE already owned.
        if (hasPerk(player, perk)) return false;
        if (getLevel(player, perk.requiredSkill) < perk.requiredLevel) return false;
        if (perk.parent != null && !hasPerk(player, perk.parent)) return false;

        // Reached only when all three checks pass, so method_80 runs just for real unlocks.
        unlockedPerks.putIfAbsent(player, new HashSet<>());
        unlockedPerks.get(player).add(perk.name());
        this.method_80();
        return true;
    }

    public Set<String> getPlayerPerks(UUID player) {
        // Returns the stored set itself when one exists, so a caller's changes alter state without
        // method_80; a player with no perks gets a new empty set that is not stored.
        return unlockedPerks.getOrDefault(player, new HashSet<>());
    }

    /**
     * Writes each map as its own compound keyed by the player's UUID string; these tag names must
     * match the ones createFromNbt reads.
     */
    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        class_2487 skillsTag = new class_2487();
        // Each player's skills become a nested compound of skill string to integer XP.
        playerSkills.forEach((uuid, skills) -> {
            class_2487 tag = new class_2487();
            skills.forEach(tag::method_10569);
            skillsTag.method_10566(uuid.toString(), tag);
        });
        nbt.method_10566("Skills", skillsTag);

        class_2487 perksTag = new class_2487();
        unlockedPerks.forEach((uuid, perks) -> {
            class_2499 list = new class_2499();
            // Perks are saved as a list of string elements, which is the element type
            // createFromNbt asks for when reading them back.
            perks.forEach(perk -> list.add(class_2519.method_23256(perk)));
            perksTag.method_10566(uuid.toString(), list);
        });
        nbt.method_10566("Perks", perksTag);

        class_2487 clsTag = new class_2487();
        playerClasses.forEach((uuid, className) -> clsTag.method_10582(uuid.toString(), className));
        nbt.method_10566("Classes", clsTag);

        class_2487 hnrTag = new class_2487();
        playerHonor.forEach((uuid, honor) -> hnrTag.method_10569(uuid.toString(), honor));
        nbt.method_10566("Honor", hnrTag);

        class_2487 raceTag = new class_2487();
        // Races are saved by enum name and restored with Race.valueOf, so a Race constant must
        // keep its name for saved entries to load.
        playerRaces.forEach((uuid, race) -> raceTag.method_10582(uuid.toString(), race.name()));
        nbt.method_10566("Races", raceTag);

        return nbt;
    }

    /**
     * Each tag is optional, so a compound missing some tags still loads the rest, with those maps
     * left empty. A key that is not a valid UUID string makes UUID.fromString throw, and an
     * unknown race name makes Race.valueOf throw, ending the load.
     */
    public static SkillManager createFromNbt(class_2487 nbt, class_7225.class_7874 registries) {
        SkillManager manager = new SkillManager();
        if (nbt.method_10545("Skills")) {
            class_2487 tag = nbt.method_10562("Skills");
            for (String key : tag.method_10541()) {
                UUID uuid = UUID.fromString(key);
                class_2487 skillTag = tag.method_10562(key);
                Map<String, Integer> map = new HashMap<>();
                // Reads every skill entry as an int, restoring the shape method_75 wrote.
                for (String skill : skillTag.method_10541()) map.put(skill, skillTag.method_10550(skill));
                manager.playerSkills.put(uuid, map);
            }
        }
        if (nbt.method_10545("Perks")) {
            class_2487 tag = nbt.method_10562("Perks");
            for (String key : tag.method_10541()) {
                UUID uuid = UUID.fromString(key);
                // 8 is the NBT string element type
                class_2499 list = tag.method_10554(key, 8);
                Set<String> set = new HashSet<>();
                for (int i = 0; i < list.size(); i++) set.add(list.method_10608(i));
                manager.unlockedPerks.put(uuid, set);
            }
        }
        if (nbt.method_10545("Classes")) {
            class_2487 tag = nbt.method_10562("Classes");
            for (String key : tag.method_10541()) manager.playerClasses.put(UUID.fromString(key), tag.method_10558(key));
        }
        if (nbt.method_10545("Honor")) {
            class_2487 tag = nbt.method_10562("Honor");
            for (String key : tag.method_10541()) manager.playerHonor.put(UUID.fromString(key), tag.method_10550(key));
        }
        if (nbt.method_10545("Races")) {
            class_2487 tag = nbt.method_10562("Races");
            for (String key : tag.method_10541()) manager.playerRaces.put(UUID.fromString(key), Race.valueOf(tag.method_10558(key)));
        }
        return manager;
    }

    /**
     * Fetches or creates the shared instance stored under "feudal_skills": SkillManager::new
     * supplies an empty manager when nothing is saved, and createFromNbt loads an existing one.
     * Callers such as StaminaManager.tick call this on each use instead of keeping the result.
     */
    public static SkillManager getServerState(class_3218 world) {
        return world.method_8503().method_30002().method_17983().method_17924(
                new class_18.class_8645<>(SkillManager::new, SkillManager::createFromNbt, null), "feudal_skills"
        );
    }
}
