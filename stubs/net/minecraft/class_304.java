// Stand-in for Minecraft's class_304 (KeyBinding): a named key with a queue of presses the host adds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    static final List<class_304> ALL = new ArrayList<>();

    private final String translationKey;
    private final class_3675.class_306 boundKey;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.boundKey = type.method_1447(code);
        // Duplicate translation keys all stay listed here, whereas Minecraft's map keeps only the
        // last one.
        ALL.add(this);
    }

    public class_3675.class_306 method_1429() { return boundKey; }
    public boolean method_1434() { return pressed; }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** Host: the binding with this translation key, or null. */
    static class_304 byKeyHost(String translationKey) {
        for (class_304 b : ALL) if (b.translationKey.equals(translationKey)) return b;
        return null;
    }

    /** Host: presses and holds the key until the end of the next client tick. */
    void pressHost() { pressed = true; timesPressed++; }

    static void releaseAllHost() { for (class_304 b : ALL) b.pressed = false; }
}
