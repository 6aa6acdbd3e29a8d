/*
 * Used on a living entity, it jails an outlaw player through CrimeManager for five minutes, tells
 * them so and uses up one pair.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.justice.CrimeManager;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class ShacklesItem extends class_1792 {
    public ShacklesItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Used on an outlaw, imprisons them as a respawning outlaw would be, and is used up.
     */
    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        // Clicks on the client, and targets that are not server players, pass and leave the
        // shackles unspent.
        if (user.method_37908().field_9236 || !(entity instanceof class_3222 target)) return class_1269.field_5811;
        CrimeManager crimes = CrimeManager.getServerState((class_3218) user.method_37908());
        // Without a prison nothing happens, although imprisonPlayer itself would accept a missing
        // prison and only record the sentence.
        if (!crimes.isOutlaw(target.method_5667()) || crimes.getPrisonLocation() == null) return class_1269.field_5811;
        // Five minutes becomes 6000 ticks in CrimeManager. The crime count stays until
        // releasePlayer clears it.
        crimes.imprisonPlayer(target, 5);
        target.method_7353(class_2561.method_43471("message.feudalrights.justice.imprisoned"), true);
        stack.method_7934(1);
        return class_1269.field_5812;
    }
}
