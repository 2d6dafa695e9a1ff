/* Stand-in for Minecraft (not the real game): screen/ForgingScreenHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/ForgingScreenHandler */
public abstract class class_4861 extends class_1703 {
    public class_4861(class_3917<?> type, int syncId) { super(type, syncId); }
    /** onTakeOutput */ public void method_24923(class_1657 p0, class_1799 p1) { throw new UnsupportedOperationException("stand-in"); }
    /** canTakeOutput */ public boolean method_24927(class_1657 p0, boolean p1) { throw new UnsupportedOperationException("stand-in"); }
    /** updateResult */ public void method_24928() { throw new UnsupportedOperationException("stand-in"); }
}
