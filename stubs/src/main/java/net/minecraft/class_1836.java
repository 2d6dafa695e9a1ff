/* Stand-in for Minecraft (not the real game): item/tooltip/TooltipType. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/tooltip/TooltipType */
public interface class_1836 {
    /** BASIC */ class_1836 BASIC = () -> false;
    /** ADVANCED: adds durability, the item id and the component count */ class_1836 ADVANCED = () -> true;

    /** isAdvanced */ boolean standinIsAdvanced();
}
