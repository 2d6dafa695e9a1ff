/* Stand-in for Minecraft (not the real game): screen/slot/CraftingResultSlot. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/slot/CraftingResultSlot */
public class class_1734 extends class_1735 {
    public class_1734(class_1657 player, class_8566 input, class_1263 inventory, int index, int x, int y) { super(inventory, index, x, y); }
    /** input */ public class_8566 field_7870;
}
