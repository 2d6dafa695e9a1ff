/* Stand-in for Minecraft (not the real game): client/render/RenderTickCounter. Written from the mod's callers. */
package net.minecraft;

/** client/render/RenderTickCounter: the partial tick of a frame (always at a tick's start here) */
public interface class_9779 {
    /** getTickDelta */ default float method_60637(boolean ignoreFreeze) { return 0.0F; }
}
