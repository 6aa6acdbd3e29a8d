// Stand-in for Minecraft's class_1259 (BossBar): its name; fill and drawing are inert.
package net.minecraft;

import java.util.UUID;

public abstract class class_1259 {
    protected class_2561 field_5777; // name

    /**
     * UUID, colour and style are dropped; Minecraft's keeps them.
     */
    public class_1259(UUID uuid, class_2561 name, class_1260 color, class_1261 style) { this.field_5777 = name; }

    public class_2561 method_5414() { return field_5777; } // getName
    public void method_5413(class_2561 name) { field_5777 = name; } // setName
    public void method_5408(float percent) { } // setPercent

    public enum class_1260 { field_5784 } // Color: RED
    public enum class_1261 { field_5795, field_5791 } // Style: PROGRESS, NOTCHED_10
}
