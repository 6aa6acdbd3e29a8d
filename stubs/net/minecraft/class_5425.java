// Stand-in for Minecraft's class_5425 (ServerWorldAccess): only the type passed to mob initialize.
package net.minecraft;

public interface class_5425 extends class_1936 {}
