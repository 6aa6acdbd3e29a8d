/*
 * An armor item that keeps its wearer under a Luck effect. The effect is renewed on the server
 * during the per-tick inventory update, and only while this item is the stack equipped in its own
 * slot.
 */
package com.example.feudalrights.item;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_6880;

public class AmuletItem extends class_1738 {
    public AmuletItem(class_6880<class_1741> material, class_1792.class_1793 settings) {
        super(material, class_1738.class_8051.field_41935, settings);
    }

    /**
     * Gives Luck while worn, refreshed each second.
     */
    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        // The == check is on identity, so a copy carried elsewhere in the inventory does nothing.
        // The time check limits renewal to one tick in twenty.
        if (!world.field_9236 && entity instanceof class_1657 player && player.method_6118(method_7685()) == stack
                && world.method_8510() % 20 == 0) {
            // The effect lasts 60 ticks and is renewed every 20, so it overlaps itself. It never
            // lapses while worn and runs out at most three seconds after the item comes off.
            player.method_6092(new class_1293(class_1294.field_5926, 60, 0, false, false));
        }
    }
}
