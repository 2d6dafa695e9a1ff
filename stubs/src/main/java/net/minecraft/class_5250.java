/* Stand-in for Minecraft (not the real game): text/MutableText. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** text/MutableText */
public class class_5250 implements class_2561 {
    /** append */ public class_5250 method_10852(class_2561 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** formatted */ public class_5250 method_27692(class_124 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** formatted */ public class_5250 method_27695(class_124... p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getContent (class_2561) */ @Override public class_7417 method_10851() { throw new UnsupportedOperationException("stand-in"); }
    /** getSiblings (class_2561) */ @Override public java.util.List<class_2561> method_10855() { throw new UnsupportedOperationException("stand-in"); }
    /** copy (class_2561) */ @Override public class_5250 method_27661() { throw new UnsupportedOperationException("stand-in"); }
    @Override public String getString() { throw new UnsupportedOperationException("stand-in"); }
}
