// Stand-in for Minecraft's class_2302 (CropBlock): a non-solid plant with AGE 0..7, mature at 7; no growth ticks here.
package net.minecraft;

public class class_2302 extends class_2248 {
    public class_2302(class_4970.class_2251 settings) { super(settings.method_22488()); }

    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(class_2741.field_12550); }

    public class_2680 method_9828(int age) { return method_9564().method_11657(class_2741.field_12550, age); } // withAge
    public boolean method_9825(class_2680 state) { return state.method_11654(class_2741.field_12550) >= 7; } // isMature
}
