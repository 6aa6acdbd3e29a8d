// Stand-in for Minecraft's class_2602 (ClientPlayPacketListener): only a type argument here.
package net.minecraft;

public interface class_2602 {}
