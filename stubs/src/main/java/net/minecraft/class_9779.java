/* Stand-in for Minecraft (not the real game): client/render/RenderTickCounter. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/render/RenderTickCounter */
public interface class_9779 {
}
