// Stand-in for Minecraft's class_3675 (InputUtil): keys and a key-held query answered from the host's pressed key bindings.
package net.minecraft;

public class class_3675 {
    /**
     * Ignores the window handle, where Minecraft asks GLFW for the key's state.
     */
    public static boolean method_15987(long window, int code) {
        for (class_304 binding : class_304.ALL) if (binding.method_1434() && binding.method_1429().method_1444() == code) return true;
        return false;
    }

    // Stand-in for InputUtil.Key.
    public static final class class_306 {
        private final class_307 type;
        private final int code;

        class_306(class_307 type, int code) { this.type = type; this.code = code; }

        public class_307 method_1442() { return type; }
        public int method_1444() { return code; }
    }

    // Stand-in for InputUtil.Type.
    public enum class_307 {
        field_1668, field_1672;

        public class_306 method_1447(int code) { return new class_306(this, code); }
    }
}
