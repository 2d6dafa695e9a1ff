/* Stand-in for Minecraft (not the real game): network/RegistryByteBuf. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** network/RegistryByteBuf */
public class class_9129 extends class_2540 {
    public class_9129(class_5455 registries) { throw new UnsupportedOperationException("stand-in"); }
}
