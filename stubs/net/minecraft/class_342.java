// Stand-in for Minecraft's class_342 (TextFieldWidget): editable text with a length cap; typed characters and backspace when focused.
package net.minecraft;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) text = text.substring(0, maxLength);
    }

    public void method_1852(String text) { this.text = text.length() > maxLength ? text.substring(0, maxLength) : text; }
    public String method_1882() { return text; }
    public void method_1862(boolean visible) { this.field_22764 = visible; }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51433(class_310.method_1551().field_1772, text, method_46426() + 4, method_46427() + (field_22759 - 8) / 2, 0xE0E0E0, true);
    }

    /**
     * Appends at the end, as no cursor is kept, where Minecraft inserts at the cursor.
     */
    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!field_22764 || !method_25370() || chr < ' ' || text.length() >= maxLength) return false;
        text += chr;
        return true;
    }

    /**
     * Minecraft's field also moves a cursor, deletes forward and copies or pastes.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // 259 = backspace; other keys reach the field through charTyped.
        if (!field_22764 || !method_25370() || keyCode != 259 || text.isEmpty()) return false;
        text = text.substring(0, text.length() - 1);
        return true;
    }
}
