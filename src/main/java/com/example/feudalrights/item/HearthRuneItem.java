/*
 * Implements a hold-to-use item. Use only starts the hold; after 100 ticks, the finish hook on the
 * server teleports the player to one block above the center of the first estate they own. A
 * successful teleport plays a sound and removes one item unless player.method_7337() holds. With
 * no owned estate, the player gets an error message and keeps the item.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class HearthRuneItem extends class_1792 {
    public HearthRuneItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        // This is the hold time in ticks: 100 ticks at 20 per second is five seconds before the
        // finish hook runs.
        return 100;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // This only begins the hold. Releasing early never reaches the teleport code below.
        user.method_6019(hand);
        return class_1271.method_22428(user.method_5998(hand));
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (!world.field_9236 && user instanceof class_3222 player) {
            class_3218 sw = (class_3218) world;
            EstateManager manager = EstateManager.getServerState(sw);
            Estate home = null;
            // Takes the first estate whose owner id matches. If a player owns several, the order
            // of getAllEstates decides which one is home.
            for (Estate e : manager.getAllEstates()) {
                if (e.getOwnerId().equals(player.method_5667())) {
                    home = e;
                    break;
                }
            }

            if (home != null) {
                // method_10084 moves one block up, and the 0.5 added to x and z below centers the
                // player on that block. Example: center (10, 64, -3) gives (10.5, 65, -2.5).
                class_2338 target = home.getCenter().method_10084(); // Teleport one block above center

                // The player's current yaw and pitch are passed through, so facing is kept across
                // the teleport.
                player.method_14251(sw, target.method_10263() + 0.5, target.method_10264(),
                        target.method_10260() + 0.5, player.method_36454(), player.method_36455());

                world.method_8396(null, target, class_3417.field_14879,
                        class_3419.field_15248, 1.0f, 1.0f);

                // Only the successful branch decrements the stack, and only when
                // player.method_7337() is false.
                if (!player.method_7337()) {
                    stack.method_7934(1);
                }
                return stack;
            } else {
                // This failure costs nothing: the stack is returned as it was.
                player.method_7353(
                        class_2561.method_43471("message.feudalrights.estate.no_home_error"), true);
                // Item is not consumed if home is not found and teleportation fails
                return stack; // Return the stack without decrementing
            }
        }
        return stack;
    }
}
