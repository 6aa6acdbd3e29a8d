// Stand-in for Minecraft's class_5617 (EntityRendererFactory) and its Context.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> method_32166(class_5618 context);

    // Stand-in for EntityRendererFactory.Context: hands out empty model parts.
    final class class_5618 {
        public class_630 method_32167(class_5601 layer) { return new class_630(); }
    }
}
