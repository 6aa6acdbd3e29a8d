// Stand-in for Minecraft's class_2556 (MessageType): only its Parameters type, passed along with chat events.
package net.minecraft;

public final class class_2556 {
    /**
     * Holds no fields; vanilla's carries the message type and names.
     */
    public record class_7602() {} // Parameters
}
