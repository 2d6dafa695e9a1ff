/* Stand-in for Minecraft (not the real game): client/gui/screen/narration/NarrationMessageBuilder. Written from the mod's callers. */
package net.minecraft;

/** client/gui/screen/narration/NarrationMessageBuilder */
public interface class_6382 {
    /** put */ void method_37034(class_6381 p0, class_2561 p1);
}
