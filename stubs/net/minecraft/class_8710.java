// Stand-in for Minecraft's class_8710 (CustomPayload): a mod payload with an id and a codec.
package net.minecraft;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479(); // getId

    record class_9154<T extends class_8710>(class_2960 id) { // Id
    }
}
