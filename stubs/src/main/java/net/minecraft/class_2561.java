/* Stand-in for Minecraft (not the real game): text/Text. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** text/Text (the one implementation is class_5250) */
public interface class_2561 extends class_5348 {
    /** The flat string: this content (translated) followed by the siblings' strings. */
    String getString();
    /** getContent */ class_7417 method_10851();
    /** getSiblings */ java.util.List<class_2561> method_10855();
    /** copy */ class_5250 method_27661();
    /** getStyle */ default class_5250.Style standinStyle() { return class_5250.Style.EMPTY; }

    /** translatable */ public static class_5250 method_43469(String p0, Object... p1) { return new class_5250(new class_2588(p0, p1)); }
    /** literal */ public static class_5250 method_43470(String p0) { return new class_5250(new class_7417.Literal(p0 == null ? "null" : p0)); }
    /** translatable */ public static class_5250 method_43471(String p0) { return new class_5250(new class_2588(p0, new Object[0])); }
    /** empty */ public static class_5250 method_43473() { return new class_5250(new class_7417.Literal("")); }
}
