/* Stand-in for Minecraft (not the real game): entity/passive/VillagerEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/passive/VillagerEntity */
public class class_1646 extends class_3988 {
    public class_1646(class_1299<? extends class_1646> type, class_1937 world) { super(type, world); }

    /** createVillagerAttributes */ public static class_5132.class_5133 standinCreateVillagerAttributes() {
        return class_1308.method_26828().method_26868(class_5134.field_23719, 0.5);
    }
}
