/* Stand-in for Minecraft (not the real game): client/gui/Element. Written from the mod's callers. */
package net.minecraft;

/** client/gui/Element */
public interface class_364 {
    /** setFocused */ void method_25365(boolean p0);
    /** isFocused */ boolean method_25370();
    /** charTyped */ boolean method_25400(char p0, int p1);
    /** mouseScrolled */ boolean method_25401(double p0, double p1, double p2, double p3);
    /** mouseClicked */ boolean method_25402(double p0, double p1, int p2);
    /** keyPressed */ boolean method_25404(int p0, int p1, int p2);
    /** mouseReleased */ boolean method_25406(double p0, double p1, int p2);
}
