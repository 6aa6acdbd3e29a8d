// Stand-in for Minecraft's class_2596 (Packet): a marker; block-entity update packets are not sent here.
package net.minecraft;

public interface class_2596<T> {}
