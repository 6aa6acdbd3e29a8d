// Stand-in for Minecraft's class_2741 (Properties): the shared vanilla properties blocks use.
package net.minecraft;

import java.util.List;

public class class_2741 {
    public static final class_2753 field_12481 = new class_2753("facing", // HORIZONTAL_FACING
            List.of(class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034));
    public static final class_2746 field_12548 = class_2746.method_11825("lit"); // LIT
    public static final class_2746 field_12537 = class_2746.method_11825("open"); // OPEN
    public static final class_2758 field_12550 = class_2758.method_11867("age", 0, 7); // AGE_7
}
