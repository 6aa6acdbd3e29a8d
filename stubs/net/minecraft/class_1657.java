// Stand-in for Minecraft's class_1657 (PlayerEntity): inventory-backed equipment, experience, item cooldowns, stats, melee attack, block breaking speed from the held item, messages (no-op here), screens. Players are moved by the host, not by physics.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.OptionalInt;
import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    private final String name;
    protected final class_1661 field_7514 = new class_1661(this); // inventory
    private final class_1796 itemCooldownManager = new class_1796();
    private final Map<class_3445<?>, Integer> stats = new HashMap<>();
    public int field_7520; // experienceLevel
    public int field_7495; // totalExperience
    private float progress; // experienceProgress, the bar within the level
    public class_1703 field_7512; // currentScreenHandler (null: none open)

    public class_1657(class_1937 world, UUID uuid, String name) {
        super(class_1299.field_6097, world);
        this.name = name;
        method_5826(uuid);
    }

    public static class_5132.class_5133 method_26956() { // createPlayerAttributes
        return method_26827().method_26868(class_5134.field_23721, 1.0).method_26868(class_5134.field_23719, 0.1)
                .method_26867(class_5134.field_23723).method_26867(class_5134.field_23726);
    }

    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }
    /**
     * This is the standing eye height only, while Minecraft lowers it when sneaking, swimming or
     * sleeping.
     */
    @Override public double method_23320() { return method_23318() + 1.62 * method_26825(class_5134.field_47760); }
    public class_1661 method_31548() { return field_7514; } // getInventory
    public class_1796 method_7357() { return itemCooldownManager; } // getItemCooldownManager
    public void method_7353(class_2561 message, boolean overlay) {} // sendMessage (ServerPlayerEntity records it)
    /**
     * This is always false here, while Minecraft reads the player's game mode.
     */
    public boolean method_7337() { return false; } // isCreative
    public boolean method_7325() { return false; } // isSpectator
    public OptionalInt method_17355(class_3908 factory) { return OptionalInt.empty(); } // openHandledScreen
    public void method_7346() { field_7512 = null; } // closeHandledScreen
    public void method_7259(class_3445<?> stat) { stats.merge(stat, 1, Integer::sum); } // incrementStat

    public void method_7255(int points) { // addExperience: points fill the bar; a full or emptied bar moves the level
        progress += (float) points / nextLevelExperience();
        field_7495 = Math.max(0, field_7495 + points);
        while (progress < 0) {
            float left = progress * nextLevelExperience();
            boolean hadLevel = field_7520 > 0;
            method_7316(-1);
            progress = hadLevel ? 1 + left / nextLevelExperience() : 0;
        }
        while (progress >= 1) {
            progress = (progress - 1) * nextLevelExperience();
            method_7316(1);
            progress /= nextLevelExperience();
        }
    }

    public void method_7316(int levels) { // addExperienceLevels
        field_7520 += levels;
        if (field_7520 < 0) { field_7520 = 0; progress = 0; field_7495 = 0; }
    }

    private int nextLevelExperience() {
        return field_7520 >= 30 ? 112 + (field_7520 - 30) * 9 : field_7520 >= 15 ? 37 + (field_7520 - 15) * 5 : 7 + field_7520 * 2;
    }

    public void method_7284() { // disableShield: the shield drops and cools down for 5 seconds
        itemCooldownManager.method_7906(class_1802.field_8255, 100);
        method_6021();
    }

    // Equipment lives in the inventory.
    @Override
    public class_1799 method_6118(class_1304 slot) {
        if (slot == class_1304.field_6173) return field_7514.method_7391();
        if (slot == class_1304.field_6171) return field_7514.field_7544.get(0);
        if (slot.method_5925() == class_1304.class_1305.field_6178) return field_7514.field_7548.get(slot.method_5927());
        return class_1799.field_8037;
    }
    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) field_7514.method_5447(field_7514.field_7545, stack);
        else if (slot == class_1304.field_6171) field_7514.field_7544.set(0, stack);
        else if (slot.method_5925() == class_1304.class_1305.field_6178) field_7514.field_7548.set(slot.method_5927(), stack);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // All damage is refused in these modes, while Minecraft still lets damage that bypasses
        // invulnerability, such as the void, hurt creative players.
        if (method_7337() || method_7325()) return false;
        return super.method_5643(source, amount);
    }

    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        if (method_37908().field_9236) return;
        // Everything is always dropped, while Minecraft keeps the inventory under the
        // keepInventory rule.
        for (int i = 0; i < field_7514.method_5439(); i++) method_7328(field_7514.method_5441(i), false); // drop everything
    }

    public void method_7324(class_1297 target) { // attack
        // Damage is flat here, while Minecraft scales it by attack cooldown and adds critical
        // hits, sweeps and knockback.
        float damage = attackDamageHost();
        if (damage > 0) target.method_5643(method_48923().method_48802(this), damage);
    }

    public float method_7351(class_2680 block) { // getBlockBreakingSpeed
        // Only haste is applied, while Minecraft also applies efficiency and mining fatigue and
        // slows mining underwater or off the ground.
        float speed = method_6047().method_7924(block);
        class_1293 haste = method_6112(class_1294.field_5917);
        if (haste != null) speed *= 1 + 0.2f * (haste.method_5578() + 1);
        return speed;
    }

    public boolean method_7305(class_2680 block) { return !block.method_29291() || method_6047().method_7951(block); } // canHarvest
    public boolean method_7332(boolean ignoreHunger) { return true; } // canConsume: the stand-in keeps no hunger

    /**
     * retainOwnership is ignored, while Minecraft throws the stack forward from eye height and can
     * record the thrower.
     */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) { return method_5775(stack); } // dropItem

    @Override
    protected void method_6007() { // no physics or AI: inventory ticks, cooldowns, and sneaking leaves a vehicle
        field_7514.method_7381();
        itemCooldownManager.method_7903();
        if (method_5715() && method_5765()) method_5848();
    }
}
