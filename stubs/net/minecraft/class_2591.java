// Stand-in for Minecraft's class_2591 (BlockEntityType): an identity token; blocks create their own block entities.
package net.minecraft;

import com.mojang.datafixers.types.Type;

public class class_2591<T extends class_2586> {
    public static final class_2591<class_2595> field_11914 = new class_2591<>(); // CHEST

    public static final class class_2592<T extends class_2586> { // Builder
        /**
         * The factory and blocks are ignored here, whereas Minecraft's type keeps both to create
         * block entities.
         */
        public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> factory, class_2248... blocks) { // create
            return new class_2592<>();
        }

        public class_2591<T> method_11034(Type<?> dataFixerType) { return new class_2591<>(); } // build
    }

    @FunctionalInterface
    public interface class_5559<T extends class_2586> { // BlockEntityFactory
        T method_32349(class_2338 pos, class_2680 state); // create
    }
}
