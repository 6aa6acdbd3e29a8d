// Stand-in for Minecraft's class_1713 (SlotActionType): slot click kinds (pickup and quick move are handled).
package net.minecraft;

public enum class_1713 {
    /**
     * Only two of Minecraft's seven kinds.
     */
    field_7790, field_7794
}
