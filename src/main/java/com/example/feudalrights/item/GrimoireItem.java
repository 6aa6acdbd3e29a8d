/*
 * Implements a spell book. The selected spell is stored as an integer ordinal under "Spell" in the
 * stack's custom data component, and unlocked spells are a list of spell-name strings under
 * "UnlockedSpells". Sneak-use on the server advances the selection to the next unlocked spell and
 * reports it with a sound. Plain use on the client does nothing but send a CastSpellPayload
 * holding the selected ordinal. FIREBALL is both the fallback for a missing or invalid id and a
 * spell that counts as unlocked without any list entry.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.magic.SpellType;
import com.example.feudalrights.network.ModNetworking;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class GrimoireItem extends class_1792 {
    public GrimoireItem(class_1792.class_1793 settings) {
        super(settings.method_7889(1));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // This is the spell-switch branch. Only the server changes the selection, but both sides
        // return the same result with the unchanged stack.
        if (user.method_5715()) {
            // Logic to Switch Spell
            if (!world.field_9236) {
                SpellType current = getSpell(stack);
                // next() is called at most values().length times, stopping at the first unlocked
                // spell. Example: if only FIREBALL is unlocked, current is FIREBALL and next()
                // cycles through every value, the loop comes back to FIREBALL on its last step and
                // reselects it.
                SpellType next = current;

                // Cycle until we find an unlocked spell
                // At most one full cycle through all spells (Fireball is always unlocked)
                for (int i = 0; i < SpellType.values().length; i++) {
                    next = next.next();
                    if (isUnlocked(stack, next))
                        break;
                }

                // This is checked again because the loop can also end by running out of steps.
                // Only in that case is the empty-grimoire message shown instead.
                if (isUnlocked(stack, next)) {
                    // The ordinal is what gets saved, so reordering SpellType changes which spell
                    // existing stacks hold.
                    setSpell(stack, next);
                    user.method_7353(
                            class_2561.method_43469("message.feudalrights.magic.spell_selected",
                                    next.getDisplayName(), next.cost),
                            true);
                    world.method_8396(null, user.method_24515(), class_3417.field_17481,
                            class_3419.field_15248, 1.0f, 1.0f);
                } else {
                    user.method_7353(class_2561.method_43471("message.feudalrights.magic.grimoire_empty"),
                            true);
                }
            }
            return class_1271.method_22427(stack);
        }

        // Plain use acts only on the client, by sending the ordinal. This method checks no cost
        // and applies no effect itself.
        if (world.field_9236) {
            // Trigger Client Cast
            SpellType spell = getSpell(stack);
            // Send Payload
            ClientPlayNetworking.send(new ModNetworking.CastSpellPayload(spell.ordinal()));
        }

        return class_1271.method_22427(stack);
    }

    // Helpers
    private SpellType getSpell(class_1799 stack) {
        // Returns FIREBALL both when the component or key is absent and when the stored id falls
        // outside the enum. A stale or edited value therefore cannot index past the array.
        class_9279 nbt = stack.method_57824(class_9334.field_49628);
        if (nbt != null && nbt.method_57450("Spell")) {
            int id = nbt.method_57461().method_10550("Spell");
            if (id >= 0 && id < SpellType.values().length)
                return SpellType.values()[id];
            return SpellType.FIREBALL;
        }
        return SpellType.FIREBALL;
    }

    private void setSpell(class_1799 stack, SpellType spell) {
        // Starts from the existing component, or the empty default when there is none, sets Spell
        // on its tag and stores a component built from that tag. Other keys, such as
        // UnlockedSpells, stay in place.
        class_9279 nbt = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
        class_2487 tag = nbt.method_57461();
        tag.method_10569("Spell", spell.ordinal());
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
    }

    // Check if a spell is in the unlocked list
    private boolean isUnlocked(class_1799 stack, SpellType spell) {
        if (spell == SpellType.FIREBALL)
            return true; // Always unlocked
        class_9279 comp = stack.method_57824(class_9334.field_49628);
        if (comp == null || !comp.method_57450("UnlockedSpells"))
            return false;
        // Entries are compared to spell.name(), so they must be the exact enum constant names,
        // case included. Any other text never unlocks anything.
        class_2499 list = comp.method_57461().method_10554("UnlockedSpells", 8); // 8 = String type

        for (class_2520 e : list) {
            if (e.method_10714().equals(spell.name()))
                return true;
        }
        return false;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip,
            class_1836 type) {
        // Uses the same getSpell lookup as casting, so a stack with an invalid stored id shows
        // FIREBALL and its cost.
        SpellType spell = getSpell(stack);
        tooltip.add(
                class_2561.method_43469("tooltip.feudalrights.grimoire.active", spell.getDisplayName())
                        .method_27692(class_124.field_1076));
        tooltip.add(
                class_2561.method_43469("tooltip.feudalrights.grimoire.cost", spell.cost)
                        .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.grimoire.switch")
                .method_27692(class_124.field_1063));
    }
}
