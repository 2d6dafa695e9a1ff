/* Stand-in for Minecraft (not the real game): text/Text. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** text/Text */
public interface class_2561 extends class_5348 {
    String getString();
    /** getContent */ class_7417 method_10851();
    /** getSiblings */ java.util.List<class_2561> method_10855();
    /** copy */ class_5250 method_27661();
    /** translatable */ public static class_5250 method_43469(String p0, Object... p1) { throw new UnsupportedOperationException("stand-in"); }
    /** literal */ public static class_5250 method_43470(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** translatable */ public static class_5250 method_43471(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** empty */ public static class_5250 method_43473() { throw new UnsupportedOperationException("stand-in"); }
}
