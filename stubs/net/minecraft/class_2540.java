// Stand-in for Minecraft's class_2540 (PacketByteBuf): a growable byte array with a read index.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

public class class_2540 {
    private byte[] data = new byte[64];
    private int writer, reader;

    public int readableBytes() { return writer - reader; }

    public class_2540 writeByte(int b) {
        if (writer == data.length) data = Arrays.copyOf(data, writer * 2);
        data[writer++] = (byte) b;
        return this;
    }

    public byte readByte() {
        if (reader >= writer) throw new IndexOutOfBoundsException("read past the end of the buffer");
        return data[reader++];
    }

    public class_2540 writeBoolean(boolean v) { return writeByte(v ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }

    public class_2540 writeInt(int v) {
        for (int s = 24; s >= 0; s -= 8) writeByte(v >>> s);
        return this;
    }

    public int readInt() {
        int v = 0;
        for (int i = 0; i < 4; i++) v = v << 8 | readByte() & 255;
        return v;
    }

    public class_2540 writeLong(long v) { writeInt((int) (v >>> 32)); return writeInt((int) v); }
    public long readLong() { return (long) readInt() << 32 | readInt() & 0xFFFFFFFFL; }
    public class_2540 writeFloat(float v) { return writeInt(Float.floatToIntBits(v)); }
    public float readFloat() { return Float.intBitsToFloat(readInt()); }

    public class_2540 method_10804(int v) { // writeVarInt
        while ((v & ~0x7F) != 0) { writeByte(v & 0x7F | 0x80); v >>>= 7; }
        return writeByte(v);
    }

    public int method_10816() { // readVarInt
        int v = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = readByte();
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
        }
        throw new IllegalStateException("VarInt too big");
    }

    /**
     * Writes a string of any length; vanilla rejects one longer than 32767 characters.
     */
    public class_2540 method_10814(String s) { // writeString
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        method_10804(b.length);
        for (byte x : b) writeByte(x);
        return this;
    }

    /**
     * Any length that fits in the buffer is read; vanilla also caps it at 32767 characters and
     * throws a DecoderException.
     */
    public String method_19772() { // readString
        int n = method_10816();
        if (n < 0 || n > readableBytes()) throw new IllegalStateException("bad string length " + n);
        String s = new String(data, reader, n, StandardCharsets.UTF_8);
        reader += n;
        return s;
    }

    public class_2540 method_10807(class_2338 pos) { return writeLong(pos.method_10063()); } // writeBlockPos
    public class_2338 method_10811() { return class_2338.method_10092(readLong()); } // readBlockPos

    public class_2540 method_10797(UUID id) { // writeUuid
        writeLong(id.getMostSignificantBits());
        return writeLong(id.getLeastSignificantBits());
    }

    public UUID method_10790() { return new UUID(readLong(), readLong()); } // readUuid
}
