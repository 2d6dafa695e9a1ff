/* Stand-in for Minecraft (not the real game): network/listener/ServerPlayPacketListener. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** network/listener/ServerPlayPacketListener */
public interface class_2792 {
    /** onHandSwing */ void method_12052(class_2879 p0);
}
