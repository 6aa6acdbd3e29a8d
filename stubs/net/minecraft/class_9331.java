// Stand-in for Minecraft's class_9331 (ComponentType): a typed key for item stack data; some know how to save to NBT.
package net.minecraft;

public final class class_9331<T> {
    final String id;
    final Writer<T> writer;
    final Reader<T> reader;

    class_9331(String id, Writer<T> writer, Reader<T> reader) { this.id = id; this.writer = writer; this.reader = reader; }

    @Override
    public String toString() { return id; }

    interface Writer<T> { void write(class_2487 nbt, String key, T value); }

    interface Reader<T> { T read(class_2487 nbt, String key); }
}
