/*
 * register installs no listeners, so calling it changes nothing.
 */
package com.example.feudalrights.handler;

/**
 * Hooks nothing: no decree has an effect yet (DecreeManager only reports the current one).
 */
public class DecreeHandler {
    public static void register() {}
}
