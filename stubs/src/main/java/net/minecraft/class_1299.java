/* Stand-in for Minecraft (not the real game): entity/EntityType. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/EntityType */
public final class class_1299<T extends class_1297> {
    /** (not named in the mapping data: infer from use) */ public static final Object field_17713 = null;
    /** (not named in the mapping data: infer from use) */ public static final Object field_6051 = null;
    /** isIn */ public boolean method_20210(class_6862 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** create */ public class_1297 method_5883(class_1937 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getName */ public class_2561 method_5897() { throw new UnsupportedOperationException("stand-in"); }
}
