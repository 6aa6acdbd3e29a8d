// Stand-in for Brigadier's DoubleArgumentType: a double with bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class DoubleArgumentType implements ArgumentType<Double> {
    private final double min, max;

    private DoubleArgumentType(double min, double max) { this.min = min; this.max = max; }

    /**
     * Only the two-bound factory exists here; Brigadier also offers doubleArg() and
     * doubleArg(min).
     */
    public static DoubleArgumentType doubleArg(double min, double max) { return new DoubleArgumentType(min, max); }

    public static double getDouble(CommandContext<?> context, String name) { return context.getArgument(name, Double.class); }

    @Override public Double parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        double v = reader.readDouble();
        String error = v < min ? "Double must not be less than " + min + ", found " + v
                : v > max ? "Double must not be more than " + max + ", found " + v : null;
        if (error == null) return v;
        reader.setCursor(start);
        throw StringReader.error(error);
    }
}
