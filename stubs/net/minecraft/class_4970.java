// Stand-in for Minecraft's class_4970 (AbstractBlock): the overridable block hooks with their vanilla defaults, and the block settings.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.function.Function;

public abstract class class_4970 {
    final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    protected abstract MapCodec<? extends class_2248> method_53969(); // getCodec

    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) { // createCodec
        // Ignores the factory and returns an empty codec, unlike Minecraft, which builds one that
        // decodes the settings and calls the factory.
        return new MapCodec<>();
    }

    public float method_36555() { return settings.hardness; } // getHardness

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.method_1077(); } // getOutlineShape
    protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; } // getRenderType
    protected class_3908 method_17454(class_2680 state, class_1937 world, class_2338 pos) { return null; } // createScreenHandlerFactory

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) { // onUse
        return class_1269.field_5811;
    }

    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) { // onStateReplaced
        if (state.method_31709() && !state.method_27852(newState.method_26204())) world.method_8544(pos);
    }

    public static class class_2251 { // Settings
        float hardness;
        boolean toolRequired, solid = true;

        public static class_2251 method_9637() { return new class_2251(); } // create

        /**
         * Sets only hardness, unlike Minecraft's strength, which also sets blast resistance to the
         * same value.
         */
        public class_2251 method_9632(float strength) { hardness = strength; return this; } // strength
        public class_2251 method_29292() { toolRequired = true; return this; } // requiresTool
        public class_2251 method_22488() { solid = false; return this; } // nonOpaque (not a solid block)
    }
}
