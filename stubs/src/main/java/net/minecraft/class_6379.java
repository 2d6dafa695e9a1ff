/* Stand-in for Minecraft (not the real game): client/gui/Selectable. Written from the mod's callers. */
package net.minecraft;

/** client/gui/Selectable */
public interface class_6379 {
}
