// Stand-in for Minecraft's class_1309 (LivingEntity): health, attributes, damage (with Fabric's ALLOW_DAMAGE/AFTER_DEATH), status effects, equipment with their attribute modifiers, item use (shield raising, use-time countdown), knockback, walking physics.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

/**
 * Only health goes to NBT here, where Minecraft also saves effects, attributes and more, and death
 * drops no loot or experience.
 */
public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_1304, class_1799> appliedEquipment = new EnumMap<>(class_1304.class);
    private float health;
    private boolean dead;
    private class_1309 attacker;
    private int lastAttackedTime;
    private float lastDamageTaken;
    private class_1799 activeItem = class_1799.field_8037;
    private class_1268 activeHand = class_1268.field_5808;
    private int itemUseTimeLeft;
    public float field_6283, field_6241, field_6250; // bodyYaw, headYaw, forwardSpeed

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = FabricDefaultAttributeRegistry.getHost(type);
        (defaults != null ? defaults : method_26827().method_26866()).values
                .forEach((attribute, base) -> attributes.put(attribute, new class_1324(attribute, base)));
        health = method_6063();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {}

    public static class_5132.class_5133 method_26827() { // createLivingAttributes
        return class_5132.method_26861().method_26867(class_5134.field_23716).method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23719).method_26867(class_5134.field_23724).method_26867(class_5134.field_47761)
                .method_26867(class_5134.field_47760);
    }
    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.get(attribute); } // getAttributeInstance
    /**
     * Minecraft throws for an attribute the entity does not have.
     */
    public double method_26825(class_6880<class_1320> attribute) { // getAttributeValue (missing ones read as their default)
        class_1324 instance = attributes.get(attribute);
        return instance != null ? instance.method_6194() : attribute.comp_349().method_45329();
    }
    @Override public float method_17681() { return super.method_17681() * (float) method_26825(class_5134.field_47760); }
    @Override public float method_17682() { return super.method_17682() * (float) method_26825(class_5134.field_47760); }
    @Override public float method_43078() { return field_6283; }

    // Health and damage.
    public float method_6032() { return health; } // getHealth
    public float method_6063() { return (float) method_26825(class_5134.field_23716); } // getMaxHealth
    public void method_6033(float health) { this.health = Math.max(0, Math.min(health, method_6063())); } // setHealth
    public void method_6025(float amount) { if (health > 0) method_6033(health + amount); } // heal
    public boolean method_29504() { return health <= 0; } // isDead
    @Override public boolean method_5805() { return !method_31481() && health > 0; }
    public class_1309 method_6065() { return attacker; } // getAttacker
    public void method_6015(class_1309 attacker) { this.attacker = attacker; lastAttackedTime = field_6012; } // setAttacker

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || method_29504() || method_31481()) return false;
        if (source.fire && (method_5753() || method_6059(class_1294.field_5918))) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        if (method_6039() && source.method_5529() != null) return false; // a raised shield stops any attack (no facing check)
        if (field_6008 > 10) { // still recovering from the last hit: only the excess counts
            if (amount <= lastDamageTaken) return false;
            float excess = amount - lastDamageTaken;
            lastDamageTaken = amount;
            amount = excess;
        } else {
            lastDamageTaken = amount;
            field_6008 = 20;
        }
        float armor = (float) method_26825(class_5134.field_23724);
        // Armour toughness is left out (as if zero) and no source bypasses armour here, unlike
        // Minecraft.
        amount *= 1 - Math.min(20, Math.max(armor / 5, armor - amount / 2)) / 25;
        class_1293 resistance = method_6112(class_1294.field_5907);
        if (resistance != null) amount *= Math.max(0, 1 - 0.2f * (resistance.method_5578() + 1));
        class_1297 by = source.method_5529();
        if (by instanceof class_1309 living) method_6015(living);
        if (by != null) method_6005(0.4, by.method_23317() - method_23317(), by.method_23321() - method_23321());
        method_6033(health - amount);
        if (health <= 0) method_6078(source);
        return true;
    }

    public void method_6078(class_1282 source) { // onDeath
        if (dead) return;
        dead = true;
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        if (!(this instanceof class_1657)) method_31472(); // no death animation: mobs go at once
    }

    public void method_6005(double strength, double x, double z) { // takeKnockback
        strength *= 1 - method_26825(class_5134.field_23718);
        double len = Math.sqrt(x * x + z * z);
        if (strength <= 0 || len < 1e-5) return;
        field_6037 = true;
        class_243 v = method_18798();
        method_18800(v.field_1352 / 2 - x / len * strength, method_24828() ? Math.min(0.4, v.field_1351 / 2 + strength) : v.field_1351,
                v.field_1350 / 2 - z / len * strength);
    }

    // Attack damage: the attribute plus Strength/Weakness.
    protected float attackDamageHost() {
        float damage = (float) method_26825(class_5134.field_23721);
        class_1293 strength = method_6112(class_1294.field_5910), weakness = method_6112(class_1294.field_5911);
        if (strength != null) damage += 3 * (strength.method_5578() + 1);
        if (weakness != null) damage -= 4 * (weakness.method_5578() + 1);
        return Math.max(0, damage);
    }

    // Status effects.
    public boolean method_6092(class_1293 effect) { // addStatusEffect: keeps the stronger, then the longer
        // Minecraft keeps a weaker effect hidden under a stronger one and resumes it later, but
        // here the weaker one is just refused or replaced.
        class_1293 old = effects.get(effect.method_5579());
        if (old != null && (old.method_5578() > effect.method_5578()
                || old.method_5578() == effect.method_5578() && old.method_5584() >= effect.method_5584())) return false;
        effects.put(effect.method_5579(), effect);
        return true;
    }
    public boolean method_6059(class_6880<class_1291> effect) { return effects.containsKey(effect); } // hasStatusEffect
    public class_1293 method_6112(class_6880<class_1291> effect) { return effects.get(effect); } // getStatusEffect

    private void tickStatusEffects() {
        Iterator<class_1293> it = effects.values().iterator();
        while (it.hasNext()) {
            class_1293 e = it.next();
            int amp = e.method_5578();
            // Only these two effects do anything per tick, where Minecraft runs every effect's
            // update.
            if (e.method_5579() == class_1294.field_5924 && e.duration % Math.max(1, 50 >> amp) == 0) method_6025(1);
            if (e.method_5579() == class_1294.field_5899 && e.duration % Math.max(1, 25 >> amp) == 0 && health > 1)
                method_6033(health - 1);
            // A duration of -1, which Minecraft treats as infinite, is removed on its first tick
            // here.
            if (--e.duration <= 0) it.remove();
        }
    }

    // Equipment.
    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); } // getEquippedStack
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); } // equipStack
    public class_1799 method_5998(class_1268 hand) { return method_6118(slotOf(hand)); } // getStackInHand
    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(slotOf(hand), stack); } // setStackInHand
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); } // getMainHandStack
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); } // getOffHandStack
    public Iterable<class_1799> method_5661() { // getArmorItems, feet to head
        return List.of(method_6118(class_1304.field_6166), method_6118(class_1304.field_6172), method_6118(class_1304.field_6174), method_6118(class_1304.field_6169));
    }
    public class_1304 method_32326(class_1799 stack) { // getPreferredEquipmentSlot
        if (stack.method_7909() instanceof class_1738 armor) return armor.method_7685();
        return stack.method_7909() instanceof class_1819 ? class_1304.field_6171 : class_1304.field_6173;
    }
    private static class_1304 slotOf(class_1268 hand) { return hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171; }

    // Moves the attribute modifiers of changed equipment onto the attributes.
    private void updateEquipmentModifiers() {
        for (class_1304 slot : class_1304.values()) {
            class_1799 now = method_6118(slot), before = appliedEquipment.getOrDefault(slot, class_1799.field_8037);
            // Stacks are compared by identity, where Minecraft compares their contents, so an
            // edited stack keeps its old modifiers.
            if (now == before) continue;
            applyModifiers(before, slot, false);
            applyModifiers(now, slot, true);
            appliedEquipment.put(slot, now);
        }
    }
    private void applyModifiers(class_1799 stack, class_1304 slot, boolean add) {
        stack.method_57354(slot, (attribute, modifier) -> {
            class_1324 instance = attributes.get(attribute);
            if (instance == null) return;
            if (add) instance.method_26837(modifier); else instance.method_6200(modifier.comp_2447());
        });
    }

    // Item use: the use time comes from the item; at zero the item's finishUsing runs.
    public void method_6019(class_1268 hand) { // setCurrentHand
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || method_6115()) return;
        activeItem = stack;
        activeHand = hand;
        itemUseTimeLeft = stack.method_7909().method_7881(stack, this);
    }
    public boolean method_6115() { return !activeItem.method_7960(); } // isUsingItem
    public class_1799 method_18866(class_1937 world, class_1799 stack, class_4174 food) { // eatFood: uses one item (no hunger kept)
        if (!(this instanceof class_1657 player && player.method_7337())) stack.method_7934(1);
        return stack;
    }
    public void method_6021() { activeItem = class_1799.field_8037; itemUseTimeLeft = 0; } // stopUsingItem
    /**
     * Blocks from the first tick of use, where Minecraft waits until the shield has been raised
     * for five ticks.
     */
    public boolean method_6039() { return method_6115() && activeItem.method_7909() instanceof class_1819; } // isBlocking

    private void tickActiveItem() {
        if (activeItem.method_7960()) return;
        // Compared by identity, where Minecraft only checks the item kind, and the item's per-tick
        // use hook is not called here.
        if (method_5998(activeHand) != activeItem) { method_6021(); return; }
        if (--itemUseTimeLeft == 0 && !method_37908().field_9236) {
            class_1799 result = activeItem.method_7909().method_7861(activeItem, method_37908(), this);
            class_1268 hand = activeHand;
            method_6021();
            if (result != method_5998(hand)) method_6122(hand, result);
        }
    }

    // Random teleport (chorus fruit path): lands on the first solid block below the target; fails inside blocks.
    public boolean method_6082(double x, double y, double z, boolean particleEffects) {
        double ox = method_23317(), oy = method_23318(), oz = method_23321();
        class_2338 pos = class_2338.method_49637(x, y, z);
        // Stops at y -64 whatever the world's bottom, whereas Minecraft fails when no solid block
        // is found and also rejects fluid.
        while (pos.method_10264() > -64 && !method_37908().method_8320(pos.method_10074()).method_26212(method_37908(), pos.method_10074()))
            pos = pos.method_10074();
        method_5814(x, pos.method_10264(), z);
        class_2338 head = class_2338.method_49637(x, pos.method_10264() + method_17682() - 0.01, z);
        if (method_37908().method_8320(pos).method_26212(method_37908(), pos) || method_37908().method_8320(head).method_26212(method_37908(), head)) {
            method_5814(ox, oy, oz);
            return false;
        }
        return true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_31481()) return;
        if (field_6008 > 0) field_6008--;
        if (attacker != null && (!attacker.method_5805() || field_6012 - lastAttackedTime > 100)) attacker = null;
        if (!method_37908().field_9236) {
            updateEquipmentModifiers();
            tickStatusEffects();
        }
        tickActiveItem();
        if (method_5805()) method_6007();
    }

    protected void method_6007() { // tickMovement: AI on the server, then walking physics unless riding
        if (!method_37908().field_9236) method_6023();
        if (method_5765()) return;
        class_243 v = method_18798();
        moveWithCollisions(v.field_1352, v.field_1351, v.field_1350, method_26825(class_5134.field_47761));
        v = method_18798();
        // Ground friction is fixed at a normal block's, so ice makes no difference, and
        // forwardSpeed is not read here.
        double friction = method_24828() ? 0.546 : 0.91;
        method_18800(v.field_1352 * friction, (v.field_1351 - 0.08) * 0.98, v.field_1350 * friction); // gravity for the next tick
    }
    protected void method_6023() {} // tickNewAi

    @Override
    protected void method_5652(class_2487 nbt) { nbt.method_10548("Health", health); }
    @Override
    protected void method_5749(class_2487 nbt) { if (nbt.method_10545("Health")) health = nbt.method_10583("Health"); }
}
