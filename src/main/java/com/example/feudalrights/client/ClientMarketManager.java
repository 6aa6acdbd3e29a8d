/*
 * A static client-side holder: each SyncMarketPayload replaces the list outright, without merging,
 * so readers always see the latest whole sync.
 */
package com.example.feudalrights.client;

import com.example.feudalrights.network.ModNetworking;

import java.util.List;

/**
 * The client's copy of the market lines the server syncs; GlobalMarketScreen shows them.
 */
public class ClientMarketManager {
    /**
     * It starts as an empty immutable list, so readers never meet null before the first sync.
     */
    public static List<String> offers = List.of();

    /**
     * Replaces the whole list, as the map sync does.
     */
    public static void updateFromServer(ModNetworking.SyncMarketPayload payload) {
        offers = payload.offers();
    }
}
