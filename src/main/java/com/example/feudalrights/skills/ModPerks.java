/*
 * Defines the fixed catalogue of perks as one enum, grouped into one chain per skill line. Each
 * constant carries a name key and a description key, an icon built once from an item value, the
 * skill string and level it demands, an optional parent perk, and an active flag.
 * SkillManager.unlockPerk reads requiredSkill, requiredLevel and parent to decide whether a player
 * may take a perk. SkillManager records owned perks by constant name, so renaming a constant makes
 * saved unlocks under the old name stop matching. Display text is produced on demand from the keys
 * rather than stored.
 */
package com.example.feudalrights.skills;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;

/**
 * A parent must be declared above its child, because an enum constant's arguments cannot refer to
 * a constant declared later in the list, so moving a chain's root below its followers will not
 * compile. In every chain listed here the root has a null parent and level 2, and the required
 * level rises with each step.
 */
public enum ModPerks {
    // --- MINING ---
    MINER_HASTE("perk.feudalrights.miner_haste.name", "perk.feudalrights.miner_haste.desc",
            class_1802.field_8335, "mining", 2, null, false),

    /**
     * Needs mining level 6 and MINER_HASTE; with level = floor(sqrt(xp / 100)) in SkillManager,
     * that is at least 3600 mining XP.
     */
    MINER_AUTO_SMELT("perk.feudalrights.miner_auto_smelt.name", "perk.feudalrights.miner_auto_smelt.desc",
            class_1802.field_8732, "mining", 6, MINER_HASTE, false),

    /**
     * The skill string must equal a SkillManager constant (here MINING) exactly, because the level
     * lookup is keyed by that string; a string that no XP is ever added under keeps the level at
     * 0.
     */
    MINER_VEIN_MINER("perk.feudalrights.miner_vein_miner.name", "perk.feudalrights.miner_vein_miner.desc",
            class_1802.field_8626, "mining", 10, MINER_AUTO_SMELT, true),

    // --- FARMING ---
    FARMER_GREEN_THUMB("perk.feudalrights.farmer_green_thumb.name", "perk.feudalrights.farmer_green_thumb.desc",
            class_1802.field_8324, "farming", 2, null, false),

    FARMER_BREEDER("perk.feudalrights.farmer_breeder.name", "perk.feudalrights.farmer_breeder.desc",
            class_1802.field_8861, "farming", 5, FARMER_GREEN_THUMB, false),

    FARMER_FEAST("perk.feudalrights.farmer_feast.name", "perk.feudalrights.farmer_feast.desc",
            class_1802.field_17534, "farming", 10, FARMER_BREEDER, true),

    // --- COMBAT ---
    WARRIOR_STRENGTH("perk.feudalrights.warrior_strength.name", "perk.feudalrights.warrior_strength.desc",
            class_1802.field_8371, "combat", 2, null, false),

    WARRIOR_SHOUT("perk.feudalrights.warrior_shout.name", "perk.feudalrights.warrior_shout.desc",
            class_1802.field_39057, "combat", 5, WARRIOR_STRENGTH, true),

    WARRIOR_SMASH("perk.feudalrights.warrior_smash.name", "perk.feudalrights.warrior_smash.desc",
            class_1802.field_8475, "combat", 9, WARRIOR_SHOUT, true),

    /**
     * Level 15 corresponds to 22500 combat XP (100 × 15²), and WARRIOR_SMASH, WARRIOR_SHOUT and
     * WARRIOR_STRENGTH must all be owned first.
     */
    WARRIOR_BERSERK("perk.feudalrights.warrior_berserk.name", "perk.feudalrights.warrior_berserk.desc",
            class_1802.field_8793, "combat", 15, WARRIOR_SMASH, true),

    // --- ROGUE ---
    ROGUE_AGILITY("perk.feudalrights.rogue_agility.name", "perk.feudalrights.rogue_agility.desc",
            class_1802.field_8153, "rogue", 2, null, false),

    ROGUE_DASH("perk.feudalrights.rogue_dash.name", "perk.feudalrights.rogue_dash.desc",
            class_1802.field_8479, "rogue", 5, ROGUE_AGILITY, true),

    ROGUE_POISON("perk.feudalrights.rogue_poison.name", "perk.feudalrights.rogue_poison.desc",
            class_1802.field_8613, "rogue", 9, ROGUE_DASH, true),

    ROGUE_EXECUTE("perk.feudalrights.rogue_execute.name", "perk.feudalrights.rogue_execute.desc",
            class_1802.field_22022, "rogue", 15, ROGUE_POISON, true),

    // --- BLACKSMITH ---
    BLACKSMITH_FORGE("perk.feudalrights.blacksmith_forge.name", "perk.feudalrights.blacksmith_forge.desc",
            class_1802.field_8782, "blacksmith", 2, null, false),

    /**
     * Uses the same item value as BLACKSMITH_FORGE; each constant still builds its own icon
     * instance in the constructor.
     */
    BLACKSMITH_REPAIR("perk.feudalrights.blacksmith_repair.name", "perk.feudalrights.blacksmith_repair.desc",
            class_1802.field_8782, "blacksmith", 6, BLACKSMITH_FORGE, true),

    /**
     * Level 12 means 14400 blacksmith XP, and BLACKSMITH_REPAIR must already be owned, which in
     * turn needs BLACKSMITH_FORGE.
     */
    BLACKSMITH_MASTERWORK("perk.feudalrights.blacksmith_masterwork.name", "perk.feudalrights.blacksmith_masterwork.desc",
            class_1802.field_8477, "blacksmith", 12, BLACKSMITH_REPAIR, false),

    // --- RANGER ---
    RANGER_EAGLE("perk.feudalrights.ranger_eagle.name", "perk.feudalrights.ranger_eagle.desc",
            class_1802.field_27070, "ranger", 2, null, false),

    RANGER_TRAP("perk.feudalrights.ranger_trap.name", "perk.feudalrights.ranger_trap.desc",
            class_1802.field_23983, "ranger", 6, RANGER_EAGLE, true),

    RANGER_RAIN("perk.feudalrights.ranger_rain.name", "perk.feudalrights.ranger_rain.desc",
            class_1802.field_8236, "ranger", 12, RANGER_TRAP, true),

    // --- MAGIC ---
    MAGIC_MANA("perk.feudalrights.magic_mana.name", "perk.feudalrights.magic_mana.desc",
            class_1802.field_8759, "magic", 2, null, false),

    MAGIC_FIREBALL("perk.feudalrights.magic_fireball.name", "perk.feudalrights.magic_fireball.desc",
            class_1802.field_8814, "magic", 5, MAGIC_MANA, true),

    MAGIC_BLINK("perk.feudalrights.magic_blink.name", "perk.feudalrights.magic_blink.desc",
            class_1802.field_8634, "magic", 10, MAGIC_FIREBALL, true),

    MAGIC_METEOR("perk.feudalrights.magic_meteor.name", "perk.feudalrights.magic_meteor.desc",
            class_1802.field_8135, "magic", 15, MAGIC_BLINK, true),

    // --- ALCHEMY ---
    ALCHEMIST_BREWER("perk.feudalrights.alchemist_brewer.name", "perk.feudalrights.alchemist_brewer.desc",
            class_1802.field_8740, "alchemist", 2, null, false),

    ALCHEMIST_ACID("perk.feudalrights.alchemist_acid.name", "perk.feudalrights.alchemist_acid.desc",
            class_1802.field_8777, "alchemist", 5, ALCHEMIST_BREWER, true),

    ALCHEMIST_TRANSMUTE("perk.feudalrights.alchemist_transmute.name", "perk.feudalrights.alchemist_transmute.desc",
            class_1802.field_33402, "alchemist", 9, ALCHEMIST_ACID, true),

    /**
     * A passive step between active ones: isActiveAbility reports false here, although its parent
     * and its child report true, so the flag is set per perk, not per chain.
     */
    ALCHEMIST_OIL("perk.feudalrights.alchemist_oil.name", "perk.feudalrights.alchemist_oil.desc",
            class_1802.field_20417, "alchemist", 12, ALCHEMIST_TRANSMUTE, false),

    /**
     * Highest requirement in the enum: level 20, which is 40000 alchemist XP, plus the four
     * earlier alchemist perks owned in chain order.
     */
    ALCHEMIST_MIDAS("perk.feudalrights.alchemist_midas.name", "perk.feudalrights.alchemist_midas.desc",
            class_1802.field_8494, "alchemist", 20, ALCHEMIST_OIL, true),

    // --- BEASTMASTER ---
    BEAST_FRIEND("perk.feudalrights.beast_friend.name", "perk.feudalrights.beast_friend.desc",
            class_1802.field_8606, "beastmaster", 2, null, false),

    BEAST_CALL("perk.feudalrights.beast_call.name", "perk.feudalrights.beast_call.desc",
            class_1802.field_8485, "beastmaster", 6, BEAST_FRIEND, true),

    BEAST_RIDE("perk.feudalrights.beast_ride.name", "perk.feudalrights.beast_ride.desc",
            class_1802.field_8175, "beastmaster", 10, BEAST_CALL, true),

    BEAST_FURY("perk.feudalrights.beast_fury.name", "perk.feudalrights.beast_fury.desc",
            class_1802.field_8071, "beastmaster", 15, BEAST_RIDE, true);

    /**
     * Keys rather than text; getDisplayName and getDescription turn them into class_2561 values on
     * each call.
     */
    public final String nameKey;
    public final String descKey;
    /**
     * Created once in the constructor; every reader of this constant gets the same object, since
     * each enum constant exists once.
     */
    public final class_1799 icon;
    /**
     * Matched against the per-player skill map keys in SkillManager, so it must use the same
     * spelling as the code that adds XP.
     */
    public final String requiredSkill;
    public final int requiredLevel;
    /**
     * Null marks the first perk of a chain; otherwise the player must own this perk before the
     * current one can be unlocked.
     */
    public final ModPerks parent;
    /**
     * Every chain root is false; later perks vary.
     */
    private final boolean isActive;

    /**
     * skill becomes requiredSkill and level becomes requiredLevel; nothing here ties a parent to
     * the same skill or a lower level, so the chain rules hold only through how the constants are
     * written.
     */
    ModPerks(String nameKey, String descKey, class_1792 icon, String skill, int level, ModPerks parent, boolean active) {
        this.nameKey = nameKey;
        this.descKey = descKey;
        // The item value is wrapped in a new class_1799 here, so the icon is built once when the
        // enum initialises rather than on each read.
        this.icon = new class_1799(icon);
        this.requiredSkill = skill;
        this.requiredLevel = level;
        this.parent = parent;
        this.isActive = active;
    }

    public boolean isActiveAbility() { return isActive; }

    /**
     * Converts the stored key, not a literal name, into a class_2561 through
     * class_2561.method_43471 each time it is called.
     */
    public class_2561 getDisplayName() { return class_2561.method_43471(nameKey); }
    public class_2561 getDescription() { return class_2561.method_43471(descKey); }
}
