// Stand-in for Minecraft's class_951 (BipedEntityRenderer).
package net.minecraft;

public abstract class class_951<T extends class_1308, M extends class_572<T>> extends class_927<T, M> {
    public class_951(class_5617.class_5618 context, M model, float shadowRadius) { super(context, model, shadowRadius); }
}
