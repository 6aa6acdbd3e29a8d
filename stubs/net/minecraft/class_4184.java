// Stand-in for Minecraft's class_4184 (Camera): positioned at the client player's eyes.
package net.minecraft;

public class class_4184 {
    public class_243 method_19326() {
        class_746 p = class_310.method_1551().field_1724;
        // Always the player's eyes, or the origin with no player, unlike Minecraft's camera, which
        // also follows third-person views.
        return p == null ? class_243.field_1353 : new class_243(p.method_23317(), p.method_23320(), p.method_23321());
    }
}
