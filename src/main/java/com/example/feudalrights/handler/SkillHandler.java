/*
 * Awards skill XP from game events, keeps the client's skill numbers current and runs perk
 * effects. Listeners for breaks, kills, animal use and item use each add XP_PER_ACT to one skill.
 * An ore break with auto smelt queues a task in pendingSmelts, which the end-of-tick listener runs
 * and clears every tick. The same listener compares each player's summed XP with syncedXp once a
 * second to decide on a sync packet, and every fifth second refreshes passive perks. performSkill
 * takes a perk's name, checks it, spends stamina and dispatches to the helpers below.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.magic.SpellType;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.skills.ModPerks;
import com.example.feudalrights.skills.SkillManager;
import com.example.feudalrights.skills.StaminaManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1429;
import net.minecraft.class_1542;
import net.minecraft.class_1665;
import net.minecraft.class_1674;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * XP for the skills with no other source, the client resync, passive perks and the R-key active
 * perks.
 */
public class SkillHandler {
    /**
     * Every act below is worth the same 5 XP to its skill.
     */
    private static final int XP_PER_ACT = 5;
    /**
     * Only these skills count towards the total that decides a resync; a change in a skill left
     * out here would not trigger one.
     */
    private static final String[] SKILLS = {SkillManager.MINING, SkillManager.COMBAT, SkillManager.FARMING, SkillManager.ROGUE,
            SkillManager.BLACKSMITH, SkillManager.RANGER, SkillManager.MAGIC, SkillManager.ALCHEMIST, SkillManager.BEASTMASTER};
    private static final Map<ModPerks, class_6880<class_1291>> PASSIVE_EFFECTS = Map.of(
            ModPerks.MINER_HASTE, class_1294.field_5917,
            ModPerks.WARRIOR_STRENGTH, class_1294.field_5910,
            ModPerks.ROGUE_AGILITY, class_1294.field_5904,
            ModPerks.RANGER_EAGLE, class_1294.field_5925);
    /**
     * Maps a drop's item to its smelted item; drops whose item is not a key are left as they are.
     */
    private static final Map<class_1792, class_1792> SMELTED = Map.of(
            class_1802.field_33400, class_1802.field_8620,
            class_1802.field_33401, class_1802.field_27022,
            class_1802.field_33402, class_1802.field_8695);

    // Total XP last synced to each player, and animals each player has fed into love.
    private static final Map<UUID, Integer> syncedXp = new HashMap<>();
    /**
     * One counter per player covering all animals, with no entry ever removed, so only its parity
     * matters.
     */
    private static final Map<UUID, Integer> animalsFed = new HashMap<>();
    // Ores broken with auto smelt: their loot drops after the break event, so it is smelted at the
    // end of the tick.
    private static final List<Runnable> pendingSmelts = new ArrayList<>();

    public static void register() {
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            if (world.field_9236) return;
            SkillManager sm = SkillManager.getServerState((class_3218) world);
            UUID id = player.method_5667();
            // isOre judges by registry id, so any block whose id path ends in _ore gives mining
            // XP.
            if (isOre(state.method_26204())) {
                sm.addXP(id, SkillManager.MINING, XP_PER_ACT);
                if (sm.hasPerk(id, ModPerks.MINER_AUTO_SMELT)) pendingSmelts.add(() -> smeltDrops(world, pos));
            } else if (state.method_26204() instanceof class_2302 crop && crop.method_9825(state)) {
                sm.addXP(id, SkillManager.FARMING, XP_PER_ACT);
                // A green thumb replants what it harvests.
                if (sm.hasPerk(id, ModPerks.FARMER_GREEN_THUMB)) world.method_8501(pos, crop.method_9828(0));
            }
        });

        // Mobs killed by the player's own hand train combat; by the player's arrow, ranger.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (!(entity instanceof class_1308) || !(source.method_5529() instanceof class_3222 killer)) return;
            SkillManager sm = SkillManager.getServerState(killer.method_51469());
            // Kills by any other direct source, such as another kind of projectile, give no XP.
            if (source.method_5526() == killer) sm.addXP(killer.method_5667(), SkillManager.COMBAT, XP_PER_ACT);
            else if (source.method_5526() instanceof class_1665) sm.addXP(killer.method_5667(), SkillManager.RANGER, XP_PER_ACT);
        });

        // Feeding an animal ready to breed puts it in love; every second one makes a pair bred.
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // The && chain short-circuits, so the counter in animalsFed only grows when all the
            // earlier checks pass: two qualifying feeds give counts 1 and 2, and only the second
            // earns XP.
            if (!world.field_9236 && entity instanceof class_1429 animal && animal.method_5618() == 0 && animal.method_6482()
                    && animal.method_6481(player.method_5998(hand)) && animalsFed.merge(player.method_5667(), 1, Integer::sum) % 2 == 0) {
                SkillManager.getServerState((class_3218) world).addXP(player.method_5667(), SkillManager.BEASTMASTER, XP_PER_ACT);
            }
            // Returns class_1269.field_5811 in every case, whether or not XP was given.
            return class_1269.field_5811;
        });

        UseItemCallback.EVENT.register((player, world, hand) -> {
            class_1799 stack = player.method_5998(hand);
            // Each use of this one item earns alchemist XP; the returned result is the same either
            // way.
            if (!world.field_9236 && stack.method_31574(class_1802.field_8574)) {
                SkillManager.getServerState((class_3218) world).addXP(player.method_5667(), SkillManager.ALCHEMIST, XP_PER_ACT);
            }
            return class_1271.method_22430(stack);
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Runs every tick, before the once-a-second check below, so queued smelts never wait.
            pendingSmelts.forEach(Runnable::run);
            pendingSmelts.clear();
            // At 20 ticks a second this passes once a second; 100 is a multiple of 20, so every
            // passive tick is also a sync tick, one in five.
            if (server.method_3780() % 20 != 0) return;
            SkillManager sm = SkillManager.getServerState(server.method_30002());
            boolean passives = server.method_3780() % 100 == 0;
            for (class_3222 player : server.method_3760().method_14571()) {
                UUID id = player.method_5667();
                // XP from any source reaches the client within a second. Joining already syncs.
                int total = 0;
                for (String skill : SKILLS) total += sm.getXP(id, skill);
                // put returns the previous total, which is null on a player's first pass, so
                // nothing is sent then.
                Integer last = syncedXp.put(id, total);
                // last is unboxed to compare with the int total, so this compares values, not
                // references.
                if (last != null && last != total) ModNetworking.sendSyncPacket(player);
                if (passives) applyPassives(player, sm);
            }
        });
    }

    private static void applyPassives(class_3222 player, SkillManager sm) {
        UUID id = player.method_5667();
        // 300 ticks outlast the 100-tick refresh and keep night vision from flickering.
        PASSIVE_EFFECTS.forEach((perk, effect) -> {
            if (sm.hasPerk(id, perk)) player.method_6092(new class_1293(effect, 300, 0, false, false));
        });
        // Mana is the experience bar, so the perk trickles experience back.
        if (sm.hasPerk(id, ModPerks.MAGIC_MANA)) player.method_7255(1);
    }

    /**
     * The R-key perk. It must be an unlocked active perk; it costs 25 stamina and its strength
     * grows with the perk's skill level.
     */
    public static void performSkill(class_3222 player, String perkName) {
        ModPerks perk;
        // An unknown name ends the call before any stamina is spent.
        try { perk = ModPerks.valueOf(perkName); } catch (IllegalArgumentException e) { return; }
        SkillManager sm = SkillManager.getServerState(player.method_51469());
        if (!perk.isActiveAbility() || !sm.hasPerk(player.method_5667(), perk)) return;
        // Stamina is taken only after the perk checks pass, so a locked or passive perk costs
        // nothing.
        if (!StaminaManager.consume(player, 25f)) {
            player.method_7353(class_2561.method_43471("message.feudalrights.stamina.exhausted"), true);
            return;
        }
        // The casts below truncate: with power 1.5, vein miner breaks up to 12 blocks, transmute
        // converts 1 item and Midas 12.
        float power = sm.getPowerMultiplier(player.method_5667(), perk.requiredSkill);
        class_3218 world = player.method_51469();
        switch (perk) {
            case MINER_VEIN_MINER -> veinMine(player, (int) (8 * power));
            // Saturation restores one hunger point per tick.
            case FARMER_FEAST -> player.method_6092(new class_1293(class_1294.field_5922, (int) (10 * power), 0));
            case WARRIOR_SHOUT -> nearby(player, 8 * power).forEach(e -> e.method_6092(new class_1293(class_1294.field_5911, 100, 0)));
            // Smash keeps its radius of 4 whatever the power, but its 6 damage is scaled by it.
            case WARRIOR_SMASH -> nearby(player, 4).forEach(e -> e.method_5643(world.method_48963().method_48802(player), 6f * power));
            case WARRIOR_BERSERK -> {
                player.method_6092(new class_1293(class_1294.field_5910, (int) (200 * power), 1));
                player.method_6092(new class_1293(class_1294.field_5904, (int) (200 * power), 0));
            }
            case ROGUE_DASH -> player.method_6092(new class_1293(class_1294.field_5904, (int) (60 * power), 2));
            case ROGUE_POISON -> nearby(player, 4).forEach(e -> e.method_6092(new class_1293(class_1294.field_5899, (int) (100 * power), 0)));
            // Only entities with method_6032() at most 0.3 × power × method_6063() take the 1000
            // damage; with 20 and power 1 the bound is 6.
            case ROGUE_EXECUTE -> nearby(player, 4).stream().filter(e -> e.method_6032() <= e.method_6063() * 0.3f * power)
                    .forEach(e -> e.method_5643(world.method_48963().method_48802(player), 1000f));
            case BLACKSMITH_REPAIR -> {
                class_1799 tool = player.method_6047();
                // Subtracts (int) (method_7936() × 0.25 × power) from method_7919(), never going
                // below 0: 250 and 200 with power 1 give 200 − 62 = 138.
                tool.method_7974(Math.max(0, tool.method_7919() - (int) (tool.method_7936() * 0.25f * power)));
            }
            case RANGER_TRAP -> nearby(player, 6).forEach(e -> e.method_6092(new class_1293(class_1294.field_5909, (int) (60 * power), 4)));
            case RANGER_RAIN -> {
                class_243 at = player.method_5745(30.0, 0.0f, false).method_17784();
                // A box of no size at the returned point, grown by 3, is a 6-block cube centred on
                // it.
                world.method_8390(class_1309.class, new class_238(at, at).method_1014(3.0), e -> e != player)
                        .forEach(e -> e.method_5643(world.method_48963().method_48802(player), 4f * power));
            }
            case MAGIC_FIREBALL -> MagicHandler.cast(player, SpellType.FIREBALL);
            case MAGIC_BLINK -> MagicHandler.cast(player, SpellType.BLINK);
            case MAGIC_METEOR -> {
                // A fireball dropped from 20 blocks above the spot looked at.
                class_243 at = player.method_5745(30.0, 0.0f, false).method_17784();
                // The last argument is (int) (2 × power), which is 3 for power 1.5.
                class_1674 meteor = new class_1674(world, player, new class_243(0, -1, 0), (int) (2 * power));
                meteor.method_5814(at.field_1352, at.field_1351 + 20, at.field_1350);
                world.method_8649(meteor);
            }
            case ALCHEMIST_ACID -> nearby(player, 4).forEach(e -> e.method_5643(world.method_48963().method_48802(player), 4f * power));
            case ALCHEMIST_TRANSMUTE -> turnToGold(player, true, (int) power);
            case ALCHEMIST_MIDAS -> turnToGold(player, false, (int) (8 * power));
            // Every animal within 16 × power is moved to the player's exact position.
            case BEAST_CALL -> animals(player, 16 * power).forEach(a -> a.method_5814(player.method_23317(), player.method_23318(), player.method_23321()));
            // Takes the first animal the query returns within 4 blocks, if any, and passes it to
            // method_5804.
            case BEAST_RIDE -> animals(player, 4).stream().findFirst().ifPresent(player::method_5804);
            case BEAST_FURY -> animals(player, 8).forEach(a -> {
                a.method_6092(new class_1293(class_1294.field_5910, (int) (200 * power), 1));
                a.method_6092(new class_1293(class_1294.field_5904, (int) (200 * power), 0));
            });
            default -> {}
        }
    }

    /**
     * The box is the player's block cube grown by radius on every side, so radius 4 covers a 9 x 9
     * x 9 cube rather than a sphere; the player is left out.
     */
    private static List<class_1309> nearby(class_3222 player, double radius) {
        return player.method_37908().method_8390(class_1309.class, new class_238(player.method_24515()).method_1014(radius), e -> e != player);
    }

    /**
     * The same cube as nearby, but every class_1429 counts, with no exclusion.
     */
    private static List<class_1429> animals(class_3222 player, double radius) {
        return player.method_37908().method_8390(class_1429.class, new class_238(player.method_24515()).method_1014(radius), e -> true);
    }

    private static boolean isOre(class_2248 block) {
        // Only the id path is read, so the namespace does not matter: iron_ore and
        // deepslate_iron_ore both match.
        return class_7923.field_41175.method_10221(block).method_12832().endsWith("_ore");
    }

    private static void smeltDrops(class_1937 world, class_2338 pos) {
        // Searches the broken block's cube grown by 1, a 3 x 3 x 3 block box, so any listed drop
        // in it is converted, whatever dropped it.
        for (class_1542 drop : world.method_8390(class_1542.class, new class_238(pos).method_1014(1.0), e -> true)) {
            class_1792 smelted = SMELTED.get(drop.method_6983().method_7909());
            // The replacement keeps the drop's count.
            if (smelted != null) drop.method_6979(new class_1799(smelted, drop.method_6983().method_7947()));
        }
    }

    /**
     * Breaks up to max blocks of the ore looked at and the same ore touching it. Each block passes
     * the checks of one mined by hand (the estate's protection, then the break events); a refused
     * one stays.
     */
    private static void veinMine(class_3222 player, int max) {
        // Looks up to 5 blocks ahead; unless the block at the reported position is an ore, nothing
        // is broken.
        if (!(player.method_5745(5.0, 0.0f, false) instanceof class_3965 hit)) return;
        class_1937 world = player.method_37908();
        // The exact block type hit is the one followed, so other blocks, even other ores, are
        // skipped.
        class_2248 ore = world.method_8320(hit.method_17777()).method_26204();
        if (!isOre(ore)) return;
        Deque<class_2338> queue = new ArrayDeque<>(List.of(hit.method_17777()));
        Set<class_2338> seen = new HashSet<>(queue);
        // broken counts only blocks actually broken, so skipped or refused positions do not use up
        // max.
        for (int broken = 0; !queue.isEmpty() && broken < max; ) {
            class_2338 pos = queue.poll();
            // Positions queued as neighbours may hold anything; only those still holding the
            // starting block's type go on.
            if (world.method_8320(pos).method_26204() != ore) continue;
            if (AttackBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, pos, hit.method_17780()) != class_1269.field_5811
                    || !player.field_13974.method_14266(pos)) continue;
            broken++;
            // Only a broken block's six neighbours are queued, and seen keeps any position from
            // being queued twice.
            for (class_2350 dir : class_2350.values()) if (seen.add(pos.method_10093(dir))) queue.add(pos.method_10093(dir));
        }
    }

    /**
     * Turns up to max of the held items (only iron ingots when onlyIron) into gold ingots.
     */
    private static void turnToGold(class_3222 player, boolean onlyIron, int max) {
        class_1799 held = player.method_6047();
        if (held.method_7960() || (onlyIron && !held.method_31574(class_1802.field_8620))) return;
        // Holding 5 with max 8 converts 5; holding 20 with max 12 converts 12 and leaves 8.
        int count = Math.min(held.method_7947(), max);
        held.method_7934(count);
        player.method_31548().method_7398(new class_1799(class_1802.field_8695, count));
    }
}
