/*
 * Stores every estate together with a treasury, a tax rate and a tick counter, and works out ranks
 * from the liege each estate names. A player is a lord with ten or more vassal estates, and a king
 * with four or more vassal estates whose owners are lords. tick adds one influence to each
 * non-admin estate every 1200 calls while players are online, or every 6000 otherwise, and
 * broadcasts any era an estate reaches. Tax and treasury amounts are kept in hundredths of a unit.
 * Every change calls method_80, and method_75 and createFromNbt write and read the same keys.
 */
package com.example.feudalrights.estate;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

public class EstateManager extends class_18 {
    /**
     * List order decides which estate is returned whenever a lookup stops at its first match.
     */
    private final List<Estate> estates = new ArrayList<>();

    /**
     * Held in hundredths: 250 here reads as a balance of 2.
     */
    private long kingTreasury = 0L;
    /**
     * A fraction of each payment, so the default of 0.10 credits one tenth to the treasury.
     */
    private double taxRate = 0.10D;
    private long royalIncome = 0L;

    /**
     * Saved with the state, so a half-counted interval carries over a reload instead of starting
     * again.
     */
    private int tickCounter = 0;
    // Influence tick intervals with and without players online
    private static final int ACTIVE_TICK_INTERVAL = 1200;
    private static final int INACTIVE_TICK_INTERVAL = 6000;

    public EstateManager() {}

    public net.minecraft.class_2561 getTitle(UUID playerId) {
        if (this.isKing(playerId)) {
            return net.minecraft.class_2561.method_43471("title.feudalrights.king");
        } else if (this.isLord(playerId)) {
            return net.minecraft.class_2561.method_43471("title.feudalrights.lord");
        } else {
            return net.minecraft.class_2561.method_43471("title.feudalrights.freeman");
        }
    }

    public boolean isLord(UUID playerId) {
        // Counts estates, not owners, so one player owning ten vassal estates makes the liege a
        // lord.
        return getVassalCount(playerId) >= 10;
    }

    /**
     * Runs isLord for every estate, and isLord scans the whole list again, so the cost grows with
     * the square of the estate count.
     */
    public boolean isKing(UUID playerId) {
        int lordVassals = 0;
        for (Estate vassalEstate : estates) {
            if (playerId.equals(vassalEstate.getLiegeId()) && isLord(vassalEstate.getOwnerId())) {
                lordVassals++;
            }
        }
        return lordVassals >= 4;
    }

    public void tick(MinecraftServer server) {
        boolean playersOnline = !server.method_3760().method_14571().isEmpty();
        int currentInterval = playersOnline ? ACTIVE_TICK_INTERVAL : INACTIVE_TICK_INTERVAL;
        tickCounter++;
        // With >=, a counter that built up under the 6000 interval fires on the next call once
        // players join and the interval drops to 1200.
        if (tickCounter >= currentInterval) {
            tickCounter = 0;
            for (Estate estate : estates) {
                if (!estate.isAdmin()) {
                    boolean advanced = estate.addInfluence(1);
                    if (advanced) {
                        server.method_3760().method_43514(net.minecraft.class_2561.method_43469("message.feudalrights.estate.era_reached", new Object[]{estate.getName(), estate.getEra().getDisplayName()}), false);
                    }
                }
            }
            // method_80 is called once for the whole round, not once per estate.
            this.method_80();
        }
    }

    /**
     * If several players qualify, list order picks one; null means there is no king.
     */
    public UUID getKingId() {
        for (Estate e : estates) {
            if (isKing(e.getOwnerId())) return e.getOwnerId();
        }
        return null;
    }

    private int getVassalCount(UUID liegeId) {
        int count = 0;
        for (Estate e : estates) {
            if (liegeId.equals(e.getLiegeId())) count++;
        }
        return count;
    }

    public Estate getEstateByOwner(UUID ownerId) {
        for (Estate e : estates) {
            if (e.getOwnerId().equals(ownerId)) return e;
        }
        return null;
    }

    /**
     * All owners are checked before any trust list, so a player who owns an estate gets it even
     * when an earlier estate trusts them.
     */
    public Estate getEstateForPlayer(UUID playerId) {
        for (Estate e : estates) {
            if (e.getOwnerId().equals(playerId)) return e;
        }
        for (Estate e : estates) {
            if (e.isTrusted(playerId)) return e;
        }
        return null;
    }

    public Estate getEstateAt(net.minecraft.class_2338 pos) {
        // The position is reduced to the same long key that getClaimedChunks holds, and the first
        // estate claiming that key wins.
        long chunkLong = net.minecraft.class_1923.method_37232(pos);
        for (Estate e : estates) {
            if (e.getClaimedChunks().contains(chunkLong)) return e;
        }
        return null;
    }

    /**
     * A new list, so it can be changed without touching this one, but the Estate objects in it are
     * the stored ones.
     */
    public List<Estate> getAllEstates() { return new ArrayList<>(estates); }

    public void addEstate(UUID owner, class_2338 center, String ownerName) {
        Estate newEstate = new Estate(owner, center);
        newEstate.setOwnerPlayerName(ownerName);
        estates.add(newEstate);
        this.method_80();
    }

    public void createAdminEstate(UUID tempOwnerId, class_2338 center, String name, int radiusChunks, int color) {
        Estate estate = new Estate(tempOwnerId, center);
        estate.setName(name);
        estate.setOwnerPlayerName("§c[SERVER]");
        estate.setAdmin(true);
        estate.setCustomColor(color);
        estate.setLevel(5);

        estate.claimArea(radiusChunks);

        // The new estate is not yet in the list, so only other estates lose these chunks, and the
        // admin estate takes over any overlap.
        long[] newClaims = estate.getClaimedChunks().stream().mapToLong(l -> l).toArray();
        for (Estate existing : estates) {
            for (long chunk : newClaims) { existing.getClaimedChunks().remove(chunk); }
        }

        estates.add(estate);
        this.method_80();
    }

    public void removeEstate(class_2338 center) {
        // Removes every estate with this center, and still calls method_80 when none matched.
        estates.removeIf(e -> e.getCenter().equals(center));
        this.method_80();
    }

    public void updatePlayerName(UUID playerId, String playerName) {
        boolean changed = false;
        for (Estate estate : estates) {
            if (estate.getOwnerId().equals(playerId)) {
                if (!estate.getOwnerPlayerName().equals(playerName)) {
                    estate.setOwnerPlayerName(playerName);
                    changed = true;
                }
            }
        }
        // Every estate of the owner is renamed, but method_80 runs only if a name actually
        // changed.
        if (changed) this.method_80();
    }

    public void addTaxToTreasury(int amount) {
        // amount * 100 is worked out in int and then added to the long, so 3 becomes 300
        // hundredths.
        kingTreasury += (amount * 100);
        this.method_80();
    }

    public void playerPaidTax(UUID ownerId, int amountPaid, net.minecraft.server.MinecraftServer server) {
        for (Estate e : estates) {
            if (e.getOwnerId().equals(ownerId)) {
                // Only the first estate of the owner gets the influence, and a null server skips
                // only the broadcast.
                boolean advanced = e.addInfluence(1);
                if (advanced && server != null) {
                    server.method_3760().method_43514(net.minecraft.class_2561.method_43469("message.feudalrights.estate.era_reached", new Object[]{e.getName(), e.getEra().getDisplayName()}), false);
                }
                break;
            }
        }
        // The treasury is credited even when the payer owns no estate. For example, 25 paid at
        // 0.10 gives 25 * 0.10 * 100 = 250 hundredths, which is truncated toward zero.
        long kingShare = (long) (amountPaid * taxRate * 100);
        kingTreasury += kingShare;
        this.method_80();
    }

    public long getTreasuryBalance() { return kingTreasury / 100; }

    public long withdrawTreasury() {
        // Whole units only; the fraction stays for the next claim.
        long amount = kingTreasury / 100;
        // With 250 stored, 2 is returned and 50 stays behind.
        kingTreasury -= amount * 100;
        this.method_80();
        return amount;
    }

    public void setTaxRate(double rate) {
        this.taxRate = rate;
        this.method_80();
    }

    /**
     * The world argument is used only to reach the server, and the state lives there under the key
     * feudal_estates. If no state is saved, an empty one comes from the constructor.
     */
    public static EstateManager getServerState(class_3218 world) {
        return world.method_8503().method_30002().method_17983().method_17924(
                new class_18.class_8645<>(EstateManager::new, EstateManager::createFromNbt, null), "feudal_estates");
    }

    /**
     * Estates are saved as a list of their own tags, followed by the scalar fields under the keys
     * that createFromNbt reads.
     */
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        net.minecraft.class_2499 list = new net.minecraft.class_2499();
        for (Estate estate : estates) list.add(estate.writeNbt(new class_2487(), registryLookup));
        nbt.method_10566("Estates", list);
        nbt.method_10544("Treasury", kingTreasury);
        nbt.method_10549("TaxRate", taxRate);
        nbt.method_10544("RoyalIncome", royalIncome);
        nbt.method_10569("TickCounter", tickCounter);
        return nbt;
    }

    public static EstateManager createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        EstateManager manager = new EstateManager();
        class_2499 list = nbt.method_10554("Estates", 10);
        for (int i = 0; i < list.size(); i++) manager.estates.add(Estate.fromNbt(list.method_10602(i), registryLookup));
        manager.kingTreasury = nbt.method_10537("Treasury");
        // The three fields below are read only when present, so a tag without them keeps the
        // defaults 0.10, 0 and 0.
        if (nbt.method_10545("TaxRate")) manager.taxRate = nbt.method_10574("TaxRate");
        if (nbt.method_10545("RoyalIncome")) manager.royalIncome = nbt.method_10537("RoyalIncome");
        if (nbt.method_10545("TickCounter")) manager.tickCounter = nbt.method_10550("TickCounter");
        return manager;
    }
}
