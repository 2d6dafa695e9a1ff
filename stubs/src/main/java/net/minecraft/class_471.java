/* Stand-in for Minecraft (not the real game): client/gui/screen/ingame/AnvilScreen. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/gui/screen/ingame/AnvilScreen */
public class class_471 extends class_465<class_1706> {
    public class_471(class_1706 handler, class_1661 inventory, class_2561 title) { super(handler, inventory, title); }
}
