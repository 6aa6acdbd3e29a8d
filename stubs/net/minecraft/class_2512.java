// Stand-in for Minecraft's class_2512 (NbtHelper): block positions to and from NBT.
package net.minecraft;

import java.util.Optional;

public final class class_2512 {
    /**
     * Stores the packed long; vanilla writes an int array of x, y and z.
     */
    public static class_2520 method_10692(class_2338 pos) { // fromBlockPos
        return class_2503.method_23251(pos.method_10063());
    }

    public static Optional<class_2338> method_10691(class_2487 nbt, String key) { // toBlockPos
        return nbt.method_10580(key) instanceof class_2503 l ? Optional.of(class_2338.method_10092(l.method_10699())) : Optional.empty();
    }
}
