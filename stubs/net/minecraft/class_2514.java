// Stand-in for Minecraft's class_2514 (AbstractNbtNumber): a numeric NBT value.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public abstract class class_2514 implements class_2520 {
    final Number value;

    class_2514(Number value) { this.value = value; }

    public long method_10699() { return value.longValue(); } // longValue

    @Override public class_2520 method_10707() { return this; } // immutable
    /**
     * Plain number with no type suffix, whereas vanilla's string form is SNBT, such as 5b, 5L,
     * 1.5f or 1.5d, with only ints bare.
     */
    @Override public String method_10714() { return value.toString(); }

    @Override public void method_10713(DataOutput out) throws IOException {
        switch (method_10711()) {
            case 1 -> out.writeByte(value.byteValue());
            case 3 -> out.writeInt(value.intValue());
            case 4 -> out.writeLong(value.longValue());
            case 5 -> out.writeFloat(value.floatValue());
            default -> out.writeDouble(value.doubleValue());
        }
    }

    @Override public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((class_2514) o).value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
    @Override public String toString() { return method_10714(); }
}
