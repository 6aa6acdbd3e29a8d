/*
 * A consumable that heals its user and shrinks the held stack, doing both only on the server side
 * of the use.
 */
package com.example.feudalrights.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class BandageItem extends class_1792 {
    public BandageItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Heals 4 health (two hearts) and uses up one bandage.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (!world.field_9236) {
            user.method_6025(4.0f);
            stack.method_7934(1);
        }
        // Both sides return the same held stack. The second argument is true only on the client
        // side of the call.
        return class_1271.method_29237(stack, world.field_9236);
    }
}
