/*
 * Holds four sword parts on an assembly table and turns them into a finished sword. All player
 * input goes through interact. With the blacksmith hammer and all four slots filled, it calls
 * assembleWeapon. With a matching part, it fills that part's empty slot. With an empty hand while
 * sneaking, it returns one stored part. assembleWeapon reads the blade's custom data to pick the
 * base sword and its stats, gives the result to the player and empties every slot. Each change
 * goes through sync, which marks the entity for saving and pushes its state to clients. The write
 * and read methods store each slot as a presence flag plus an encoded stack.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_7225;
import net.minecraft.class_9274;
import net.minecraft.class_9279;
import net.minecraft.class_9285;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

public class AssemblyTableBlockEntity extends class_2586 {

    /**
     * Each slot holds at most one item, because placement splits a single item off the held stack.
     * The shared empty stack marks an empty slot.
     */
    private class_1799 blade = class_1799.field_8037;
    private class_1799 hilt = class_1799.field_8037;
    private class_1799 handle = class_1799.field_8037;
    private class_1799 pommel = class_1799.field_8037;

    public class_1799 getBlade() { return blade; }

    public class_1799 getHilt() { return hilt; }

    public class_1799 getHandle() { return handle; }

    public class_1799 getPommel() { return pommel; }

    public AssemblyTableBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.ASSEMBLY_TABLE_ENTITY, pos, state);
    }

    public void interact(class_1657 player, class_1268 hand) {
        class_1799 heldStack = player.method_5998(hand);


        // The hammer is checked before any placement, so it is never stored in a slot. If any part
        // is missing, it only shows the missing-parts message on the action bar.
        if (heldStack.method_7909() == ModItems.BLACKSMITH_HAMMER) {
            if (!blade.method_7960() && !hilt.method_7960() && !handle.method_7960() && !pommel.method_7960()) {
                assembleWeapon(player);
            } else {
                player.method_7353(class_2561.method_43471("message.feudalrights.assembly_table.missing_parts"), true);
            }
            return;
        }

        // Each part type goes only into its own slot, and only while that slot is empty. A second
        // blade while one is stored matches no branch here. The hand is not empty, so the
        // withdrawal branch below is skipped too, and the click does nothing.
        if (!heldStack.method_7960()) {
            if (heldStack.method_7909() == ModItems.HOT_BLADE && blade.method_7960()) {
                // Splitting one item both fills the slot and shrinks the player's stack by one,
                // e.g. three hot blades in hand leave two.
                blade = heldStack.method_7971(1);
                sync(player);
                return;
            }
            if (heldStack.method_7909() == ModItems.SWORD_HILT && hilt.method_7960()) {
                hilt = heldStack.method_7971(1);
                sync(player);
                return;
            }
            if (heldStack.method_7909() == ModItems.SWORD_HANDLE && handle.method_7960()) {
                handle = heldStack.method_7971(1);
                sync(player);
                return;
            }
            if (heldStack.method_7909() == ModItems.SWORD_POMMEL && pommel.method_7960()) {
                pommel = heldStack.method_7971(1);
                sync(player);
                return;
            }
        }

        // 撤回 (Shift + 空手，顺序逆向撤回)
        if (heldStack.method_7960() && player.method_5715()) {
            // Only one part comes back per click, so emptying a full table takes four sneaking
            // clicks.
            if (!pommel.method_7960()) {
                player.method_31548().method_7398(pommel);
                pommel = class_1799.field_8037;
                sync(player);
                return;
            }
            if (!handle.method_7960()) {
                player.method_31548().method_7398(handle);
                handle = class_1799.field_8037;
                sync(player);
                return;
            }
            if (!hilt.method_7960()) {
                player.method_31548().method_7398(hilt);
                hilt = class_1799.field_8037;
                sync(player);
                return;
            }
            if (!blade.method_7960()) {
                player.method_31548().method_7398(blade);
                blade = class_1799.field_8037;
                sync(player);
            }
        }
    }

    /**
     * The defaults, quench type 0 and "steel", hold when the blade has no custom data or lacks
     * either key.
     */
    private void assembleWeapon(class_1657 player) {
        class_9279 bladeNbt = blade.method_57824(class_9334.field_49628);
        int quenchType = 0;
        String material = "steel";

        if (bladeNbt != null) {
            class_2487 tag = bladeNbt.method_57461();
            if (tag.method_10545("quench_type")) quenchType = tag.method_10550("quench_type");
            if (tag.method_10545("blade_material")) material = tag.method_10558("blade_material");
        }

        double baseDmg;
        double baseSpeed = -2.4;
        class_1799 result;
        class_2561 nameText;

        // Any material string other than "iron" or "gold", including unknown ones, falls through
        // to the steel sword with 7.0 base damage.
        switch (material) {
            case "iron":
                result = new class_1799(class_1802.field_8371);
                baseDmg = 6.0;
                nameText = class_2561.method_43471("item.feudalrights.iron_sword.assembled");
                break;
            case "gold":
                result = new class_1799(class_1802.field_8845);
                baseDmg = 4.0;
                nameText = class_2561.method_43471("item.feudalrights.gold_sword.assembled");
                break;
            case "steel":
            default:
                result = new class_1799(ModItems.STEEL_SWORD);
                baseDmg = 7.0;
                nameText = class_2561.method_43471("item.feudalrights.steel_sword.assembled");
                break;
        }
        // The builder starts empty, so the sword carries only the two modifiers added below.
        class_9285.class_9286 attributes = class_9285.method_57480();

        // Quench type 1 adds 3.0 damage and sets the sword's damage value to half its max
        // durability, so steel goes from 7.0 to 10.0. Type 4 instead writes a vampiric flag into
        // the result's custom data. Type 3 changes no stats and only adds lore below.
        if (quenchType == 1) {
            baseDmg += 3.0;
            result.method_7974(result.method_7936() / 2);
        }
        else if (quenchType == 4) {
            class_9279 resultData = result.method_57825(class_9334.field_49628, class_9279.field_49302);
            class_2487 resultTag = resultData.method_57461();
            resultTag.method_10556("vampiric", true);
            result.method_57379(class_9334.field_49628, class_9279.method_57456(resultTag));
        }

        // Through interact only a sword handle can enter this slot, so interact-built swords end
        // at -2.2 attack speed. Other stacks could only arrive from saved data.
        if (handle.method_7909() == ModItems.SWORD_HANDLE) {
            baseSpeed += 0.2;
        }
        // Both modifiers are flat additions in the main hand under fixed ids. Example: an iron
        // blade with quench type 1 and a sword handle gives 9.0 damage and -2.2 speed.
        attributes.method_57487(class_5134.field_23721, new class_1322(class_2960.method_60655("feudal", "base_dmg"), baseDmg, class_1322.class_1323.field_6328), class_9274.field_49217);
        attributes.method_57487(class_5134.field_23723, new class_1322(class_2960.method_60655("feudal", "base_spd"), baseSpeed, class_1322.class_1323.field_6328), class_9274.field_49217);
        result.method_57379(class_9334.field_49636, attributes.method_57486());
        result.method_57379(class_9334.field_49631, nameText.method_27661().method_27692(class_124.field_1065));
        List<class_2561> lore = new ArrayList<>();
        // The creator line records the assembling player's name at this moment, in gray italics.
        lore.add(class_2561.method_43469("lore.feudalrights.assembled_creator", player.method_5477().getString()).method_27695(class_124.field_1080, class_124.field_1056));

        if (quenchType == 1) lore.add(class_2561.method_43471("lore.feudalrights.quench.water").method_27692(class_124.field_1075));
        if (quenchType == 3) lore.add(class_2561.method_43471("lore.feudalrights.quench.poison").method_27692(class_124.field_1060));
        if (quenchType == 4) lore.add(class_2561.method_43471("lore.feudalrights.quench.blood").method_27692(class_124.field_1079));
        result.method_57379(class_9334.field_49632, new class_9290(lore));
        player.method_31548().method_7398(result);

        // Slots are cleared only after the sword has been handed over. Sounds play only when the
        // entity is in a world.
        blade = class_1799.field_8037;
        hilt = class_1799.field_8037;
        handle = class_1799.field_8037;
        pommel = class_1799.field_8037;
        if (field_11863 != null) {
            field_11863.method_8396(null, field_11867, class_3417.field_14559, class_3419.field_15245, 1.0f, 0.8f);
            field_11863.method_8396(null, field_11867, class_3417.field_14627, class_3419.field_15245, 1.0f, 1.0f);
        }
        sync(player);
    }

    /**
     * Marks the entity for saving. On the server it also triggers a block update with flag 3,
     * which sends the packet from method_38235 so clients receive the slot contents.
     */
    private void sync(class_1657 player) {
        method_5431();
        if (field_11863 != null && !field_11863.method_8608()) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() { return class_2622.method_38585(this); }

    /**
     * Clients loading the chunk get the same full data that method_11007 writes, so every slot
     * shows without waiting for an interaction.
     */
    @Override
    public class_2487 method_16887(class_7225.class_7874 registryLookup) {
        return method_38244(registryLookup);
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        // Each slot writes a boolean flag. Only a filled slot also writes its encoded stack, so an
        // empty slot stores just false.
        nbt.method_10556("HasBlade", !blade.method_7960());
        if (!blade.method_7960()) nbt.method_10566("Blade", blade.method_57358(registryLookup));

        nbt.method_10556("HasHilt", !hilt.method_7960());
        if (!hilt.method_7960()) nbt.method_10566("Hilt", hilt.method_57358(registryLookup));

        nbt.method_10556("HasHandle", !handle.method_7960());
        if (!handle.method_7960()) nbt.method_10566("Handle", handle.method_57358(registryLookup));
        nbt.method_10556("HasPommel", !pommel.method_7960());
        if (!pommel.method_7960()) nbt.method_10566("Pommel", pommel.method_57358(registryLookup));
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // A slot is loaded only when its flag is true and its key is present. Otherwise it is
        // reset to empty, so a stack held before the read never survives it.
        if (nbt.method_10577("HasBlade") && nbt.method_10545("Blade")) {
            blade = class_1799.method_57359(registryLookup, nbt.method_10562("Blade"));
        } else {
            blade = class_1799.field_8037;
        }
        if (nbt.method_10577("HasHilt") && nbt.method_10545("Hilt")) {
            hilt = class_1799.method_57359(registryLookup, nbt.method_10562("Hilt"));
        } else {
            hilt = class_1799.field_8037;
        }
        if (nbt.method_10577("HasHandle") && nbt.method_10545("Handle")) {
            handle = class_1799.method_57359(registryLookup, nbt.method_10562("Handle"));
        } else {
            handle = class_1799.field_8037;
        }
        if (nbt.method_10577("HasPommel") && nbt.method_10545("Pommel")) {
            pommel = class_1799.method_57359(registryLookup, nbt.method_10562("Pommel"));
        } else {
            pommel = class_1799.field_8037;
        }
    }
}
