/* Stand-in for Minecraft (not the real game): entity/mob/PathAwareEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/mob/PathAwareEntity: a mob that walks where its goals send it. */
public abstract class class_1314 extends class_1308 {
    public class_1314(class_1299<? extends class_1314> type, class_1937 world) { super(type, world); }
}
