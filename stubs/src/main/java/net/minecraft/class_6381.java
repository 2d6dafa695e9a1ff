/* Stand-in for Minecraft (not the real game): client/gui/screen/narration/NarrationPart. Written from the mod's callers. */
package net.minecraft;

/** client/gui/screen/narration/NarrationPart */
public enum class_6381 {
    /** TITLE */ field_33788;
}
