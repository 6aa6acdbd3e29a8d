// Stand-in for Brigadier's StringReader: a cursor over the command line.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }

    public String getString() { return string; }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public boolean canRead() { return cursor < string.length(); }
    public char peek() { return string.charAt(cursor); }
    public void skip() { cursor++; }
    public String getRemaining() { return string.substring(cursor); }

    /**
     * This helper exists only in the stub, and its exceptions carry just the message; Brigadier's
     * also keep the input and cursor and add them to the message.
     */
    public static CommandSyntaxException error(String message) { return new CommandSyntaxException(() -> message); }

    private static boolean unquoted(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
    }

    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && unquoted(peek())) skip();
        return string.substring(start, cursor);
    }

    public String readQuotedString() throws CommandSyntaxException {
        if (!canRead() || peek() != '"' && peek() != '\'') throw error("Expected quote to start a string");
        char quote = peek();
        skip();
        StringBuilder sb = new StringBuilder();
        while (canRead()) {
            char c = peek();
            skip();
            if (c == quote) return sb.toString();
            // Any character after a backslash is taken literally here; Brigadier accepts only an
            // escaped quote or backslash.
            if (c == '\\' && canRead()) { c = peek(); skip(); }
            sb.append(c);
        }
        throw error("Unclosed quoted string");
    }

    public String readString() throws CommandSyntaxException {
        return canRead() && (peek() == '"' || peek() == '\'') ? readQuotedString() : readUnquotedString();
    }

    private String readNumber() {
        int start = cursor;
        while (canRead() && (Character.isDigit(peek()) || peek() == '.' || peek() == '-')) skip();
        return string.substring(start, cursor);
    }

    public int readInt() throws CommandSyntaxException {
        int start = cursor;
        String s = readNumber();
        if (s.isEmpty()) throw error("Expected integer");
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { cursor = start; throw error("Invalid integer '" + s + "'"); }
    }

    public double readDouble() throws CommandSyntaxException {
        int start = cursor;
        String s = readNumber();
        if (s.isEmpty()) throw error("Expected double");
        try { return Double.parseDouble(s); } catch (NumberFormatException e) { cursor = start; throw error("Invalid double '" + s + "'"); }
    }
}
