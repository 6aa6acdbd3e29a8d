// Stand-in for Minecraft's class_1844 (PotionContentsComponent): which potion a potion stack holds.
package net.minecraft;

import java.util.Optional;

public final class class_1844 {
    private final Optional<class_6880<class_1842>> potion;

    public class_1844(class_6880<class_1842> potion) { this.potion = Optional.of(potion); }

    public boolean method_57401(class_6880<class_1842> other) { return potion.isPresent() && potion.get() == other; }

    /**
     * Equality covers only the potion; vanilla's record also compares its custom colour and custom
     * effects.
     */
    @Override
    public boolean equals(Object o) { return o instanceof class_1844 c && potion.equals(c.potion); }

    @Override
    public int hashCode() { return potion.hashCode(); }
}
