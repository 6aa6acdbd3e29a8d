// Stand-in for Minecraft's class_5250 (MutableText): text with siblings; getString resolves the mod's en_us.json.
package net.minecraft;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class class_5250 implements class_2561 {
    private static Map<String, String> lang;
    /**
     * Takes %d like %s, unlike Minecraft's translations, which allow only %s and %% and show the
     * raw format for anything else.
     */
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");

    private final String text; // the literal, or the translation key
    private final Object[] args; // null for a literal
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = new class_2583(null);

    class_5250(String text, Object[] args) { this.text = text; this.args = args; }

    public class_5250 method_10852(class_2561 sibling) { siblings.add(sibling); return this; } // append
    public class_5250 method_27692(class_124 formatting) { return this; } // formatted (styles are not rendered here)
    public class_5250 method_27695(class_124... formattings) { return this; } // formatted
    public class_5250 method_27694(UnaryOperator<class_2583> f) { style = f.apply(style); return this; } // styled

    @Override public class_5250 method_27661() { // copy
        class_5250 copy = new class_5250(text, args);
        copy.siblings.addAll(siblings);
        copy.style = style;
        return copy;
    }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(args == null ? text : translate());
        for (class_2561 s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    private String translate() {
        String format = lang().get(text);
        if (format == null) return text;
        Matcher m = ARG.matcher(format);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String rep = "%";
            if (!m.group(2).equals("%")) {
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                // An index past the arguments gives an empty string here, unlike Minecraft, which
                // shows the whole format unfilled.
                Object a = i >= 0 && i < args.length ? args[i] : "";
                rep = a instanceof class_2561 t ? t.getString() : String.valueOf(a);
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        return m.appendTail(sb).toString();
    }

    /** Loads assets/feudalrights/lang/en_us.json (a flat JSON object of strings) once, if present. */
    private static synchronized Map<String, String> lang() {
        if (lang != null) return lang;
        lang = new HashMap<>();
        try (InputStream in = class_5250.class.getClassLoader().getResourceAsStream("assets/feudalrights/lang/en_us.json")) {
            if (in == null) return lang;
            String s = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            int[] pos = {s.indexOf('{') + 1};
            while (true) {
                int q = s.indexOf('"', pos[0]);
                if (q < 0) break;
                pos[0] = q + 1;
                String key = readString(s, pos);
                pos[0] = s.indexOf('"', s.indexOf(':', pos[0])) + 1;
                lang.put(key, readString(s, pos));
            }
        } catch (Exception e) {
            System.err.println("[stand-in] could not read en_us.json: " + e);
        }
        return lang;
    }

    /** Reads a JSON string body starting at pos[0] (just past the opening quote). */
    private static String readString(String s, int[] pos) {
        StringBuilder sb = new StringBuilder();
        for (int i = pos[0]; ; i++) {
            char c = s.charAt(i);
            if (c == '"') { pos[0] = i + 1; return sb.toString(); }
            if (c != '\\') { sb.append(c); continue; }
            c = s.charAt(++i);
            switch (c) {
                case 'n' -> sb.append('\n');
                case 't' -> sb.append('\t');
                case 'u' -> { sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; }
                // Other escapes keep the bare letter, so \r or \b read as r or b, unlike a JSON
                // parser.
                default -> sb.append(c);
            }
        }
    }

    /**
     * Compares rendered strings here, unlike Minecraft, which compares content, siblings and
     * style.
     */
    @Override public boolean equals(Object o) { return o instanceof class_5250 t && t.getString().equals(getString()); }
    @Override public int hashCode() { return getString().hashCode(); }
    @Override public String toString() { return getString(); }
}
