// Stand-in for Minecraft's class_8109 (DamageSources): the damage sources the code asks the world for.
package net.minecraft;

public class class_8109 {
    public class_1282 method_48802(class_1657 attacker) { return new class_1282("player", false, attacker, attacker); } // playerAttack
    public class_1282 method_48812(class_1309 attacker) { return new class_1282("mob", false, attacker, attacker); } // mobAttack
    /**
     * Ignores the explosion, so it carries no attacker, unlike Minecraft's explosion source.
     */
    public class_1282 method_48807(class_1927 explosion) { return new class_1282("explosion", false, null, null); } // explosion
    public class_1282 method_48813() { return new class_1282("onFire", true, null, null); } // fire (burning, hot metal)
    public class_1282 method_48828() { return new class_1282("generic", false, null, null); } // plain self-inflicted wear (the ram)
}
