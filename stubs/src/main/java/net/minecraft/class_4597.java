/* Stand-in for Minecraft (not the real game): client/render/VertexConsumerProvider. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/render/VertexConsumerProvider */
public interface class_4597 {
    /** client/render/VertexConsumerProvider$Immediate */
    public static class class_4598 implements class_4597 {
    }
}
