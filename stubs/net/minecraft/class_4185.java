// Stand-in for Minecraft's class_4185 (ButtonWidget): runs its press action when clicked; default look is its centred label.
package net.minecraft;

public class class_4185 extends class_339 {
    protected static final class_7841 field_40754 = button -> button.method_25369();
    private final class_4241 onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static class_7845 method_46430(class_2561 message, class_4241 onPress) { return new class_7845(message, onPress); }

    @Override public void method_25348(double mouseX, double mouseY) { method_25306(); }
    public void method_25306() { onPress.onPress(this); }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(class_310.method_1551().field_1772, method_25369(), method_46426() + field_22758 / 2, method_46427() + (field_22759 - 8) / 2, 0xFFFFFF);
    }

    // Stand-in for ButtonWidget.PressAction.
    public interface class_4241 { void onPress(class_4185 button); }

    // Stand-in for ButtonWidget.NarrationSupplier.
    public interface class_7841 { class_2561 createNarrationMessage(class_4185 button); }

    // Stand-in for ButtonWidget.Builder.
    public static class class_7845 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        class_7845(class_2561 message, class_4241 onPress) { this.message = message; this.onPress = onPress; }

        public class_7845 method_46434(int x, int y, int width, int height) {
            this.x = x; this.y = y; this.width = width; this.height = height;
            return this;
        }

        public class_4185 method_46431() { return new class_4185(x, y, width, height, message, onPress, field_40754); }
    }
}
