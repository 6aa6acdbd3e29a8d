/*
 * Holds at most one grimoire stack and runs a short ritual that records a spell name on it.
 * interact places the grimoire, takes it back, or consumes one catalyst item to start a ritual,
 * setting isRitualActive, ritualTimer and pendingSpell. The static tick then counts ritualTimer
 * down and calls finishRitual, which appends the spell's name to the "UnlockedSpells" string list
 * in the grimoire's custom data component. canLearn and learnSpell both read that same list. Only
 * the grimoire is saved to NBT, so a ritual in progress is lost when the block entity is reloaded.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.magic.SpellType;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class RunetableBlockEntity extends class_2586 {
    /**
     * An empty stack means no grimoire is on the table; every check on grimoire uses method_7960
     * rather than null.
     */
    private class_1799 grimoire = class_1799.field_8037;

    private int ritualTimer = 0;
    private boolean isRitualActive = false;
    /**
     * Set when a ritual starts; finishRitual reads it and clears it only after the spell has been
     * written.
     */
    private SpellType pendingSpell = null;

    public RunetableBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.RUNETABLE_ENTITY, pos, state);
    }

    /**
     * Placing the grimoire is checked before the ritual branch. Holding a grimoire while one is
     * already placed falls through to the ritual branch, where no spell matches, so nothing
     * happens. Taking it back needs an empty hand and the player not sneaking.
     */
    public void interact(class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);

        // 1. Gestão do Grimório
        if (held.method_7909() == ModItems.GRIMOIRE) {
            if (grimoire.method_7960()) {
                // Splits off one item, so the rest of a held stack stays in the player's hand.
                this.grimoire = held.method_7971(1);
                player.method_7353(class_2561.method_43471("message.feudalrights.runetable.grimoire_placed"), true);
                // Marks the block entity dirty so the new grimoire is written by method_11007.
                method_5431();
                return;
            }
        } else if (held.method_7960() && !grimoire.method_7960() && !player.method_5715()) {
            // Retirar o Grimório
            player.method_31548().method_7398(grimoire);
            this.grimoire = class_1799.field_8037;
            player.method_7353(class_2561.method_43471("message.feudalrights.runetable.grimoire_taken"), true);
            method_5431();
            return;
        }

        // 2. Gestão do Ritual (Colocar itens de magia)
        if (!grimoire.method_7960() && !held.method_7960() && !isRitualActive) {
            // Stays null for any item not in the mapping below, in which case the click does
            // nothing.
            SpellType spellToLearn = null;

            if (held.method_7909() == class_1802.field_8135)
                spellToLearn = SpellType.FIREBALL;
            else if (held.method_7909() == class_1802.field_8081)
                spellToLearn = SpellType.ICE_SPIKE;
            else if (held.method_7909() == class_1802.field_27022)
                spellToLearn = SpellType.LIGHTNING;
            else if (held.method_7909() == class_1802.field_8597)
                spellToLearn = SpellType.HEAL;
            else if (held.method_7909() == class_1802.field_8634)
                spellToLearn = SpellType.BLINK;

            if (spellToLearn != null) {
                // The catalyst is consumed only when the spell is not already on the grimoire;
                // otherwise the player gets a message and keeps the item.
                if (canLearn(grimoire, spellToLearn)) {
                    // Iniciar ritual de aprender
                    this.isRitualActive = true;
                    // The timer is decremented once per tick call, so 60 tick calls end the
                    // ritual.
                    this.ritualTimer = 60; // 3 segundos
                    held.method_7934(1);
                    player.method_7353(class_2561.method_43471("message.feudalrights.altar.started"), true);
                    // Guardamos temporariamente a magia a aprender até o ritual terminar
                    this.pendingSpell = spellToLearn;
                } else {
                    player.method_7353(class_2561.method_43471("message.feudalrights.runetable.already_known"), true);
                }
            }
        }
    }

    /**
     * Does nothing unless a ritual is active. The timer is decremented before the check, so
     * starting at 60 the ritual finishes on the 60th active tick. Particles are spawned only when
     * the world is a server world.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, RunetableBlockEntity blockEntity) {
        if (!blockEntity.isRitualActive)
            return;

        blockEntity.ritualTimer--;

        // Efeitos de partículas
        if (world instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11215, pos.method_10263() + 0.5, pos.method_10264() + 1,
                    pos.method_10260() + 0.5, 2, 0.2, 0.5, 0.2, 0.05);
        }

        if (blockEntity.ritualTimer <= 0) {
            blockEntity.finishRitual();
        }
    }

    /**
     * The active flag is cleared first on both sides. The client then stops, and only the server
     * writes the spell. If the grimoire was removed during the ritual, pendingSpell is left set,
     * and the next ritual overwrites it.
     */
    private void finishRitual() {
        this.isRitualActive = false;
        if (field_11863.field_9236)
            return;

        if (!grimoire.method_7960() && pendingSpell != null) {
            if (learnSpell(grimoire, pendingSpell)) {
                // A null player argument means the sound is not excluded for anyone near the
                // table.
                field_11863.method_8396(null, field_11867, class_3417.field_15119, class_3419.field_15245, 1.0F, 1.0F);
                this.pendingSpell = null;
                method_5431();
            }
        }
    }

    /**
     * Returns false only when the list already holds the spell's enum name. A missing component or
     * missing key means nothing is learned yet, so it returns true. The 8 asks for string
     * elements.
     */
    private boolean canLearn(class_1799 stack, SpellType spell) {
        class_9279 comp = stack.method_57824(class_9334.field_49628);
        if (comp != null && comp.method_57450("UnlockedSpells")) {
            class_2499 list = comp.method_57461().method_10554("UnlockedSpells", 8);
            for (class_2520 n : list) {
                if (n.method_10714().equals(spell.name()))
                    return false;
            }
        }
        return true;
    }

    private boolean learnSpell(class_1799 stack, SpellType spell) {
        // Starts from an empty component when the stack has none. The compound is edited and then
        // set back on the stack below.
        class_2487 nbt = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
        class_2499 spellsList;
        // Type 9 is the NBT list type; an existing list of another type is ignored and replaced
        // with a fresh one.
        if (nbt.method_10573("UnlockedSpells", 9)) {
            spellsList = nbt.method_10554("UnlockedSpells", 8);
        } else {
            spellsList = new class_2499();
        }
        // Nothing here prevents duplicates; interact only starts a ritual after canLearn has
        // returned false for the name.
        spellsList.add(class_2519.method_23256(spell.name()));
        nbt.method_10566("UnlockedSpells", spellsList);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        // Always reports success, so finishRitual always plays the sound and clears pendingSpell
        // once it gets here.
        return true;
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        if (!grimoire.method_7960()) {
            nbt.method_10566("Grimoire", grimoire.method_57358(registryLookup));
        }
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // Without the key, the current grimoire value is kept. A stack that fails to parse becomes
        // empty.
        if (nbt.method_10545("Grimoire")) {
            this.grimoire = class_1799.method_57360(registryLookup, nbt.method_10562("Grimoire"))
                    .orElse(class_1799.field_8037);
        }
    }
}
