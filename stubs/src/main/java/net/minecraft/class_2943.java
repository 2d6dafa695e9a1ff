/* Stand-in for Minecraft (not the real game): entity/data/TrackedDataHandlerRegistry. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/data/TrackedDataHandlerRegistry */
public class class_2943 {
    /** BYTE */ public static final class_2941<Byte> field_13319 = new class_2941<>() { };
    /** INTEGER */ public static final class_2941<Integer> field_13327 = new class_2941<>() { };
    /** FLOAT */ public static final class_2941<Float> field_13320 = new class_2941<>() { };
    /** BOOLEAN */ public static final class_2941<Boolean> field_13323 = new class_2941<>() { };
}
