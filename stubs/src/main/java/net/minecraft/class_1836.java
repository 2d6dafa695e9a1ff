/* Stand-in for Minecraft (not the real game): item/tooltip/TooltipType. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/tooltip/TooltipType */
public interface class_1836 {
    /** BASIC */ class_1836 BASIC = new class_1836() { };
    /** ADVANCED: adds durability, the item id and the component count */ class_1836 ADVANCED = new class_1836() {
        @Override public boolean standinIsAdvanced() { return true; }
    };

    /** isAdvanced */ default boolean standinIsAdvanced() { return false; }
}
