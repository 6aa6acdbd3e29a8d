// Stand-in for Minecraft's class_2753 (DirectionProperty): a property over some directions, named "north" etc.
package net.minecraft;

import java.util.List;

public class class_2753 extends class_2769<class_2350> {
    private static final String[] NAMES = {"down", "up", "north", "south", "west", "east"}; // Direction order

    protected class_2753(String name, List<class_2350> values) { super(name, values); }

    @Override public String method_11901(class_2350 value) { return NAMES[value.ordinal()]; }
}
