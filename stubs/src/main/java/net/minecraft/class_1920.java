/* Stand-in for Minecraft (not the real game): world/BlockRenderView. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** world/BlockRenderView */
public interface class_1920 extends class_1922 {
    /** isSkyVisible */ boolean method_8311(class_2338 p0);
}
