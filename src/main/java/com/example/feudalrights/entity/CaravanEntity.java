/*
 * A class_1314 that carries one stack to a block position given by setRoute. Each tick, when
 * field_9236 is false, it walks toward the destination's block centre until within two blocks,
 * then drops the cargo and clears both fields, leaving it idle until it is routed again. Cargo and
 * destination are saved by method_5652 and loaded by method_5749, each written only when set.
 */
package com.example.feudalrights.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Carries one stack from a trade post to its destination and drops it there.
 */
public class CaravanEntity extends class_1314 {
    /**
     * An empty stack rather than null, so dropping and saving never meet null.
     */
    private class_1799 cargo = class_1799.field_8037;
    /**
     * null means no route; method_5773 then does nothing beyond the parent tick.
     */
    private class_2338 destination = null;

    public CaravanEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    public static class_5132.class_5133 createCaravanAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 30.0D)
                .method_26868(class_5134.field_23719, 0.25D);
    }

    /**
     * Replaces both fields at once, overwriting any earlier route and cargo without dropping it.
     */
    public void setRoute(class_1799 cargo, class_2338 destination) {
        this.cargo = cargo;
        this.destination = destination;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Routing runs only when field_9236 is false and a destination is set.
        if (this.method_37908().field_9236 || destination == null) return;
        // Within two blocks of the destination the cargo is dropped and the route ends.
        if (this.method_24515().method_19771(destination, 2.0)) {
            this.method_5775(cargo);
            // Cleared straight after the drop so the same cargo cannot drop again on the next
            // tick.
            cargo = class_1799.field_8037;
            destination = null;
        } else {
            // Re-issued every tick until arrival; +0.5 on x and z aims at the block centre, for
            // example destination (10, 64, -3) becomes (10.5, 64, -2.5) at speed 1.0.
            this.method_5942().method_6337(destination.method_10263() + 0.5, destination.method_10264(), destination.method_10260() + 0.5, 1.0D);
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // An empty cargo or a null destination is left out of the tag entirely.
        if (!cargo.method_7960()) nbt.method_10566("Cargo", cargo.method_57358(this.method_56673()));
        if (destination != null) nbt.method_10566("Destination", class_2512.method_10692(destination));
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        cargo = class_1799.method_57359(this.method_56673(), nbt.method_10562("Cargo"));
        // An absent Destination gives an empty Optional and so null, which leaves the caravan idle
        // after loading.
        destination = class_2512.method_10691(nbt, "Destination").orElse(null);
    }
}
