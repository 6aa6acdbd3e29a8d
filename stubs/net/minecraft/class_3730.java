// Stand-in for Minecraft's class_3730 (SpawnReason).
package net.minecraft;

/**
 * Only two constants here; Minecraft's SpawnReason has many more.
 */
public enum class_3730 {
    field_16467, // EVENT (hired estate mobs, spawn eggs)
    field_16462 // COMMAND (/summon)
}
