/*
 * Lets an estate owner spend this item on their own estate's revelation count. When that
 * contribution moves the estate into a new era, every player on the server is told. The estate is
 * found by owner through the EstateManager for the world, which is marked dirty before the item is
 * spent.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

public class DivineRevelationItem extends class_1792 {
    public DivineRevelationItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Adds one revelation to the estate its user owns and is used up. Without an estate nothing
     * happens.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // The client only reports success with the stack unchanged; all estate work is done on the
        // server.
        if (world.field_9236) return class_1271.method_22427(stack);
        EstateManager manager = EstateManager.getServerState((class_3218) world);
        Estate estate = manager.getEstateByOwner(user.method_5667());
        if (estate == null) {
            user.method_7353(class_2561.method_43471("message.feudalrights.estate.no_home_error"), true);
            return class_1271.method_22431(stack);
        }
        // A true return is taken as a new era. getEra is read after the call, so the broadcast
        // names the era just reached.
        if (estate.addRevelationContribution()) {
            world.method_8503().method_3760().method_43514(class_2561.method_43469("message.feudalrights.estate.era_reached", estate.getName(), estate.getEra().getDisplayName()), false);
        }
        // Marked dirty so the new revelation count is saved with the world state.
        manager.method_80();
        stack.method_7934(1);
        return class_1271.method_22427(stack);
    }
}
