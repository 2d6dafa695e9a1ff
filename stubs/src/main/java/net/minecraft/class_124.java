/* Stand-in for Minecraft (not the real game): util/Formatting. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/Formatting: the colours carry their RGB, the modifiers none */
public enum class_124 implements class_3542 {
    /** YELLOW */ field_1054("yellow", 'e', 0xFFFF55),
    /** GREEN */ field_1060("green", 'a', 0x55FF55),
    /** RED */ field_1061("red", 'c', 0xFF5555),
    /** DARK_AQUA */ field_1062("dark_aqua", '3', 0x00AAAA),
    /** DARK_GRAY */ field_1063("dark_gray", '8', 0x555555),
    /** GOLD */ field_1065("gold", '6', 0xFFAA00),
    /** BOLD */ field_1067("bold", 'l', null),
    /** WHITE */ field_1068("white", 'f', 0xFFFFFF),
    /** AQUA */ field_1075("aqua", 'b', 0x55FFFF),
    /** LIGHT_PURPLE */ field_1076("light_purple", 'd', 0xFF55FF),
    /** BLUE */ field_1078("blue", '9', 0x5555FF),
    /** DARK_RED */ field_1079("dark_red", '4', 0xAA0000),
    /** GRAY */ field_1080("gray", '7', 0xAAAAAA),
    BLACK("black", '0', 0x000000),
    DARK_BLUE("dark_blue", '1', 0x0000AA),
    DARK_GREEN("dark_green", '2', 0x00AA00),
    DARK_PURPLE("dark_purple", '5', 0xAA00AA),
    ITALIC("italic", 'o', null),
    UNDERLINE("underline", 'n', null),
    STRIKETHROUGH("strikethrough", 'm', null),
    OBFUSCATED("obfuscated", 'k', null);

    private final String name;
    private final char code;
    private final Integer color;

    class_124(String name, char code, Integer color) {
        this.name = name;
        this.code = code;
        this.color = color;
    }

    /** asString (class_3542) */ @Override public String method_15434() { return name; }
    /** getColorValue: the RGB of a colour, null for a modifier */ public Integer standinColor() { return color; }
    /** isColor */ public boolean standinIsColor() { return color != null; }
    /** getCode */ public char standinCode() { return code; }
    /** byName */ public static class_124 standinByName(String name) {
        for (class_124 f : values()) if (f.name.equalsIgnoreCase(name)) return f;
        return null;
    }
    @Override public String toString() { return "\u00a7" + code; }
}
