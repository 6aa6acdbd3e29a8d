// Stand-in for Minecraft's class_742 (AbstractClientPlayerEntity): a player living in the client world.
package net.minecraft;

import java.util.UUID;

public abstract class class_742 extends class_1657 {
    public class_742(class_638 world, UUID uuid, String name) { super(world, uuid, name); }
}
