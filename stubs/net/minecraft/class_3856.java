// Stand-in for Minecraft's class_3856 (FlyingItemEntity): a projectile drawn as an item.
package net.minecraft;

/**
 * Empty here; Minecraft's interface declares getStack for the item it draws.
 */
public interface class_3856 {
}
