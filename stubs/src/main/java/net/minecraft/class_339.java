/* Stand-in for Minecraft (not the real game): client/gui/widget/ClickableWidget. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/gui/widget/ClickableWidget */
public abstract class class_339 implements class_4068, class_364, class_8021, class_6379 {
    public class_339(int x, int y, int width, int height, class_2561 message) { throw new UnsupportedOperationException("stand-in"); }
    /** width */ public int field_22758;
    /** height */ public int field_22759;
    /** active */ public boolean field_22763;
    /** visible */ public boolean field_22764;
    /** setMessage */ public void method_25355(class_2561 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getMessage */ public class_2561 method_25369() { throw new UnsupportedOperationException("stand-in"); }
    /** appendClickableNarrations */ protected void method_47399(class_6382 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** setTooltip */ public void method_47400(class_7919 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** renderWidget */ protected void method_48579(class_332 p0, int p1, int p2, float p3) { throw new UnsupportedOperationException("stand-in"); }
    /** isHovered */ public boolean method_49606() { throw new UnsupportedOperationException("stand-in"); }
    /** render (class_4068) */ @Override public void method_25394(class_332 p0, int p1, int p2, float p3) { throw new UnsupportedOperationException("stand-in"); }
    /** setFocused (class_364) */ @Override public void method_25365(boolean p0) { throw new UnsupportedOperationException("stand-in"); }
    /** isFocused (class_364) */ @Override public boolean method_25370() { throw new UnsupportedOperationException("stand-in"); }
    /** charTyped (class_364) */ @Override public boolean method_25400(char p0, int p1) { throw new UnsupportedOperationException("stand-in"); }
    /** mouseScrolled (class_364) */ @Override public boolean method_25401(double p0, double p1, double p2, double p3) { throw new UnsupportedOperationException("stand-in"); }
    /** mouseClicked (class_364) */ @Override public boolean method_25402(double p0, double p1, int p2) { throw new UnsupportedOperationException("stand-in"); }
    /** keyPressed (class_364) */ @Override public boolean method_25404(int p0, int p1, int p2) { throw new UnsupportedOperationException("stand-in"); }
    /** mouseReleased (class_364) */ @Override public boolean method_25406(double p0, double p1, int p2) { throw new UnsupportedOperationException("stand-in"); }
    /** getHeight (class_8021) */ @Override public int method_25364() { throw new UnsupportedOperationException("stand-in"); }
    /** getWidth (class_8021) */ @Override public int method_25368() { throw new UnsupportedOperationException("stand-in"); }
    /** getX (class_8021) */ @Override public int method_46426() { throw new UnsupportedOperationException("stand-in"); }
    /** getY (class_8021) */ @Override public int method_46427() { throw new UnsupportedOperationException("stand-in"); }
}
