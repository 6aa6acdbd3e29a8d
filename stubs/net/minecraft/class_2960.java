// Stand-in for Minecraft's class_2960 (Identifier): a namespace:path id.
package net.minecraft;

public final class class_2960 implements Comparable<class_2960> {
    private final String namespace, path;

    private class_2960(String namespace, String path) { this.namespace = namespace; this.path = path; }

    /**
     * Nothing is validated here, unlike Minecraft's.
     */
    public static class_2960 method_60655(String namespace, String path) { return new class_2960(namespace, path); } // of

    public static class_2960 method_60654(String id) { // of("ns:path"), default namespace minecraft
        int i = id.indexOf(':');
        return i < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, i), id.substring(i + 1));
    }

    public String method_12836() { return namespace; } // getNamespace
    public String method_12832() { return path; } // getPath

    @Override public boolean equals(Object o) { return o instanceof class_2960 i && i.namespace.equals(namespace) && i.path.equals(path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
    /**
     * Minecraft's orders by path first, then namespace; here the whole "ns:path" string decides.
     */
    @Override public int compareTo(class_2960 o) { return toString().compareTo(o.toString()); }
}
