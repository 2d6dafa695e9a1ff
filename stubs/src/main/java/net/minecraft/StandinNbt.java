/* Stand-in for Minecraft (not the real game): NBT values and their SNBT text form (the
   game's stringified NBT: {key:1b,list:[1,2],s:"x",a:[I;1,2]}), used for save files and for NBT
   written to a packet buffer. */
package net.minecraft;

import java.util.Arrays;

/**
 * Turns NBT elements into SNBT text and back. write walks compounds, lists and Value leaves
 * recursively into one StringBuilder: a key stays bare when every character passes bare and is
 * quoted otherwise, and each number gets its type suffix. parse drives a Parser whose pos cursor
 * is shared by all its methods; element picks compound, list, quoted or token plus scalar from the
 * next non-space character, and text left after the top element is an error. scalar takes the type
 * from a trailing letter and falls back to a bare string when the number does not parse, so 300b
 * gives the string "300b".
 */
public final class StandinNbt {
    public static final byte BYTE = 1, SHORT = 2, INT = 3, LONG = 4, FLOAT = 5, DOUBLE = 6, BYTE_ARRAY = 7,
            STRING = 8, LIST = 9, COMPOUND = 10, INT_ARRAY = 11, LONG_ARRAY = 12, NUMBER = 99;

    private StandinNbt() {}

    /** A number, string or array element. */
    public static final class Value implements class_2520 {
        private final byte type;
        private final Object value;

        private Value(byte type, Object value) {
            this.type = type;
            this.value = value;
        }

        public static Value ofByte(byte v) { return new Value(BYTE, v); }
        public static Value ofShort(short v) { return new Value(SHORT, v); }
        public static Value ofInt(int v) { return new Value(INT, v); }
        public static Value ofLong(long v) { return new Value(LONG, v); }
        public static Value ofFloat(float v) { return new Value(FLOAT, v); }
        public static Value ofDouble(double v) { return new Value(DOUBLE, v); }
        public static Value ofString(String v) { return new Value(STRING, v == null ? "" : v); }
        public static Value ofBytes(byte[] v) { return new Value(BYTE_ARRAY, v.clone()); }
        public static Value ofInts(int[] v) { return new Value(INT_ARRAY, v.clone()); }
        public static Value ofLongs(long[] v) { return new Value(LONG_ARRAY, v.clone()); }

        @Override public byte standinType() { return type; }
        @Override public Value standinCopy() {
            return switch (type) {
                case BYTE_ARRAY -> ofBytes((byte[]) value);
                case INT_ARRAY -> ofInts((int[]) value);
                case LONG_ARRAY -> ofLongs((long[]) value);
                default -> this;
            };
        }
        public boolean isNumber() { return type >= BYTE && type <= DOUBLE; }
        /** The number (0 for a non-number). */
        public Number number() { return isNumber() ? (Number) value : 0; }
        /** The string (its text form for a non-string). */
        public String string() { return type == STRING ? (String) value : write(this); }
        /** The array (a copy would be safer; the game hands out its own too). */
        public Object raw() { return value; }

        @Override public boolean equals(Object o) {
            if (!(o instanceof Value v) || v.type != type) return false;
            return switch (type) {
                case BYTE_ARRAY -> Arrays.equals((byte[]) value, (byte[]) v.value);
                case INT_ARRAY -> Arrays.equals((int[]) value, (int[]) v.value);
                case LONG_ARRAY -> Arrays.equals((long[]) value, (long[]) v.value);
                default -> value.equals(v.value);
            };
        }
        @Override public int hashCode() {
            return switch (type) {
                case BYTE_ARRAY -> Arrays.hashCode((byte[]) value);
                case INT_ARRAY -> Arrays.hashCode((int[]) value);
                case LONG_ARRAY -> Arrays.hashCode((long[]) value);
                default -> value.hashCode();
            };
        }
        @Override public String toString() { return write(this); }
    }

    // ---- writing ----

    /** The SNBT text of an element. */
    public static String write(class_2520 element) {
        StringBuilder sb = new StringBuilder();
        write(element, sb);
        return sb.toString();
    }

    private static void write(class_2520 e, StringBuilder sb) {
        if (e instanceof class_2487 c) {
            sb.append('{');
            boolean first = true;
            for (String key : c.method_10541()) {
                if (!first) sb.append(',');
                first = false;
                if (!key.isEmpty() && key.chars().allMatch(StandinNbt::bare)) sb.append(key); else quote(key, sb);
                sb.append(':');
                write(c.method_10580(key), sb);
            }
            sb.append('}');
        } else if (e instanceof class_2499 l) {
            sb.append('[');
            for (int i = 0; i < l.size(); i++) {
                if (i > 0) sb.append(',');
                write(l.get(i), sb);
            }
            sb.append(']');
        } else {
            Value v = (Value) e;
            switch (v.type) {
                case BYTE -> sb.append(v.value).append('b');
                case SHORT -> sb.append(v.value).append('s');
                case INT -> sb.append(v.value);
                case LONG -> sb.append(v.value).append('L');
                case FLOAT -> sb.append(v.value).append('f');
                case DOUBLE -> sb.append(v.value).append('d');
                case STRING -> quote((String) v.value, sb);
                case BYTE_ARRAY -> {
                    sb.append("[B;");
                    byte[] a = (byte[]) v.value;
                    for (int i = 0; i < a.length; i++) sb.append(i > 0 ? "," : "").append(a[i]).append('b');
                    sb.append(']');
                }
                case INT_ARRAY -> {
                    sb.append("[I;");
                    int[] a = (int[]) v.value;
                    for (int i = 0; i < a.length; i++) sb.append(i > 0 ? "," : "").append(a[i]);
                    sb.append(']');
                }
                default -> {
                    sb.append("[L;");
                    long[] a = (long[]) v.value;
                    for (int i = 0; i < a.length; i++) sb.append(i > 0 ? "," : "").append(a[i]).append('L');
                    sb.append(']');
                }
            }
        }
    }

    private static boolean bare(int c) {
        return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9' || c == '_' || c == '-' || c == '.' || c == '+';
    }

    private static void quote(String s, StringBuilder sb) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"', '\\' -> sb.append('\\').append(c);
                case '\n' -> sb.append("\\n");
                case '\r' -> sb.append("\\r");
                case '\t' -> sb.append("\\t");
                default -> sb.append(c);
            }
        }
        sb.append('"');
    }

    // ---- reading ----

    /** Parses SNBT text (as written above, or hand-written SNBT) into an element. */
    public static class_2520 parse(String text) {
        Parser p = new Parser(text);
        class_2520 e = p.element();
        p.skip();
        if (p.pos != text.length()) throw p.error("Trailing data");
        return e;
    }

    private static final class Parser {
        private final String s;
        private int pos;

        Parser(String s) { this.s = s; }

        IllegalArgumentException error(String what) {
            return new IllegalArgumentException(what + " at position " + pos + " in SNBT: " + (s.length() > 200 ? s.substring(0, 200) + "..." : s));
        }

        void skip() { while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) pos++; }

        char peek() {
            skip();
            if (pos >= s.length()) throw error("Unexpected end");
            return s.charAt(pos);
        }

        void expect(char c) {
            if (peek() != c) throw error("Expected '" + c + "'");
            pos++;
        }

        class_2520 element() {
            char c = peek();
            if (c == '{') return compound();
            if (c == '[') return list();
            if (c == '"' || c == '\'') return Value.ofString(quoted());
            return scalar(token());
        }

        class_2487 compound() {
            expect('{');
            class_2487 out = new class_2487();
            if (peek() == '}') { pos++; return out; }
            while (true) {
                char c = peek();
                String key = c == '"' || c == '\'' ? quoted() : token();
                expect(':');
                out.method_10566(key, element());
                if (peek() == ',') { pos++; continue; }
                expect('}');
                return out;
            }
        }

        class_2520 list() {
            expect('[');
            if (pos + 1 < s.length() && s.charAt(pos + 1) == ';' && "BIL".indexOf(s.charAt(pos)) >= 0) {
                char kind = s.charAt(pos);
                pos += 2;
                java.util.List<Number> nums = new java.util.ArrayList<>();
                if (peek() != ']') {
                    while (true) {
                        class_2520 e = scalar(token());
                        if (!(e instanceof Value v) || !v.isNumber()) throw error("Expected a number");
                        nums.add(v.number());
                        if (peek() == ',') { pos++; continue; }
                        break;
                    }
                }
                expect(']');
                if (kind == 'B') {
                    byte[] a = new byte[nums.size()];
                    for (int i = 0; i < a.length; i++) a[i] = nums.get(i).byteValue();
                    return Value.ofBytes(a);
                } else if (kind == 'I') {
                    return Value.ofInts(nums.stream().mapToInt(Number::intValue).toArray());
                }
                return Value.ofLongs(nums.stream().mapToLong(Number::longValue).toArray());
            }
            class_2499 out = new class_2499();
            if (peek() == ']') { pos++; return out; }
            while (true) {
                out.add(element());
                if (peek() == ',') { pos++; continue; }
                expect(']');
                return out;
            }
        }

        String quoted() {
            char q = s.charAt(pos++);
            StringBuilder sb = new StringBuilder();
            while (true) {
                if (pos >= s.length()) throw error("Unterminated string");
                char c = s.charAt(pos++);
                if (c == q) return sb.toString();
                if (c == '\\') {
                    if (pos >= s.length()) throw error("Unterminated string");
                    char n = s.charAt(pos++);
                    sb.append(switch (n) { case 'n' -> '\n'; case 'r' -> '\r'; case 't' -> '\t'; default -> n; });
                } else {
                    sb.append(c);
                }
            }
        }

        String token() {
            skip();
            int start = pos;
            while (pos < s.length() && bare(s.charAt(pos))) pos++;
            if (start == pos) throw error("Expected a value");
            return s.substring(start, pos);
        }

        class_2520 scalar(String t) {
            if (t.equals("true")) return Value.ofByte((byte) 1);
            if (t.equals("false")) return Value.ofByte((byte) 0);
            char last = Character.toLowerCase(t.charAt(t.length() - 1));
            String body = t.substring(0, t.length() - 1);
            try {
                switch (last) {
                    case 'b': return Value.ofByte(Byte.parseByte(body));
                    case 's': return Value.ofShort(Short.parseShort(body));
                    case 'l': return Value.ofLong(Long.parseLong(body));
                    case 'f': return Value.ofFloat(Float.parseFloat(body));
                    case 'd': return Value.ofDouble(Double.parseDouble(body));
                    default:
                        if (t.matches("[-+]?\\d+")) return Value.ofInt(Integer.parseInt(t));
                        if (t.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?")) return Value.ofDouble(Double.parseDouble(t));
                }
            } catch (NumberFormatException ignored) {
                // not a number after all: a bare string
            }
            return Value.ofString(t);
        }
    }
}
