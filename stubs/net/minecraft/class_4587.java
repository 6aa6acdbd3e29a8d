// Stand-in for Minecraft's class_4587 (MatrixStack): a stack of JOML matrices; DrawContext uses it to place recorded text.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.push(new class_4665(new Matrix4f())); }

    public void method_22903() { stack.push(new class_4665(new Matrix4f(stack.peek().matrix))); }
    public void method_22909() { stack.pop(); }
    public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); }
    public void method_46416(float x, float y, float z) { stack.peek().matrix.translate(x, y, z); }
    public void method_22905(float x, float y, float z) { stack.peek().matrix.scale(x, y, z); }
    public class_4665 method_23760() { return stack.peek(); }

    // Stand-in for MatrixStack.Entry.
    public static final class class_4665 {
        /**
         * Only the position matrix is kept, unlike Minecraft's entry, which also carries a normal
         * matrix that scale updates.
         */
        final Matrix4f matrix;
        class_4665(Matrix4f matrix) { this.matrix = matrix; }
        public Matrix4f method_23761() { return matrix; }
    }
}
