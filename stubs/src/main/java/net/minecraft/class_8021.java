/* Stand-in for Minecraft (not the real game): client/gui/widget/Widget. Written from the mod's callers. */
package net.minecraft;

/** client/gui/widget/Widget */
public interface class_8021 {
    /** getHeight */ int method_25364();
    /** getWidth */ int method_25368();
    /** getX */ int method_46426();
    /** getY */ int method_46427();
}
