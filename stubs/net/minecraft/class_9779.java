// Stand-in for Minecraft's class_9779 (RenderTickCounter): passed to HUD callbacks, unread.
package net.minecraft;

public interface class_9779 {
}
