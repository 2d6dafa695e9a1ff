/* Stand-in for Minecraft (not the real game): client/network/AbstractClientPlayerEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/network/AbstractClientPlayerEntity */
public abstract class class_742 extends class_1657 {
    public class_742(class_1299<? extends class_742> type, class_1937 world) { super(type, world); }
}
