// Stand-in for Minecraft's class_897 (EntityRenderer): base of entity renderers; rendering is inert.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected float field_4673;

    protected class_897(class_5617.class_5618 context) { }

    public abstract class_2960 method_3931(T entity);
}
