// Stand-in for Minecraft's class_6880 (RegistryEntry): a handle on a registered value.
package net.minecraft;

public interface class_6880<T> {
    T comp_349(); // value

    class class_6883<T> implements class_6880<T> { // Reference
        private final class_2960 id;
        private final T value;

        class_6883(class_2960 id, T value) { this.id = id; this.value = value; }

        @Override public T comp_349() { return value; }

        /** Host: the registry id. */
        public class_2960 id() { return id; }

        /**
         * Shows only the id; Minecraft's Reference also shows the value.
         */
        @Override public String toString() { return "Reference{" + id + "}"; }
    }
}
