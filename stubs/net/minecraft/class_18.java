// Stand-in for Minecraft's class_18 (PersistentState): named saved data; written by the world on save.
package net.minecraft;

import java.util.function.Supplier;

public abstract class class_18 {
    public abstract class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries); // writeNbt
    public void method_80() {} // markDirty: every state is written on save anyway

    // Type. The reader is its own interface (vanilla: BiFunction) so that raw `new class_8645(X::new, X::fromNbt, null)` compiles.
    public record class_8645<T extends class_18>(Supplier<T> constructor, Reader<T> deserializer, class_4284 type) {}

    @FunctionalInterface
    public interface Reader<T> { T read(class_2487 nbt, class_7225.class_7874 registries); }
}
