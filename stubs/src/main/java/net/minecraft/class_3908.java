/* Stand-in for Minecraft (not the real game): screen/NamedScreenHandlerFactory. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/NamedScreenHandlerFactory */
public interface class_3908 {
    /** getDisplayName */ class_2561 method_5476();
    /** createMenu (of ScreenHandlerFactory) */ class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player);
}
