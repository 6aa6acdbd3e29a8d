// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload id, per direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B extends class_2540> {
    private static final PayloadTypeRegistry<class_9129> S2C = new PayloadTypeRegistry<>(), C2S = new PayloadTypeRegistry<>();
    private final Map<class_8710.class_9154<?>, class_9139<? super B, ?>> codecs = new HashMap<>();

    public static PayloadTypeRegistry<class_9129> playS2C() { return S2C; }
    public static PayloadTypeRegistry<class_9129> playC2S() { return C2S; }

    /**
     * In Fabric API this returns the registered type-and-codec pair, while this stub returns
     * nothing.
     */
    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        if (codecs.putIfAbsent(id, codec) != null) throw new IllegalArgumentException("Payload " + id.id() + " is already registered");
    }

    /** Host: the codec registered for this payload's id. */
    @SuppressWarnings("unchecked")
    public <T extends class_8710> class_9139<? super B, T> codecHost(T payload) {
        class_9139<? super B, ?> codec = codecs.get(payload.method_56479());
        if (codec == null) throw new IllegalArgumentException("Payload type " + payload.method_56479().id() + " is not registered");
        return (class_9139<? super B, T>) codec;
    }
}
