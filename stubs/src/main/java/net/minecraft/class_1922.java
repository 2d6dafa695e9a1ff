/* Stand-in for Minecraft (not the real game): world/BlockView. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** world/BlockView */
public interface class_1922 {
    /** getBlockState */ class_2680 method_8320(class_2338 p0);
    /** getBlockEntity */ class_2586 method_8321(class_2338 p0);
}
