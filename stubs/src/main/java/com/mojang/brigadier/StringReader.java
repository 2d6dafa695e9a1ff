/* Stand-in for Brigadier (not the real library): a cursor over a typed command line. */
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public String getString() { return string; }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public boolean canRead() { return cursor < string.length(); }
    public char peek() { return string.charAt(cursor); }
    public String getRemaining() { return string.substring(cursor); }

    public void skipWhitespace() {
        while (canRead() && Character.isWhitespace(peek())) cursor++;
    }

    /** The next run of characters up to a space. */
    public String readUnquotedString() {
        // Stops only at whitespace, whereas Brigadier's readUnquotedString stops at any character
        // other than digits, letters, underscore, minus, dot and plus.
        int start = cursor;
        while (canRead() && !Character.isWhitespace(peek())) cursor++;
        return string.substring(start, cursor);
    }

    /** A quoted string ("a b") or, unquoted, the next word. */
    public String readString() throws CommandSyntaxException {
        // Only double quotes, with no backslash escapes; Brigadier also accepts single quotes and
        // escapes.
        if (!canRead() || peek() != '"') return readUnquotedString();
        int start = ++cursor;
        while (canRead() && peek() != '"') cursor++;
        if (!canRead()) throw new CommandSyntaxException("Unclosed quoted string", this);
        String s = string.substring(start, cursor++);
        return s;
    }

    public int readInt() throws CommandSyntaxException {
        String s = readUnquotedString();
        try { return Integer.parseInt(s); }
        catch (NumberFormatException e) { throw new CommandSyntaxException("Invalid integer '" + s + "'", this); }
    }

    public double readDouble() throws CommandSyntaxException {
        String s = readUnquotedString();
        try { return Double.parseDouble(s); }
        catch (NumberFormatException e) { throw new CommandSyntaxException("Invalid double '" + s + "'", this); }
    }

    public boolean readBoolean() throws CommandSyntaxException {
        String s = readUnquotedString();
        if (s.equals("true")) return true;
        if (s.equals("false")) return false;
        throw new CommandSyntaxException("Invalid bool, expected true or false but found '" + s + "'", this);
    }
}
