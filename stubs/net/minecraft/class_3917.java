// Stand-in for Minecraft's class_3917 (ScreenHandlerType): creates the client-side handler of a screen.
package net.minecraft;

public class class_3917<T extends class_1703> {
    public static final class_3917<class_1707> field_17326 = new class_3917<>((id, inv) -> new class_1707(class_3917.field_17326, id, inv, new class_1277(27), 3), null); // GENERIC_9X3
    private final class_3918<T> factory;

    /**
     * Drops requiredFeatures, unlike Minecraft's type, which keeps them to gate the handler by
     * enabled features.
     */
    public class_3917(class_3918<T> factory, class_7699 requiredFeatures) { this.factory = factory; }

    /** Host: the client-side handler; plain types ignore the opening data. */
    public T createHost(int syncId, class_1661 playerInventory, Object openingData) { return factory.create(syncId, playerInventory); }

    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
