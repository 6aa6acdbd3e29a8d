/*
 * Holds an estate's vault and drives its economy each tick. Slots 0–2 take coins, food and the
 * upkeep material, and absorbItems drains them into moneyStored, foodStored and materialsStored.
 * Slot 3 holds a banner that method_5431 mirrors into the Estate. tick spends those counters on
 * protection, stability and influence. The Estate itself lives in EstateManager and is looked up
 * by position on every call, and manager.method_80 follows each change to it. The vault counters
 * and the visitor log are saved with this block entity. The screen reads values through
 * propertyDelegate, and handleAction carries out upgrade, hire and visitor-log requests.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.entity.GuardEntity;
import com.example.feudalrights.entity.PeasantEntity;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.gui.EstateScreenHandler;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.util.ImplementedInventory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1262;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_3913;
import net.minecraft.class_7225;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

public class HearthstoneBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory<class_2338>, ImplementedInventory {

    /**
     * There are four slots. ImplementedInventory exposes this list as the inventory, and
     * method_11007/method_11014 save and load it.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(4, class_1799.field_8037);

    private int moneyStored = 0; // Internal units: 1 Bronze=1, 1 Silver=16, 1 Gold=256
    /**
     * Both counts are item counts, which absorbItems and depositResource cap at MAX_STORAGE.
     */
    private int foodStored = 0;
    private int materialsStored = 0;

    // Capacity limits (internal units for money, item counts for food and materials)
    private static final int MAX_MONEY_STORAGE = 102400; // 400 Gold equivalent
    private static final int MAX_STORAGE = 4096;

    private static final int BANNER_SLOT = 3;
    private final class_3913 propertyDelegate;
    /**
     * Maps a player name to the world time of that player's latest visit. A repeat visit
     * overwrites the earlier time, so each name appears once.
     */
    private final Map<String, Long> visitorLog = new HashMap<>();

    public HearthstoneBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.HEARTHSTONE_ENTITY, pos, state);
        // Every read looks the estate up again. On the client, or when no estate covers pos, all
        // ten indices read 0.
        this.propertyDelegate = new class_3913() {
            @Override
            public int method_17390(int index) {
                if (HearthstoneBlockEntity.this.field_11863 instanceof class_3218 sw) {
                    EstateManager manager = EstateManager.getServerState(sw);
                    Estate estate = manager.getEstateAt(pos);
                    if (estate != null) {
                        return switch (index) {
                            // This is integer division floored at 0. For example, 150000 remaining
                            // reads as 2, and an expired estate reads as 0 rather than a negative
                            // number.
                            case 0 -> (int) Math.max(0, (estate.getProtectionExpiryTime() - sw.method_8510()) / 72000L);
                            case 1 -> estate.getLevel();
                            case 2 -> HearthstoneBlockEntity.this.countPopulation();
                            case 3 -> (int) estate.getStability();
                            case 4 -> estate.getInfluencePoints();
                            // INDEX 5: MONEY Synced in GOLD EQUIVALENT (Internal / 256)
                            case 5 -> HearthstoneBlockEntity.this.moneyStored / 256;
                            case 6 -> HearthstoneBlockEntity.this.foodStored;
                            case 7 -> HearthstoneBlockEntity.this.materialsStored;
                            case 8 -> estate.getEra().ordinal();
                            case 9 -> estate.getStoredRevelations();
                            default -> 0;
                        };
                    }
                }
                return 0;
            }

            @Override
            public void method_17391(int index, int value) {
                switch (index) {
                    // Only indices 5–7 are writable. Writing index 5 multiplies by 256, so a round
                    // trip through the delegate discards any sub-Gold remainder.
                    case 5 -> HearthstoneBlockEntity.this.moneyStored = value * 256; // Convert Gold back to internal
                    case 6 -> HearthstoneBlockEntity.this.foodStored = value;
                    case 7 -> HearthstoneBlockEntity.this.materialsStored = value;
                }
            }
            public int method_17389() { return 10; }
        };
    }

    /**
     * Returns 0 for anything that is not one of the three coins, and callers use that 0 to reject
     * the item.
     */
    private int getCoinValue(class_1792 item) {
        if (item == ModItems.COIN_BRONZE) return 1;
        if (item == ModItems.COIN_SILVER) return 16;
        if (item == ModItems.COIN_GOLD)   return 256;
        return 0;
    }

    /**
     * Does nothing when no estate covers this position or when actionType is outside 0–3.
     */
    public void handleAction(class_1657 player, int actionType) {
        if (field_11863 instanceof class_3218 sw) {
            EstateManager manager = EstateManager.getServerState(sw);
            Estate estate = manager.getEstateAt(field_11867);
            if (estate == null) return;

            switch (actionType) {
                case 0 -> { // Upgrade
                    int costGold = estate.getUpgradeCostGold();
                    // Costs are given in Gold and compared in units. For example, 10 Gold needs
                    // moneyStored of at least 2560.
                    int costUnits = costGold * 256;
                    int costInf = estate.getUpgradeCostInfluence();

                    // The level check runs before the cost test, so an estate at level 5 or above
                    // is never charged.
                    if (estate.getLevel() >= 5) {
                        player.method_7353(class_2561.method_43471("message.feudalrights.estate.max_level"), true);
                        break;
                    }

                    if (moneyStored >= costUnits && estate.getInfluencePoints() >= costInf) {
                        moneyStored -= costUnits;
                        estate.consumeInfluence(costInf);
                        estate.upgrade();
                        manager.method_80();
                        this.method_5431();
                        player.method_7353(class_2561.method_43469("message.feudalrights.estate.upgraded", estate.getLevel()), true);
                    } else {
                        player.method_7353(class_2561.method_43469("message.feudalrights.estate.upgrade_requirements", costGold, costInf), true);
                    }
                }
                case 1 -> hireEntity(player, estate, 5 * 256, ModEntities.PEASANT.method_5883(field_11863)); // Costs 5 Gold
                case 2 -> hireEntity(player, estate, 15 * 256, ModEntities.GUARD.method_5883(field_11863));  // Costs 15 Gold
                case 3 -> {
                    if (player instanceof class_3222 serverPlayer) {
                        List<String> log = getRecentVisitors();
                        ServerPlayNetworking.send(serverPlayer, new ModNetworking.SyncVisitorLogPayload(log));
                    }
                }
            }
        }
    }

    private void hireEntity(class_1657 player, Estate estate, int costUnits, class_1297 entity) {
        int currentPop = countPopulation();
        int maxPop = estate.getMaxPopulation();

        if (currentPop >= maxPop) {
            player.method_7353(class_2561.method_43469("message.feudalrights.estate.no_housing_space", currentPop, maxPop), true);
            return;
        }

        // Housing is checked before funds, and money is deducted only after both checks pass. The
        // message gives the cost in whole Gold, for example 3840 units shows as 15.
        if (moneyStored < costUnits) {
            player.method_7353(class_2561.method_43469("message.feudalrights.estate.insufficient_vault_gold", costUnits / 256), true);
            return;
        }

        moneyStored -= costUnits;
        this.method_5431();

        if (entity != null) {
            // Spawn 1.2 blocks above the hearthstone and let the entity fall into place
            entity.method_5808(field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.2, field_11867.method_10260() + 0.5, 0, 0);
            if (entity instanceof class_1308 mob) {
                mob.method_5943((class_3218) field_11863, field_11863.method_8404(field_11867), class_3730.field_16467, null);
            }
            if (entity instanceof GuardEntity guard) {
                // Guards take the hiring player's UUID. Because operators may open other players'
                // estates, that player can differ from the estate owner.
                guard.setOwnerId(player.method_5667());
            }
            field_11863.method_8649(entity);
            player.method_7353(class_2561.method_43471("message.feudalrights.estate.hired"), true);
        }
    }

    /**
     * Does work only on ticks divisible by 10, 100, 1200 or 6000. On a tick such as 6000, every
     * branch runs in this order, so items are absorbed before upkeep is paid. isDirty gathers
     * every change so the save calls happen once.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, HearthstoneBlockEntity be) {
        if (world.field_9236) return;
        class_3218 sw = (class_3218) world;
        EstateManager manager = EstateManager.getServerState(sw);
        Estate estate = manager.getEstateAt(pos);
        if (estate == null) return;

        boolean isDirty = false;

        if (world.method_8510() % 10 == 0) {
            // Move items from the input slots into internal storage
            isDirty |= be.absorbItems(estate);
        }

        if (world.method_8510() % 100 == 0) {
            long time = world.method_8510();
            int dailyCost = 256; // 1 Gold = 256 Units
            // Protection is renewed only while less than 72000 remains. For example, at time 1000
            // with expiry 50000, the gap of 49000 is below 72000, so 256 units are spent and 1 is
            // reported to playerPaidTax.
            if (be.moneyStored >= dailyCost && estate.getProtectionExpiryTime() - time < 72000L) {
                be.moneyStored -= dailyCost;
                estate.extendProtection(time, 72000L);
                // The daily gold is the estate's tax; the crown takes its share.
                manager.playerPaidTax(estate.getOwnerId(), 1, sw.method_8503());
                isDirty = true;
            }
        }

        // Each time, one food gives +2 influence and +5 stability, with stability skipped at 100
        // or above. Without food, stability drops by 5.
        if (world.method_8510() % 1200 == 0) {
            if (be.foodStored > 0) {
                be.foodStored--;
                estate.addInfluence(2);
                if (estate.getStability() < 100) estate.changeStability(5.0f);
                isDirty = true;
            } else {
                estate.changeStability(-5.0f);
                isDirty = true;
            }
        }

        if (world.method_8510() % 6000 == 0) {
            class_1792 needed = estate.getRequiredUpkeepMaterial();
            // An estate whose required material is field_8162 pays no material upkeep here.
            // Otherwise one stored unit gives +10 influence, and having none costs 10 stability.
            boolean requiresMaintenance = needed != class_1802.field_8162;
            if (requiresMaintenance) {
                if (be.materialsStored > 0) {
                    be.materialsStored--;
                    estate.addInfluence(10);
                    isDirty = true;
                } else {
                    estate.changeStability(-10.0f);
                    isDirty = true;
                }
            }
        }

        if (isDirty) {
            manager.method_80();
            be.method_5431();
        }
    }

    /**
     * Moves as much of slots 0–2 as the caps allow and reports whether any counter changed.
     */
    private boolean absorbItems(Estate estate) {
        boolean changed = false;

        // 1. Currency Absorption (Slot 0)
        class_1799 coinStack = method_5438(0);
        if (!coinStack.method_7960()) {
            int coinVal = getCoinValue(coinStack.method_7909());
            if (coinVal > 0) {
                // Only whole coins move. With 200 units free, a gold coin (256) does not fit and
                // nothing moves. With 600 free and 5 silver, min(5, 600/16 = 37) moves all 5.
                int space = MAX_MONEY_STORAGE - moneyStored;
                if (space >= coinVal) {
                    int canAdd = Math.min(coinStack.method_7947(), space / coinVal);
                    if (canAdd > 0) {
                        moneyStored += (canAdd * coinVal);
                        coinStack.method_7934(canAdd);
                        changed = true;
                    }
                }
            }
        }

        // 2. Food Absorption (Slot 1)
        class_1799 foodStack = method_5438(1);
        // Food is recognised by the field_50075 component on the stack, not by item type.
        if (!foodStack.method_7960() && foodStack.method_57826(class_9334.field_50075)) {
            int space = MAX_STORAGE - foodStored;
            if (space > 0) {
                int toMove = Math.min(space, foodStack.method_7947());
                foodStored += toMove;
                foodStack.method_7934(toMove);
                changed = true;
            }
        }

        // 3. Material Absorption (Slot 2)
        class_1799 matStack = method_5438(2);
        class_1792 needed = estate.getRequiredUpkeepMaterial();
        // When the estate requires field_8162, slot 2 accepts field_20412 instead.
        if (needed == class_1802.field_8162) needed = class_1802.field_20412;
        if (!matStack.method_7960() && matStack.method_7909() == needed) {
            int space = MAX_STORAGE - materialsStored;
            if (space > 0) {
                int toMove = Math.min(space, matStack.method_7947());
                materialsStored += toMove;
                matStack.method_7934(toMove);
                changed = true;
            }
        }

        return changed;
    }

    /**
     * Shrinks the given stack by whatever it takes. Unlike absorbItems, it also grants influence:
     * 1 per food and 2 per material. The first matching category wins, checked in this order:
     * coins, then food or field_8861, then material.
     */
    public void depositResource(class_1799 stack) {
        if (field_11863 == null || field_11863.field_9236) return;
        EstateManager manager = EstateManager.getServerState((class_3218) field_11863);
        Estate estate = manager.getEstateAt(field_11867);
        if (estate == null) return;

        int coinVal = getCoinValue(stack.method_7909());
        if (coinVal > 0) {
            int space = MAX_MONEY_STORAGE - moneyStored;
            // When the vault is full, space/coinVal is 0 and nothing is taken.
            int canAdd = Math.min(stack.method_7947(), space / coinVal);
            if (canAdd > 0) {
                moneyStored += (canAdd * coinVal);
                stack.method_7934(canAdd);
                manager.method_80();
                this.method_5431();
            }
        } else if (stack.method_57826(class_9334.field_50075) || stack.method_31574(class_1802.field_8861)) { // wheat: the peasants' harvest
            int space = MAX_STORAGE - foodStored;
            int toAdd = Math.min(space, stack.method_7947());
            foodStored += toAdd;
            stack.method_7934(toAdd);
            estate.addInfluence(toAdd);
            manager.method_80();
            this.method_5431();
        } else if (stack.method_7909() == estate.getRequiredUpkeepMaterial() || (estate.getLevel() == 1 && stack.method_7909() == class_1802.field_20412)) {
            int space = MAX_STORAGE - materialsStored;
            int toAdd = Math.min(space, stack.method_7947());
            materialsStored += toAdd;
            stack.method_7934(toAdd);
            estate.addInfluence(toAdd * 2);
            manager.method_80();
            this.method_5431();
        }
    }

    private int countPopulation() {
        if (field_11863 == null) return 0;
        int count = 0;
        // Looks 64 blocks out in every direction and counts every PeasantEntity or GuardEntity
        // found there.
        List<class_1308> mobs = field_11863.method_8390(class_1308.class, new class_238(field_11867).method_1014(64.0), e -> true);
        for (class_1308 m : mobs) if (m instanceof PeasantEntity || m instanceof GuardEntity) count++;
        return count;
    }

    /**
     * createMenu calls this, so every screen opening stamps the current world time under the
     * player's name.
     */
    public void recordVisit(class_1657 player) {
        visitorLog.put(player.method_5477().getString(), field_11863.method_8510());
        method_5431();
    }

    public List<String> getRecentVisitors() {
        List<String> list = new ArrayList<>();
        long now = field_11863.method_8510();
        visitorLog.forEach((name, time) -> {
            // For example, an entry 3600 behind now gives 3.
            long minsAgo = (now - time) / 1200;
            list.add(class_2561.method_43469("message.feudalrights.estate.visitor_log_entry", name, minsAgo).getString());
        });
        // Sorts on the number after the first "(" in the formatted text. The translated
        // visitor_log_entry must therefore contain "(", then the count, then a space, or parsing
        // throws.
        list.sort(Comparator.comparing(s -> Integer.parseInt(s.split("\\(")[1].split(" ")[0])));
        return list;
    }

    // Copies the banner slot into the estate and pushes map updates when it changes
    @Override
    public void method_5431() {
        super.method_5431();
        if (field_11863 != null && !field_11863.field_9236) {
            EstateManager manager = EstateManager.getServerState((class_3218) field_11863);
            Estate estate = manager.getEstateAt(field_11867);
            if (estate != null) {
                // The estate is updated and maps are broadcast only when the slot differs from the
                // saved banner, so ordinary save calls send nothing.
                class_1799 currentBanner = items.get(BANNER_SLOT);
                class_1799 savedBanner = estate.getBannerStack();

                if (!class_1799.method_7973(currentBanner, savedBanner)) {
                    estate.setBannerStack(currentBanner);
                    manager.method_80();
                    for (class_3222 p : ((class_3218) field_11863).method_18456()) {
                        ModNetworking.sendMapUpdate(p);
                    }
                }
            }
        }
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        class_1262.method_5429(nbt, items, registryLookup);
        // MoneyStored wins when present. Data holding only GoldStored is scaled by 256, so 12
        // becomes 3072 units.
        if (nbt.method_10545("MoneyStored")) {
            this.moneyStored = nbt.method_10550("MoneyStored");
        } else if (nbt.method_10545("GoldStored")) {
            this.moneyStored = nbt.method_10550("GoldStored") * 256; // Convert old saves
        }
        this.foodStored = nbt.method_10550("FoodStored");
        this.materialsStored = nbt.method_10550("MatStored");
        // The log is cleared first so loading replaces it rather than merging it with old entries.
        visitorLog.clear();
        if (nbt.method_10573("LogList", 9)) {
            class_2499 list = nbt.method_10554("LogList", 10);
            for (int i = 0; i < list.size(); i++) {
                class_2487 entry = list.method_10602(i);
                visitorLog.put(entry.method_10558("Name"), entry.method_10537("Time"));
            }
        }
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        class_1262.method_5426(nbt, items, registryLookup);
        nbt.method_10569("MoneyStored", moneyStored);
        // GoldStored is written in whole Gold next to the exact MoneyStored, and method_11014
        // reads it only when MoneyStored is absent.
        nbt.method_10569("GoldStored", moneyStored / 256); // Keep backup sync
        nbt.method_10569("FoodStored", foodStored);
        nbt.method_10569("MatStored", materialsStored);
        class_2499 list = new class_2499();
        visitorLog.forEach((name, time) -> {
            class_2487 entry = new class_2487();
            entry.method_10582("Name", name);
            entry.method_10544("Time", time);
            list.add(entry);
        });
        nbt.method_10566("LogList", list);
    }

    @Override
    public class_2371<class_1799> getItems() { return items; }

    @Override
    public class_2561 method_5476() { return class_2561.method_43471("gui.feudalrights.estate.title"); }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
        // The visit is logged before the handler is built. The handler gets propertyDelegate and
        // this position.
        recordVisit(player);
        return new EstateScreenHandler(syncId, inv, this, propertyDelegate, field_11867);
    }

    /**
     * The block position is the extra data sent to the client when this screen opens.
     */
    @Override
    public class_2338 getScreenOpeningData(class_3222 player) { return this.field_11867; }
}
