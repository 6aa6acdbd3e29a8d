// Stand-in for Minecraft's class_9290 (LoreComponent): lore lines shown under the name.
package net.minecraft;

import java.util.List;

public final class class_9290 {
    final List<class_2561> lines;

    public class_9290(List<class_2561> lines) { this.lines = List.copyOf(lines); }
}
