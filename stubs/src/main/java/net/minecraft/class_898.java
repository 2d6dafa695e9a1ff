/* Stand-in for Minecraft (not the real game): client/render/entity/EntityRenderDispatcher. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/render/entity/EntityRenderDispatcher */
public class class_898 {
    /** render */ public void method_3954(class_1297 p0, double p1, double p2, double p3, float p4, float p5, class_4587 p6, class_4597 p7, int p8) { throw new UnsupportedOperationException("stand-in"); }
}
