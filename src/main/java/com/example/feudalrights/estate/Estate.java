/*
 * Models one player's claim: its chunk keys, level-driven limits, era progression fed by influence
 * and revelations, stability, protection and siege timers, trust and liege links, and conversion
 * to and from class_2487. The center's chunk key is added by the constructor, refused by
 * unclaimChunk and re-added after fromNbt. Admin estates bypass most rules: canClaim always
 * passes, there is a 10000-chunk cap, decay is zero, the estate is always protected and startSiege
 * is ignored. Time arguments are world ticks compared with the stored expiry and siege end.
 */
package com.example.feudalrights.estate;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2503;
import net.minecraft.class_2512;
import net.minecraft.class_7225;

public class Estate {
    private final UUID ownerId;
    private final class_2338 center;
    /**
     * Cached so that unclaimChunk can refuse to remove the center chunk.
     */
    private final long centerChunkLong;
    private String name = "New Estate";
    /**
     * Protection lasts until this world time, so at 0 it has lapsed until addProtectionTime or
     * extendProtection raises it.
     */
    private long protectionExpiryTime = 0;
    private int level = 1;
    private String ownerPlayerName = "Unknown";
    private int extraRadiusBought = 0;
    /**
     * changeStability keeps this within [0, 100], and isProtected requires it to be above 20.
     */
    private float stability = 100.0f;
    private int influencePoints = 0;
    private Era currentEra = Era.STONE_AGE;
    /**
     * Revelations banked toward the next era. tryAdvanceEra subtracts the revelation cost, whereas
     * influence is only compared and never spent.
     */
    private int storedRevelations = 0;

    private final Set<Long> claimedChunks = new HashSet<>(); 
    private final Set<UUID> trustedPlayers = new HashSet<>();
    /**
     * A siege lasts until this world time; the default of 0 means no siege has been started.
     */
    private long siegeEndTime = 0;
    private UUID liegeId = null;
    private int customColor = 0xFFFFFFFF; // Default white
    private boolean isAdmin = false;
    private class_1799 bannerStack = class_1799.field_8037;

    public Estate(UUID ownerId, class_2338 center) {
        this.ownerId = ownerId;
        this.center = center;
        this.centerChunkLong = class_1923.method_37232(center);
        this.claimedChunks.add(this.centerChunkLong);
    }

    public Era getEra() { return currentEra; }
    public int getStoredRevelations() { return storedRevelations; }

    /**
     * Adds one revelation and then tries to advance, so the result tells the caller whether the
     * era changed.
     */
    public boolean addRevelationContribution() {
        this.storedRevelations++;
        return tryAdvanceEra();
    }

    /**
     * A next() that returns the same era marks the last era. For example, with 150 influence and 3
     * revelations against a next era costing 100 and 2, the era advances and revelations fall to 1
     * while influence stays at 150. At most one era is gained per call.
     */
    public boolean tryAdvanceEra() {
        Era next = currentEra.next();
        if (next == currentEra) return false;
        if (influencePoints >= next.influenceCost && storedRevelations >= next.revelationsCost) {
            currentEra = next;
            storedRevelations -= next.revelationsCost;
            return true;
        }
        return false;
    }

    public boolean addInfluence(int amount) {
        this.influencePoints += amount;
        return tryAdvanceEra();
    }

    /**
     * Floors at zero, so 30 minus 50 leaves 0.
     */
    public void consumeInfluence(int amount) {
        this.influencePoints = Math.max(0, this.influencePoints - amount);
    }

    /**
     * Levels stop at 5. The switches below cover levels 1 to 5 and fall back to a default for any
     * other value, such as one set through setLevel.
     */
    public void upgrade() { if (this.level < 5) this.level++; }

    /**
     * The limits are (2*level+1)^2, so level 2 allows a 5x5 area of 25 chunks.
     */
    public int getMaxClaimedChunks() {
        if (isAdmin) return 10000;
        return switch (level) {
            case 1 -> 9;
            case 2 -> 25;
            case 3 -> 49;
            case 4 -> 81;
            case 5 -> 121;
            default -> 9;
        };
    }

    public int getChunkClaimCost() {
        // A single center chunk costs 12 and nine chunks cost 28.
        return 10 + (this.claimedChunks.size() * 2); // 10 + 2 per existing chunk
    }

    /**
     * Admins skip every check, including duplicates and adjacency. Other estates need a new chunk,
     * a count below the cap and an edge shared with a claimed chunk; diagonal contact alone is not
     * enough.
     */
    public boolean canClaim(class_1923 pos) {
        if (isAdmin) return true;
        if (claimedChunks.size() >= getMaxClaimedChunks()) return false;
        long p = pos.method_8324();
        if (claimedChunks.contains(p)) return false;
        return claimedChunks.contains(class_1923.method_8331(pos.field_9181 + 1, pos.field_9180)) ||
               claimedChunks.contains(class_1923.method_8331(pos.field_9181 - 1, pos.field_9180)) ||
               claimedChunks.contains(class_1923.method_8331(pos.field_9181, pos.field_9180 + 1)) ||
               claimedChunks.contains(class_1923.method_8331(pos.field_9181, pos.field_9180 - 1));
    }

    /**
     * Performs none of canClaim's checks.
     */
    public void claimChunk(class_1923 pos) { this.claimedChunks.add(pos.method_8324()); }

    /**
     * Adds the square of side 2*radius+1 around the center chunk without checking the cap, so
     * radius 1 adds up to 9 keys. The shift by 4 floors block coordinates to chunks, so block -1
     * lands in chunk -1.
     */
    public void claimArea(int radiusChunks) {
        int cx = this.center.method_10263() >> 4;
        int cz = this.center.method_10260() >> 4;
        for (int x = -radiusChunks; x <= radiusChunks; x++) {
            for (int z = -radiusChunks; z <= radiusChunks; z++) {
                this.claimedChunks.add(class_1923.method_8331(cx + x, cz + z));
            }
        }
    }

    public void unclaimChunk(class_1923 pos) {
        long p = pos.method_8324();
        // Removing the center chunk is silently ignored.
        if (p != this.centerChunkLong) this.claimedChunks.remove(p);
    }

    /**
     * Returns the backing set itself, so edits made through it change this estate directly.
     */
    public Set<Long> getClaimedChunks() { return claimedChunks; }
    public boolean contains(class_2338 pos) { return this.claimedChunks.contains(class_1923.method_37232(pos)); }

    public int getExtraRadiusBought() { return extraRadiusBought; }
    public void addExtraRadius(int amount) { this.extraRadiusBought += amount; }

    public float getStabilityDecayRate() {
        if (isAdmin) return 0.0f;
        // Decay grows with size: 9 chunks give 0.01 + 0.045 = 0.055.
        return 0.01f + (claimedChunks.size() * 0.005f);
    }

    public class_1792 getRequiredUpkeepMaterial() {
        if (isAdmin) return class_1802.field_8162; // Admins need no upkeep item
        return switch (level) {
            case 1 -> class_1802.field_8162;
            case 2 -> class_1802.field_20412;
            case 3 -> class_1802.field_8620;
            case 4 -> class_1802.field_8281;
            case 5 -> class_1802.field_8477;
            default -> class_1802.field_8162;
        };
    }

    public class_1792 getMaintenanceItem() { return getRequiredUpkeepMaterial(); }
    /**
     * Both costs scale linearly, so level 3 needs 96 gold and 300 influence.
     */
    public int getUpgradeCostGold() { return this.level * 32; }
    public int getUpgradeCostInfluence() { return this.level * 100; }
    public int getUpgradeCost() { return getUpgradeCostGold(); }

    public float getStability() { return stability; }
    /**
     * For example, 95 plus 10 gives 100 and 5 minus 10 gives 0.
     */
    public void changeStability(float amount) { this.stability = Math.max(0, Math.min(100, this.stability + amount)); }
    public int getInfluencePoints() { return influencePoints; }

    public int getLevel() { return level; }
    public void setLevel(int l) { this.level = l; }
    public long getProtectionExpiryTime() { return protectionExpiryTime; }
    /**
     * Adds to the stored expiry even when it has already passed, unlike extendProtection.
     */
    public void addProtectionTime(long duration) { this.protectionExpiryTime += duration; }
    /**
     * A lapsed expiry restarts from the current time. With an expiry of 100, a time of 500 and a
     * duration of 200, the result is 700; an expiry of 600 would give 800.
     */
    public void extendProtection(long currentWorldTime, long duration) {
        if (this.protectionExpiryTime < currentWorldTime) this.protectionExpiryTime = currentWorldTime + duration;
        else this.protectionExpiryTime += duration;
    }

    public class_2338 getCenter() { return center; }
    public UUID getOwnerId() { return ownerId; }
    public String getOwnerPlayerName() { return ownerPlayerName; }
    public void setOwnerPlayerName(String name) { this.ownerPlayerName = name; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    /**
     * For example, at time 1000 with an expiry of 2000, a siege end of 900 and stability 25, the
     * estate is protected; at stability exactly 20 it is not.
     */
    public boolean isProtected(long time) { 
        if (isAdmin) return true;
        // Only protected if time is within bounds AND stability is healthy
        return time < this.protectionExpiryTime && time >= this.siegeEndTime && this.stability > 20.0f; 
    }

    /**
     * Replaces any current siege end rather than extending it.
     */
    public void startSiege(long time, int duration) { 
        if (isAdmin) return; // Admin estates cannot be sieged
        this.siegeEndTime = time + duration; 
    }
    /**
     * Holds only strictly before siegeEndTime, so it is false at the default 0 for any
     * non-negative time.
     */
    public boolean isUnderSiege(long time) { return time < this.siegeEndTime; }

    public void addTrusted(UUID id) { trustedPlayers.add(id); }
    public void removeTrusted(UUID id) { trustedPlayers.remove(id); }
    /**
     * The owner counts as trusted without being in trustedPlayers.
     */
    public boolean isTrusted(UUID id) { return ownerId.equals(id) || trustedPlayers.contains(id); }

    public UUID getLiegeId() { return liegeId; }
    public void setLiegeId(UUID liegeId) { this.liegeId = liegeId; }
    public void setCustomColor(int color) { this.customColor = color; }
    public int getCustomColor() { return customColor; }

    public void setAdmin(boolean admin) { this.isAdmin = admin; }
    public boolean isAdmin() { return isAdmin; }

    /**
     * Any level outside 1 to 5 falls back to 15.
     */
    public int getRadius() { 
        if (isAdmin) return 300; // Large radius for admin claims
        return switch (level) {
            case 1 -> 30 ; case 2 -> 45; case 3 -> 60; case 4 -> 80; case 5 -> 100; default -> 15;
        }; 
    }

    public int getMaxPopulation() { return 5 * level; }

    /**
     * Null is replaced with field_8037, the initial value, so getBannerStack never returns null.
     */
    public void setBannerStack(class_1799 stack) { this.bannerStack = stack != null ? stack.method_7972() : class_1799.field_8037; }
    public class_1799 getBannerStack() { return bannerStack; }

    /**
     * Liege and Banner are written only when set, and fromNbt keeps the defaults when they are
     * absent. The era is stored by its enum name.
     */
    public class_2487 writeNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        nbt.method_25927("Owner", ownerId);
        nbt.method_10566("Center", class_2512.method_10692(center));
        nbt.method_10582("Name", name);
        nbt.method_10544("ProtectionExpiry", protectionExpiryTime);
        nbt.method_10569("Level", level);
        nbt.method_10582("OwnerName", ownerPlayerName);
        nbt.method_10548("Stability", stability);
        nbt.method_10569("Influence", influencePoints);
        nbt.method_10544("SiegeEnd", siegeEndTime);
        nbt.method_10569("ExtraRadius", extraRadiusBought);
        if (liegeId != null) nbt.method_25927("Liege", liegeId);
        nbt.method_10569("CustomColor", customColor);
        nbt.method_10556("IsAdmin", isAdmin);
        nbt.method_10582("Era", currentEra.name());
        nbt.method_10569("StoredRevelations", storedRevelations);
        if (!bannerStack.method_7960()) {
            nbt.method_10566("Banner", bannerStack.method_57358(registryLookup));
        }
        
        // Each UUID is wrapped in its own compound under "uuid", which matches the element type 10
        // that fromNbt reads.
        class_2499 trustedList = new class_2499();
        for (UUID uuid : trustedPlayers) {
            class_2487 tag = new class_2487();
            tag.method_25927("uuid", uuid);
            trustedList.add(tag);
        }
        nbt.method_10566("Trusted", trustedList);

        // Each chunk key is stored as a class_2503 element, which fromNbt reads back as list type
        // 4.
        class_2499 chunksList = new class_2499();
        for (Long chunkLong : claimedChunks) {
            chunksList.add(class_2503.method_23251(chunkLong));
        }
        nbt.method_10566("Claims", chunksList);
        
        return nbt;
    }

    /**
     * Builds through the constructor so that the center chunk is claimed first. Name,
     * ProtectionExpiry, Level and ExtraRadius are read without a presence check; the other keys
     * keep the constructor defaults when absent.
     */
    public static Estate fromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        // A missing Center falls back to class_2338.field_10980.
        Estate estate = new Estate(nbt.method_25926("Owner"), class_2512.method_10691(nbt, "Center").orElse(class_2338.field_10980));
        estate.name = nbt.method_10558("Name");
        estate.protectionExpiryTime = nbt.method_10537("ProtectionExpiry");
        estate.level = nbt.method_10550("Level");
        estate.extraRadiusBought = nbt.method_10550("ExtraRadius");
        if (nbt.method_10545("OwnerName")) estate.ownerPlayerName = nbt.method_10558("OwnerName");
        if (nbt.method_10545("Stability")) estate.stability = nbt.method_10583("Stability");
        if (nbt.method_10545("Influence")) estate.influencePoints = nbt.method_10550("Influence");
        if (nbt.method_10545("SiegeEnd")) estate.siegeEndTime = nbt.method_10537("SiegeEnd");
        if (nbt.method_10545("Liege")) estate.liegeId = nbt.method_25926("Liege");
        if (nbt.method_10545("CustomColor")) estate.customColor = nbt.method_10550("CustomColor");
        if (nbt.method_10545("IsAdmin")) estate.isAdmin = nbt.method_10577("IsAdmin");
        // An unknown era name is ignored, leaving STONE_AGE.
        if (nbt.method_10545("Era")) { try { estate.currentEra = Era.valueOf(nbt.method_10558("Era")); } catch (IllegalArgumentException ignored) {} }
        if (nbt.method_10545("StoredRevelations")) estate.storedRevelations = nbt.method_10550("StoredRevelations");
        if (nbt.method_10545("Banner")) {
            estate.bannerStack = class_1799.method_57360(registryLookup, nbt.method_10580("Banner")).orElse(class_1799.field_8037);
        }

        if (nbt.method_10573("Trusted", 9)) {
            class_2499 list = nbt.method_10554("Trusted", 10);
            for (int i = 0; i < list.size(); i++) estate.trustedPlayers.add(list.method_10602(i).method_25926("uuid"));
        }
        if (nbt.method_10573("Claims", 9)) {
            class_2499 list = nbt.method_10554("Claims", 4);
            for (int i = 0; i < list.size(); i++) {
                // Elements that are not class_2503 are skipped.
                if (list.method_10534(i) instanceof class_2503 nl) {
                    estate.claimedChunks.add(nl.method_10699());
                }
            }
        }
        // Re-adds the center chunk in case the saved Claims lacked it.
        estate.claimedChunks.add(class_1923.method_37232(estate.center));
        return estate;
    }
}
