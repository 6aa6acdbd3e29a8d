/*
 * Registers a join listener that passes each joining player, taken from the connection handler, to
 * ModNetworking.sendMapUpdate.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.network.ModNetworking;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

public class LoginHandler {
    public static void register() {
        // The map is otherwise sent only when an estate changes, so a joining player gets it here.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> ModNetworking.sendMapUpdate(handler.method_32311()));
    }
}
