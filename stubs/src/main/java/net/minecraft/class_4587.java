/* Stand-in for Minecraft (not the real game): client/util/math/MatrixStack. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/util/math/MatrixStack */
public class class_4587 {
    /** push */ public void method_22903() { throw new UnsupportedOperationException("stand-in"); }
    /** scale */ public void method_22905(float p0, float p1, float p2) { throw new UnsupportedOperationException("stand-in"); }
    /** multiply */ public void method_22907(org.joml.Quaternionf p0) { throw new UnsupportedOperationException("stand-in"); }
    /** pop */ public void method_22909() { throw new UnsupportedOperationException("stand-in"); }
    /** translate */ public void method_46416(float p0, float p1, float p2) { throw new UnsupportedOperationException("stand-in"); }
}
