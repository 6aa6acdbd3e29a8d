// Stand-in for Minecraft's class_1743 (AxeItem): an axe (checked by type only here).
package net.minecraft;

public class class_1743 extends class_1831 {
    public class_1743(class_1832 material, class_1792.class_1793 settings) { super(material, settings); }
}
