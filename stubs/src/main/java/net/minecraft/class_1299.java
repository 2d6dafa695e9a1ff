/* Stand-in for Minecraft (not the real game): entity/EntityType. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/EntityType */
public final class class_1299<T extends class_1297> {
    /** (not named in the mapping data: infer from use) */ public static class_1299<? extends class_1308> field_17713;
    /** (not named in the mapping data: infer from use) */ public static class_1299<? extends class_1308> field_6051;
    /** isIn */ public boolean method_20210(class_6862<class_1299<?>> tag) { throw new UnsupportedOperationException("stand-in"); }
    /** create */ public T method_5883(class_1937 world) { throw new UnsupportedOperationException("stand-in"); }
    /** getName */ public class_2561 method_5897() { throw new UnsupportedOperationException("stand-in"); }
}
