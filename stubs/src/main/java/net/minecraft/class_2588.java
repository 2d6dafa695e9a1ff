/* Stand-in for Minecraft (not the real game): text/TranslatableTextContent. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * text/TranslatableTextContent: the key is looked up in the language (every
 * assets/<ns>/lang/en_us.json on the classpath, StandinLanguage); "%s" and "%1$s" take the arguments
 * (a text argument gives its getString), "%%" is a percent sign. A key with no entry shows as the key.
 */
public class class_2588 implements class_7417 {
    private final String key;
    private final Object[] args;

    public class_2588(String key, Object[] args) {
        this.key = key;
        this.args = args == null ? new Object[0] : args;
    }

    /** getKey */ public String method_11022() { return key; }
    /** getArgs */ public Object[] method_11023() { return args; }

    @Override public String standinString() {
        String pattern = StandinLanguage.get(key);
        if (pattern == null) return key;
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) {
                out.append(c);
                continue;
            }
            char n = pattern.charAt(i + 1);
            if (n == '%') {
                out.append('%');
                i++;
            } else if (n == 's') {
                out.append(arg(next++));
                i++;
            } else {
                int j = i + 1;
                while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
                if (j > i + 1 && pattern.startsWith("$s", j)) {
                    out.append(arg(Integer.parseInt(pattern.substring(i + 1, j)) - 1));
                    i = j + 1;
                } else {
                    out.append(c);
                }
            }
        }
        return out.toString();
    }

    private String arg(int index) {
        if (index < 0 || index >= args.length) return "";
        Object a = args[index];
        return a instanceof class_2561 t ? t.getString() : String.valueOf(a);
    }

    @Override public boolean equals(Object o) {
        return o instanceof class_2588 t && t.key.equals(key) && java.util.Arrays.equals(t.args, args);
    }
    @Override public int hashCode() { return 31 * key.hashCode() + java.util.Arrays.hashCode(args); }
    @Override public String toString() { return "translation{key='" + key + "', args=" + java.util.Arrays.toString(args) + "}"; }
}
