/* Stand-in for Minecraft (not the real game): client/gui/screen/ingame/InventoryScreen. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/gui/screen/ingame/InventoryScreen */
public class class_490 extends class_465<class_1723> {
    public class_490(class_1657 player) { super(player.field_7498, player.method_31548(), class_2561.method_43471("container.crafting")); }
}
