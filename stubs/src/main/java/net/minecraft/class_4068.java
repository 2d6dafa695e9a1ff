/* Stand-in for Minecraft (not the real game): client/gui/Drawable. Written from the mod's callers. */
package net.minecraft;

/** client/gui/Drawable */
public interface class_4068 {
    /** render */ void method_25394(class_332 p0, int p1, int p2, float p3);
}
