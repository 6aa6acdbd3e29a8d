/*
 * Replaces normal chat with three channels, chosen by the first character of each message. A
 * leading "!" sends the text to the whole player list. A "#" sends it to players standing inside
 * the estate that contains the sender. Anything else goes to players near the sender in the same
 * world. Every path returns false, which under Fabric's allow-event contract stops the original
 * message from being broadcast, so only the translated copies sent here are seen.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;

import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class ChatHandler {
    public static void register() {
        ServerMessageEvents.ALLOW_CHAT_MESSAGE.register((message, sender, params) -> {
            String content = message.method_46291().getString();
            class_3218 world = (class_3218) sender.method_37908();

            // "!" prefix: message to the whole server
            if (content.startsWith("!")) {
                String msg = content.substring(1).trim();
                // A bare "!" with nothing after it is dropped silently: returning false cancels
                // the original and nothing is sent.
                if (msg.isEmpty()) return false;
                sender.method_5682().method_3760().method_43514(
                        class_2561.method_43469("message.feudalrights.chat.global_format", sender.method_5477().getString(), msg),
                        false
                );
                return false;
            }

            // "#" prefix: message to everyone inside the sender's estate
            if (content.startsWith("#")) {
                String msg = content.substring(1).trim();
                EstateManager manager = EstateManager.getServerState(world);
                // The estate is looked up at the sender's position, and recipients are the players
                // in the sender's world whose own positions that estate contains. Unlike "!", an
                // empty text here is still sent.
                Estate myEstate = manager.getEstateAt(sender.method_24515());

                if (myEstate != null) {
                    for (class_3222 p : world.method_18456()) {
                        if (myEstate.contains(p.method_24515())) {
                            p.method_7353(class_2561.method_43469("message.feudalrights.chat.kingdom_format", sender.method_5477().getString(), msg), false);
                        }
                    }
                } else {
                    sender.method_7353(class_2561.method_43471("message.feudalrights.chat.must_be_in_estate"), false);
                }
                return false;
            }

            // No prefix: local chat within range
            int range = 50;
            // The sender is within range of itself, so count includes the sender; a count of 1
            // means no one else was reached.
            int count = 0;
            for (class_3222 p : world.method_18456()) {
                if (p.method_5858(sender) < range * range) {
                    p.method_7353(class_2561.method_43469("message.feudalrights.chat.local_format", sender.method_5477().getString(), content), false);
                    count++;
                }
            }

            // Only the sender heard it
            if (count <= 1) {
                sender.method_7353(class_2561.method_43471("message.feudalrights.chat.no_one_heard"), true);
            }

            return false;
        });
    }
}
