// Stand-in for Minecraft's class_572 (BipedEntityModel): a humanoid model over a model part.
package net.minecraft;

public class class_572<T extends class_1309> extends class_583<T> {
    /**
     * Ignores the root, unlike Minecraft's model, which takes its head, body, arms and legs from
     * it.
     */
    public class_572(class_630 root) { }
}
