// Stand-in for Minecraft's class_638 (ClientWorld): the client's view of the server world (same blocks, block entities and entities; field_9236 true).
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_1937 serverWorld) { super(serverWorld); }
}
