// Stand-in for Minecraft's class_1282 (DamageSource): a named damage kind with its direct source and attacker.
package net.minecraft;

public class class_1282 {
    final boolean fire; // fire damage: fire-immune and Fire Resistance entities ignore it
    private final class_1297 source, attacker;

    /**
     * The name is dropped, where Minecraft keeps a damage type.
     */
    public class_1282(String name, boolean fire, class_1297 source, class_1297 attacker) {
        this.fire = fire;
        this.source = source;
        this.attacker = attacker;
    }

    public class_1297 method_5529() { return attacker; } // getAttacker
    public class_1297 method_5526() { return source; } // getSource
}
