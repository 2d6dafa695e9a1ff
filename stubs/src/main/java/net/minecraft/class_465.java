/* Stand-in for Minecraft (not the real game): client/gui/screen/ingame/HandledScreen. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/gui/screen/ingame/HandledScreen */
public abstract class class_465<T extends class_1703> extends class_437 {
    public class_465(T handler, class_1661 inventory, class_2561 title) { super(title); }
    /** x */ public int field_2776;
    /** backgroundHeight */ public int field_2779;
    /** backgroundWidth */ public int field_2792;
    /** handler */ public T field_2797;
    /** y */ public int field_2800;
    /** playerInventoryTitle */ public class_2561 field_29347;
    /** drawMouseoverTooltip */ public void method_2380(class_332 p0, int p1, int p2) { throw new UnsupportedOperationException("stand-in"); }
    /** isClickOutsideBounds */ protected boolean method_2381(double p0, double p1, int p2, int p3, int p4) { throw new UnsupportedOperationException("stand-in"); }
    /** drawForeground */ protected void method_2388(class_332 p0, int p1, int p2) { throw new UnsupportedOperationException("stand-in"); }
    /** drawBackground */ protected void method_2389(class_332 p0, float p1, int p2, int p3) { throw new UnsupportedOperationException("stand-in"); }
    /** handledScreenTick */ protected void method_37432() { throw new UnsupportedOperationException("stand-in"); }
    /** getTooltipFromItem */ public java.util.List<class_2561> method_51454(class_1799 stack) { throw new UnsupportedOperationException("stand-in"); }
}
