/* Stand-in for Minecraft (not the real game): client/gui/screen/Screen. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/gui/screen/Screen */
public abstract class class_437 implements class_4069, class_4068 {
    protected class_437(class_2561 title) { throw new UnsupportedOperationException("stand-in"); }
    /** title */ public class_2561 field_22785;
    /** client */ public class_310 field_22787;
    /** width */ public int field_22789;
    /** height */ public int field_22790;
    /** textRenderer */ public class_327 field_22793;
    /** tick */ public void method_25393() { throw new UnsupportedOperationException("stand-in"); }
    /** close */ public void method_25419() { throw new UnsupportedOperationException("stand-in"); }
    /** renderBackground */ public void method_25420(class_332 p0, int p1, int p2, float p3) { throw new UnsupportedOperationException("stand-in"); }
    /** shouldPause */ public boolean method_25421() { throw new UnsupportedOperationException("stand-in"); }
    /** init */ protected void method_25426() { throw new UnsupportedOperationException("stand-in"); }
    /** addSelectableChild */ public <T extends class_364 & class_6379> T method_25429(T child) { throw new UnsupportedOperationException("stand-in"); }
    /** removed */ public void method_25432() { throw new UnsupportedOperationException("stand-in"); }
    /** addDrawableChild */ public <T extends class_364 & class_4068 & class_6379> T method_37063(T drawableElement) { throw new UnsupportedOperationException("stand-in"); }
    /** remove */ public void method_37066(class_364 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** clearChildren */ public void method_37067() { throw new UnsupportedOperationException("stand-in"); }
    /** clearAndInit */ public void method_41843() { throw new UnsupportedOperationException("stand-in"); }
    /** setInitialFocus */ public void method_48265(class_364 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** setFocused (class_4069) */ @Override public void method_25395(class_364 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** children (class_4069) */ @Override public java.util.List<? extends class_364> method_25396() { throw new UnsupportedOperationException("stand-in"); }
    /** setFocused (class_364) */ @Override public void method_25365(boolean p0) { throw new UnsupportedOperationException("stand-in"); }
    /** isFocused (class_364) */ @Override public boolean method_25370() { throw new UnsupportedOperationException("stand-in"); }
    /** charTyped (class_364) */ @Override public boolean method_25400(char p0, int p1) { throw new UnsupportedOperationException("stand-in"); }
    /** mouseScrolled (class_364) */ @Override public boolean method_25401(double p0, double p1, double p2, double p3) { throw new UnsupportedOperationException("stand-in"); }
    /** mouseClicked (class_364) */ @Override public boolean method_25402(double p0, double p1, int p2) { throw new UnsupportedOperationException("stand-in"); }
    /** keyPressed (class_364) */ @Override public boolean method_25404(int p0, int p1, int p2) { throw new UnsupportedOperationException("stand-in"); }
    /** mouseReleased (class_364) */ @Override public boolean method_25406(double p0, double p1, int p2) { throw new UnsupportedOperationException("stand-in"); }
    /** render (class_4068) */ @Override public void method_25394(class_332 p0, int p1, int p2, float p3) { throw new UnsupportedOperationException("stand-in"); }
}
