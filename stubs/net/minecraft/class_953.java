// Stand-in for Minecraft's class_953 (FlyingItemEntityRenderer): draws a thrown entity as its item.
package net.minecraft;

public class class_953<T extends class_1297> extends class_897<T> {
    public class_953(class_5617.class_5618 context) { super(context); }

    @Override
    public class_2960 method_3931(T entity) { return class_2960.method_60654("textures/atlas/blocks.png"); }
}
