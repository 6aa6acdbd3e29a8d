// Stand-in for Minecraft's class_332 (DrawContext): records the text it is asked to draw (screen coordinates, colour); other drawing is inert.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Vector3f;

public class class_332 {
    /** One recorded text draw: top-left corner and size in screen pixels, colour (null for a tooltip). */
    public record Drawn(int x, int y, int w, int h, Integer color, String text) {
        @Override public String toString() {
            return "(" + x + "," + y + ") " + (color == null ? "tooltip" : String.format("#%06x", color & 0xFFFFFF)) + " " + text;
        }
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final class_4587 matrices = new class_4587();

    public class_4587 method_51448() { return matrices; }

    private int record(String text, int x, int y, Integer color, boolean centered) {
        Vector3f p = matrices.method_23760().method_23761().transformPosition(x - (centered ? text.length() * 3 : 0), y, 0, new Vector3f());
        Vector3f s = matrices.method_23760().method_23761().transformDirection(text.length() * 6, 9, 0, new Vector3f());
        drawn.add(new Drawn(Math.round(p.x), Math.round(p.y), Math.round(s.x), Math.round(s.y), color, text));
        return x + text.length() * 6;
    }

    public void method_25300(class_327 r, String text, int x, int y, int color) { record(text, x, y, color, true); }
    public void method_27534(class_327 r, class_2561 text, int x, int y, int color) { record(text.getString(), x, y, color, true); }
    public int method_51433(class_327 r, String text, int x, int y, int color, boolean shadow) { return record(text, x, y, color, false); }
    public int method_51439(class_327 r, class_2561 text, int x, int y, int color, boolean shadow) { return record(text.getString(), x, y, color, false); }

    // Word-wrapped text: lines of at most width / 6 characters, 9 px apart.
    public void method_51440(class_327 r, class_2561 text, int x, int y, int width, int color) {
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            if (line.length() > 0 && (line.length() + 1 + word.length()) * 6 > width) {
                record(line.toString(), x, y, color, false);
                y += 9;
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        if (line.length() > 0) record(line.toString(), x, y, color, false);
    }

    /**
     * Records the tooltip at the given point itself, whereas Minecraft draws it offset from that
     * point and moved to stay on screen.
     */
    public void method_51438(class_327 r, class_2561 text, int x, int y) { record(text.getString(), x, y, null, false); }
    public void method_51434(class_327 r, List<class_2561> lines, int x, int y) {
        for (class_2561 line : lines) { record(line.getString(), x, y, null, false); y += 10; }
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) { }
    public void method_49601(int x, int y, int width, int height, int color) { }
    public void method_51427(class_1799 stack, int x, int y) { }
    public void method_44379(int x1, int y1, int x2, int y2) { }
    public void method_44380() { }
}
