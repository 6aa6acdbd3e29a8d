/*
 * Lists the selectable races with their size multipliers: NONE and HUMAN keep normal size 1.0,
 * DWARF shrinks to 0.8 and ORC grows to 1.1.
 */
package com.example.feudalrights.race;

/**
 * A player's race. NONE means not chosen yet; the client keeps opening the race screen until it is
 * replaced. The constant name is saved and synced, and names the key race.feudalrights.<name>.name.
 */
public enum Race {
    NONE(1.0),
    HUMAN(1.0),
    ELF(1.05),
    DWARF(0.8),
    ORC(1.1);

    /**
     * The player's size, set through the scale attribute.
     */
    public final double scale;

    Race(double scale) { this.scale = scale; }
}
