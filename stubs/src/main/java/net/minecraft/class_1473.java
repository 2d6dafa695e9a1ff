/* Stand-in for Minecraft (not the real game): entity/passive/SnowGolemEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/passive/SnowGolemEntity */
public class class_1473 extends class_1314 {
    public class_1473(class_1299<? extends class_1473> type, class_1937 world) { super(type, world); }

    /** createSnowGolemAttributes */ public static class_5132.class_5133 method_26894() {
        return class_1308.method_26828().method_26868(class_5134.field_23716, 4.0).method_26868(class_5134.field_23719, 0.2);
    }
}
