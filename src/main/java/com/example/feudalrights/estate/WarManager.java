/*
 * Tracks wars between pairs of player ids, each of which expires 24000 world-time after it is
 * declared, and keeps attacker and defender scores shown on a boss bar. addScore credits the
 * killer in every war they take part in. tick first drops expired wars and clears their bars, then
 * shows each remaining bar only to that war's two participants. Wars are saved under feudal_wars,
 * while the bars are rebuilt and refilled from the saved scores on load.
 */
package com.example.feudalrights.estate;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class WarManager extends net.minecraft.class_18 {

    /**
     * The boss bar is never written to NBT. It is rebuilt by the constructor on load and shows the
     * loaded scores.
     */
    public static class War {
        public UUID attackerId;
        public UUID defenderId;
        public int attackerScore = 0;
        public int defenderScore = 0;
        /**
         * An absolute world time, compared in tick with method_8510, that ends the war once the
         * current time has passed it.
         */
        public long endTime;
        public net.minecraft.class_3213 bossBar;

        public War(UUID attacker, UUID defender, long end) {
            this.attackerId = attacker;
            this.defenderId = defender;
            this.endTime = end;
            createBar();
        }

        public void createBar() {
            this.bossBar = new net.minecraft.class_3213(
                    net.minecraft.class_2561.method_43471("bossbar.feudalrights.war.title"),
                    net.minecraft.class_1259.class_1260.field_5784,
                    net.minecraft.class_1259.class_1261.field_5791
            );
        }

        public void updateBar() {
            // The floor of 1 avoids dividing by zero: at 0 to 0 the bar shows 0. At 3 to 1 it
            // shows 3 / 4 = 0.75, the attacker's share.
            int total = Math.max(1, attackerScore + defenderScore);
            float percent = (float) attackerScore / total;
            this.bossBar.method_5408(percent);
            this.bossBar.method_5413(net.minecraft.class_2561.method_43469("bossbar.feudalrights.war.score", new Object[]{attackerScore, defenderScore}));
        }

        /**
         * The keys here must match those read by fromNbt.
         */
        public net.minecraft.class_2487 writeNbt() {
            net.minecraft.class_2487 tag = new net.minecraft.class_2487();
            tag.method_25927("Attacker", attackerId);
            tag.method_25927("Defender", defenderId);
            tag.method_10569("AttScore", attackerScore);
            tag.method_10569("DefScore", defenderScore);
            tag.method_10544("EndTime", endTime);
            return tag;
        }

        public static War fromNbt(net.minecraft.class_2487 tag) {
            War war = new War(tag.method_25926("Attacker"), tag.method_25926("Defender"), tag.method_10537("EndTime"));
            // Scores are restored after the bar is built, then shown on it.
            war.attackerScore = tag.method_10550("AttScore");
            war.defenderScore = tag.method_10550("DefScore");
            // Without this call, a loaded war would show an empty bar until its next score.
            war.updateBar();
            return war;
        }
    }

    private final List<War> activeWars = new ArrayList<>();

    public void declareWar(UUID attacker, UUID defender, long worldTime) {
        // Nothing checks for an existing war between the pair, and getWar returns whichever
        // matching entry comes first.
        activeWars.add(new War(attacker, defender, worldTime + 24000L));
        this.method_80();
    }

    public War getWar(UUID player1, UUID player2) {
        // Ids are matched in either order, so getWar(a, b) and getWar(b, a) find the same war.
        for (War war : activeWars) {
            if ((war.attackerId.equals(player1) && war.defenderId.equals(player2)) ||
                    (war.attackerId.equals(player2) && war.defenderId.equals(player1))) {
                return war;
            }
        }
        return null;
    }

    public boolean isAtWar(UUID p1, UUID p2) { return getWar(p1, p2) != null; }

    // A copy, so wars can be ended while iterating it.
    public List<War> getActiveWars() { return new ArrayList<>(activeWars); }

    public void addScore(UUID killerId, int points) {
        // The loop does not stop at a match, so a player in two wars gains the points in both, and
        // method_80 runs once per matching war.
        for (War w : activeWars) {
            if (w.attackerId.equals(killerId)) {
                w.attackerScore += points;
                w.updateBar();
                this.method_80();
            } else if (w.defenderId.equals(killerId)) {
                w.defenderScore += points;
                w.updateBar();
                this.method_80();
            }
        }
    }

    public void endWar(War war, net.minecraft.class_3218 world, String winnerName) {
        // The bar is hidden and cleared of players before removal, since tick stops updating it
        // once it leaves the list.
        war.bossBar.method_14091(false);
        war.bossBar.method_14094();
        activeWars.remove(war);
        this.method_80();

        world.method_8503().method_3760().method_43514(net.minecraft.class_2561.method_43469("message.feudalrights.war.ended", new Object[]{winnerName}).method_27692(net.minecraft.class_124.field_1065), false);
    }

    public void tick(net.minecraft.class_3218 world) {
        long time = world.method_8510();
        // The comparison is strict, so a war is still active at exactly endTime and is removed on
        // the first tick after.
        activeWars.removeIf(w -> {
            if (w.endTime < time) {
                w.bossBar.method_14091(false);
                w.bossBar.method_14094();
                return true;
            }
            return false;
        });

        for (War w : activeWars) {
            // Only players in this world are added or removed, so the bar of a player elsewhere is
            // not updated here.
            for (net.minecraft.class_3222 p : world.method_18456()) {
                if (p.method_5667().equals(w.attackerId) || p.method_5667().equals(w.defenderId)) {
                    w.bossBar.method_14088(p);
                } else {
                    w.bossBar.method_14089(p);
                }
            }
        }
    }

    /**
     * The state is stored under feudal_wars, reached through the server in the same way as
     * EstateManager.
     */
    public static WarManager getServerState(net.minecraft.class_3218 world) {
        return world.method_8503().method_30002().method_17983().method_17924(
                new net.minecraft.class_18.class_8645<>(WarManager::new, WarManager::createFromNbt, null), "feudal_wars");
    }

    public net.minecraft.class_2487 method_75(net.minecraft.class_2487 nbt, net.minecraft.class_7225.class_7874 registryLookup) {
        net.minecraft.class_2499 list = new net.minecraft.class_2499();
        for (War w : activeWars) list.add(w.writeNbt());
        nbt.method_10566("Wars", list);
        return nbt;
    }

    public static WarManager createFromNbt(net.minecraft.class_2487 nbt, net.minecraft.class_7225.class_7874 registryLookup) {
        WarManager manager = new WarManager();
        // A tag without Wars loads as a manager with no wars.
        if (nbt.method_10545("Wars")) {
            net.minecraft.class_2499 list = nbt.method_10554("Wars", 10);
            for (int i = 0; i < list.size(); i++) manager.activeWars.add(War.fromNbt(list.method_10602(i)));
        }
        return manager;
    }
}
