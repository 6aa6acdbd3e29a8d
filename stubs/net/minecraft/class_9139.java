// Stand-in for Minecraft's class_9139 (PacketCodec): encodes and decodes a value over a packet buffer.
package net.minecraft;

public interface class_9139<B, V> extends class_9141<B, V>, class_9142<B, V> {
    static <B, V> class_9139<B, V> method_56437(class_9142<B, V> encoder, class_9141<B, V> decoder) { // ofStatic
        return new class_9139<>() {
            public V decode(B buf) { return decoder.decode(buf); }
            public void encode(B buf, V value) { encoder.encode(buf, value); }
        };
    }

    static <B, V> class_9139<B, V> method_56438(class_9143<B, V> encoder, class_9141<B, V> decoder) { // of (value-first encoder)
        return method_56437((buf, v) -> encoder.encode(v, buf), decoder);
    }
}
