/* Stand-in for Minecraft (not the real game): network/packet/CustomPayload. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** network/packet/CustomPayload */
public interface class_8710 {
    /** getId */ class_8710.class_9154 method_56479();
    /** network/packet/CustomPayload$Id */
    public static record class_9154<T extends class_8710>(class_2960 comp_2242) {
    }
}
