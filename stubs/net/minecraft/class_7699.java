// Stand-in for Minecraft's class_7699 (FeatureSet): feature flags a registered thing needs (not checked here).
package net.minecraft;

public final class class_7699 {
    class_7699() {}
}
