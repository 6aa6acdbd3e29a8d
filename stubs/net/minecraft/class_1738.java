// Stand-in for Minecraft's class_1738 (ArmorItem): armour of a material for one slot; use equips it (swapping the worn piece).
package net.minecraft;

public class class_1738 extends class_1792 {
    private final class_6880<class_1741> material;
    private final class_8051 type;

    public class_1738(class_6880<class_1741> material, class_8051 type, class_1792.class_1793 settings) {
        super(settings);
        this.material = material;
        this.type = type;
        // Only an armour modifier is built, while Minecraft also adds toughness and any nonzero
        // knockback resistance.
        if (!components.containsKey(class_9334.field_49636)) {
            class_1741 m = material.comp_349();
            class_9274 slot = class_9274.of(type.method_48399());
            class_2960 id = class_2960.method_60655("minecraft", "armor." + type.name);
            components.put(class_9334.field_49636, class_9285.method_57480()
                    .method_57487(class_5134.field_23724, new class_1322(id, m.method_48403(type), class_1322.class_1323.field_6328), slot)
                    .method_57486());
        }
    }

    public class_6880<class_1741> method_7686() { return material; }

    public class_1304 method_7685() { return type.method_48399(); }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 held = user.method_5998(hand);
        class_1799 worn = user.method_6118(method_7685());
        // A worn piece with Curse of Binding still swaps here, and no equip sound plays, unlike
        // Minecraft.
        if (class_1799.method_7973(held, worn)) return class_1271.method_22431(held);
        class_1799 back = worn.method_7960() ? held : worn.method_46651();
        user.method_5673(method_7685(), user.method_7337() ? held.method_7972() : held.method_46651());
        return class_1271.method_29237(back, world.field_9236);
    }

    public enum class_8051 {
        field_41934(class_1304.field_6169, "helmet"), field_41935(class_1304.field_6174, "chestplate"),
        field_41936(class_1304.field_6172, "leggings"), field_41937(class_1304.field_6166, "boots");

        private final class_1304 slot;
        private final String name;

        class_8051(class_1304 slot, String name) { this.slot = slot; this.name = name; }

        public class_1304 method_48399() { return slot; }
    }
}
