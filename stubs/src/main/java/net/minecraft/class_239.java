/* Stand-in for Minecraft (not the real game): util/hit/HitResult. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/hit/HitResult */
public abstract class class_239 {
}
