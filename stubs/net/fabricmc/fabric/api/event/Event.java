// Stand-in for Fabric API's Event: listeners kept in registration order behind one invoker.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Event<T> {
    private final Class<? super T> type;
    private final Function<T[], T> invokerFactory;
    private final List<T> listeners = new ArrayList<>();
    private T invoker;

    Event(Class<? super T> type, Function<T[], T> invokerFactory) {
        this.type = type;
        this.invokerFactory = invokerFactory;
        rebuild();
    }

    public T invoker() { return invoker; }

    /**
     * Null is accepted here; Fabric throws on a null listener and also supports ordered phases.
     */
    public void register(T listener) {
        listeners.add(listener);
        rebuild();
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        invoker = invokerFactory.apply(listeners.toArray((T[]) Array.newInstance(type, 0)));
    }
}
