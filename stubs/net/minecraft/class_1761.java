// Stand-in for Minecraft's class_1761 (ItemGroup): only its Entries interface is used (creative tabs are not shown).
package net.minecraft;

public final class class_1761 {
    public interface class_7704 {
        /**
         * Minecraft's abstract form also takes a visibility.
         */
        void method_45420(class_1799 stack);

        default void method_45421(class_1935 item) { method_45420(new class_1799(item)); }
    }
}
