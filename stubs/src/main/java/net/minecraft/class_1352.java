/* Stand-in for Minecraft (not the real game): entity/ai/goal/Goal. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/ai/goal/Goal */
public abstract class class_1352 {
    public class_1352() { }
    /** canStart */ public boolean method_6264() { throw new UnsupportedOperationException("stand-in"); }
    /** setControls */ public void method_6265(java.util.EnumSet p0) { throw new UnsupportedOperationException("stand-in"); }
    /** tick */ public void method_6268() { throw new UnsupportedOperationException("stand-in"); }
    /** entity/ai/goal/Goal$Control */
    public static enum class_4134 {
        field_18405, field_18406;
    }
}
