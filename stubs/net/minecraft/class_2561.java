// Stand-in for Minecraft's class_2561 (Text): literal and translatable chat text.
package net.minecraft;

import com.mojang.brigadier.Message;

public interface class_2561 extends Message {
    static class_5250 method_43470(String text) { return new class_5250(text, null); } // literal
    static class_5250 method_43471(String key) { return new class_5250(key, new Object[0]); } // translatable
    static class_5250 method_43469(String key, Object... args) { return new class_5250(key, args); } // translatable with args

    @Override String getString();

    class_5250 method_27661(); // copy
}
