/* Stand-in for Minecraft (not the real game): block/CraftingTableBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/CraftingTableBlock */
public class class_2304 extends class_2248 {
    public class_2304(class_4970.class_2251 settings) { super(settings); }
}
