/* Stand-in for Minecraft (not the real game): client/render/item/HeldItemRenderer. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/render/item/HeldItemRenderer */
public class class_759 {
    /** renderFirstPersonItem */ public void method_3228(class_742 p0, float p1, float p2, class_1268 p3, float p4, class_1799 p5, float p6, class_4587 p7, class_4597 p8, int p9) { throw new UnsupportedOperationException("stand-in"); }
}
