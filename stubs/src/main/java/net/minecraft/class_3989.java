/* Stand-in for Minecraft (not the real game): entity/passive/WanderingTraderEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/passive/WanderingTraderEntity */
public class class_3989 extends class_3988 {
    public class_3989(class_1299<? extends class_3989> type, class_1937 world) { super(type, world); }
}
