/* Stand-in for Minecraft (not the real game): network/codec/PacketCodecs. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** network/codec/PacketCodecs */
public class class_9135 {
    /** BOOL */ public static class_9139 field_48547;
    /** BYTE */ public static class_9139 field_48548;
    /** VAR_INT */ public static class_9139 field_48550;
    /** VAR_LONG */ public static class_9139 field_48551;
    /** FLOAT */ public static class_9139 field_48552;
    /** DOUBLE */ public static class_9139 field_48553;
    /** STRING */ public static class_9139 field_48554;
    /** INTEGER */ public static class_9139 field_49675;
    /** toList */ public static class_9139.class_9140 method_56363() { throw new UnsupportedOperationException("stand-in"); }
}
