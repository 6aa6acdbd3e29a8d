/*
 * A barrel whose only state is LIQUID. A server-side use reads the main hand. A water bucket or a
 * poison potion sets LIQUID and swaps in the empty container. A HOT_BLADE above 20 over a filled
 * barrel gets the liquid number merged into its custom data and drops to 20. Quenching never
 * changes LIQUID, so one fill serves any number of blades, and a fill replaces whatever liquid was
 * there.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.util.TemperatureHelper;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * A barrel filled with water (a water bucket) or poison (a poison potion). A hot blade dipped in it
 * cools and keeps the liquid as its "quench_type", which the assembly table reads.
 */
public class QuenchBarrelBlock extends class_2248 {

    /**
     * The quench type of the liquid inside: 0 empty, 1 water, 3 poison.
     */
    public static final class_2758 LIQUID = class_2758.method_11867("liquid", 0, 3);

    public QuenchBarrelBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (world.field_9236) return class_1269.field_5812;
        class_1799 stack = player.method_6047();
        // The liquid is read once before the branches, so a quench uses the barrel's state as it
        // was at the start of this use.
        int liquid = state.method_11654(LIQUID);

        // The bucket test comes first and does not look at the current liquid, so water replaces
        // poison as readily as it fills an empty barrel.
        if (stack.method_31574(class_1802.field_8705)) {
            fill(world, pos, state, player, 1, class_1802.field_8550);
        } else if (stack.method_31574(class_1802.field_8574) && isPoison(stack)) {
            // This is reached only by a potion whose contents hold poison. Any other potion falls
            // through and does nothing.
            fill(world, pos, state, player, 3, class_1802.field_8469);
        } else if (stack.method_31574(ModItems.HOT_BLADE) && liquid > 0 && TemperatureHelper.getTemp(stack) > 20) {
            // The stack's custom data is copied, or the empty default when it has none. Existing
            // keys stay, and only quench_type is added or replaced before the copy is written
            // back.
            class_2487 tag = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
            tag.method_10569("quench_type", liquid);
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
            // Setting the temperature to 20 matches the branch's > 20 test. A quenched blade
            // cannot be quenched again until it is heated, and a blade at exactly 20 is left
            // alone.
            TemperatureHelper.setTemp(stack, 20);
            player.method_7353(class_2561.method_43471("message.feudalrights.quench.quenched"), true);
        }
        return class_1269.field_5812;
    }

    private static boolean isPoison(class_1799 stack) {
        class_1844 contents = stack.method_57824(class_9334.field_49651);
        // A potion with no contents component counts as not poison instead of failing.
        return contents != null && contents.method_57401(class_1847.field_8982);
    }

    /**
     * The held container is emptied unless the player is in creative.
     */
    private static void fill(class_1937 world, class_2338 pos, class_2680 state, class_1657 player, int liquid, class_1792 empty) {
        // Flag 3 both updates the neighbours and sends the new state to clients.
        world.method_8652(pos, state.method_11657(LIQUID, liquid), 3);
        // The empty container replaces the whole main-hand stack instead of being added to the
        // inventory.
        if (!player.method_7337()) player.method_6122(class_1268.field_5808, new class_1799(empty));
        player.method_7353(class_2561.method_43471("message.feudalrights.quench.filled"), true);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{LIQUID});
    }
}
