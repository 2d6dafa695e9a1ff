/* Stand-in for Minecraft (not the real game): item/ItemUsage. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/ItemUsage */
public class class_5328 {
    /** consumeHeldItem: starts using the item in the hand */ public static class_1271<class_1799> method_29282(class_1937 p0, class_1657 p1, class_1268 p2) {
        p1.method_6019(p2);
        return class_1271.method_22428(p1.method_5998(p2));
    }
}
