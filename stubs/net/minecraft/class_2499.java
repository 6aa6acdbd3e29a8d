// Stand-in for Minecraft's class_2499 (NbtList): an ordered list of NBT elements.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> items = new ArrayList<>();

    @Override public class_2520 get(int i) { return items.get(i); }
    @Override public int size() { return items.size(); }
    @Override public class_2520 set(int i, class_2520 e) { return items.set(i, e); }
    /**
     * Element types can be mixed here; vanilla NbtList refuses an element whose type differs from
     * the type it holds.
     */
    @Override public void add(int i, class_2520 e) { items.add(i, e); }
    @Override public class_2520 remove(int i) { return items.remove(i); }

    public class_2520 method_10534(int i) { return get(i); } // the element at i

    public class_2487 method_10602(int i) { // getCompound
        return i >= 0 && i < size() && get(i) instanceof class_2487 c ? c : new class_2487();
    }

    public String method_10608(int i) { // getString
        return i >= 0 && i < size() && get(i) instanceof class_2519 s ? s.method_10714() : "";
    }

    /** Type of the elements (0 when empty). */
    byte elementType() { return items.isEmpty() ? 0 : items.get(0).method_10711(); }

    @Override public byte method_10711() { return 9; }

    @Override public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 e : items) copy.add(e.method_10707());
        return copy;
    }

    @Override public String method_10714() { return toString(); }

    @Override public void method_10713(DataOutput out) throws IOException {
        out.writeByte(elementType());
        out.writeInt(size());
        for (class_2520 e : items) e.method_10713(out);
    }
}
