// Stand-in for Minecraft's class_4185 (ButtonWidget): runs its press action when clicked; default look is its centred label.
package net.minecraft;

public class class_4185 extends class_339 {
    protected static final class_7841 field_40754 = button -> button.method_25369();
    private final class_4241 onPress;

    /**
     * The narration supplier is dropped here, unlike Minecraft's button, which keeps it.
     */
    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override public void method_25348(double mouseX, double mouseY) { onPress.onPress(this); }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws only the label, with no button texture, unlike Minecraft.
        context.method_27534(class_310.method_1551().field_1772, method_25369(), method_46426() + field_22758 / 2, method_46427() + (field_22759 - 8) / 2, 0xFFFFFF);
    }

    // Stand-in for ButtonWidget.PressAction.
    public interface class_4241 { void onPress(class_4185 button); }

    // Stand-in for ButtonWidget.NarrationSupplier.
    public interface class_7841 { class_2561 createNarrationMessage(class_4185 button); }
}
