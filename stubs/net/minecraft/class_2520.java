// Stand-in for Minecraft's class_2520 (NbtElement): a node of an NBT tree; host-side binary write/read for saves and packets.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    byte method_10711(); // getType
    class_2520 method_10707(); // copy
    String method_10714(); // asString
    void method_10713(DataOutput out) throws IOException; // write (payload only)

    /** Host: writes the type byte then the payload; null writes the end tag. */
    static void writeHost(class_2520 e, DataOutput out) throws IOException {
        out.writeByte(e == null ? 0 : e.method_10711());
        if (e != null) e.method_10713(out);
    }

    /** Host: reads what writeHost wrote (null for the end tag). */
    static class_2520 readHost(DataInput in) throws IOException {
        return readPayload(in.readByte(), in);
    }

    /**
     * Reads only types 0, 1, 3 to 6 and 8 to 10, with no depth or size limit; vanilla also reads
     * shorts and arrays and caps depth and size.
     */
    static class_2520 readPayload(byte type, DataInput in) throws IOException {
        switch (type) {
            case 0: return null;
            case 1: return new class_2481(in.readByte());
            case 3: return class_2497.method_23247(in.readInt());
            case 4: return class_2503.method_23251(in.readLong());
            case 5: return new class_2494(in.readFloat());
            case 6: return new class_2489(in.readDouble());
            case 8: return class_2519.method_23256(in.readUTF());
            case 9: {
                class_2499 list = new class_2499();
                byte elementType = in.readByte();
                for (int i = in.readInt(); i > 0; i--) list.add(readPayload(elementType, in));
                return list;
            }
            case 10: {
                class_2487 c = new class_2487();
                for (byte t; (t = in.readByte()) != 0; ) {
                    String key = in.readUTF();
                    c.method_10566(key, readPayload(t, in));
                }
                return c;
            }
            default: throw new IOException("unknown NBT type " + type);
        }
    }
}
