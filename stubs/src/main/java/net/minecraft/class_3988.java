/* Stand-in for Minecraft (not the real game): entity/passive/MerchantEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/passive/MerchantEntity */
public abstract class class_3988 extends class_1314 {
    public class_3988(class_1299<? extends class_3988> type, class_1937 world) { super(type, world); }
}
