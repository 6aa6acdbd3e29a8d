// Stand-in for Minecraft's class_1352 (Goal): an AI task with start/continue/tick/stop and the controls it claims.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1352 {
    private EnumSet<class_4134> controls = EnumSet.noneOf(class_4134.class);

    public abstract boolean method_6264(); // canStart
    public boolean method_6266() { return method_6264(); } // shouldContinue
    public boolean method_6267() { return true; } // canStop
    public void method_6269() {} // start
    public void method_6270() {} // stop
    public void method_6268() {} // tick
    /**
     * Stores the given set itself, where Minecraft copies it.
     */
    public void method_6265(EnumSet<class_4134> controls) { this.controls = controls; } // setControls
    public EnumSet<class_4134> method_6271() { return controls; } // getControls

    public enum class_4134 { // Control
        field_18405, // MOVE
        field_18406, // LOOK
        field_18407, // JUMP
        field_18408  // TARGET
    }
}
