// Stand-in for Minecraft's class_2371 (DefaultedList): a list, fixed-size with a default element or growable.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> delegate;
    private final E initialElement;

    private class_2371(List<E> delegate, E initialElement) { this.delegate = delegate; this.initialElement = initialElement; }

    public static <E> class_2371<E> method_10211() { return new class_2371<>(new ArrayList<>(), null); }

    @SuppressWarnings("unchecked")
    public static <E> class_2371<E> method_10213(int size, E defaultValue) {
        Object[] a = new Object[size];
        Arrays.fill(a, defaultValue);
        return new class_2371<>(Arrays.asList((E[]) a), defaultValue);
    }

    @Override
    public E get(int i) { return delegate.get(i); }

    /**
     * Accepts null, as do add and method_10213 here; vanilla DefaultedList rejects null elements
     * and a null default.
     */
    @Override
    public E set(int i, E e) { return delegate.set(i, e); }

    @Override
    public void add(int i, E e) { delegate.add(i, e); }

    @Override
    public E remove(int i) { return delegate.remove(i); }

    @Override
    public int size() { return delegate.size(); }

    @Override
    public void clear() {
        if (initialElement == null) delegate.clear();
        else for (int i = 0; i < size(); i++) set(i, initialElement);
    }
}
