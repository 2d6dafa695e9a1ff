/* Stand-in for Minecraft (not the real game): block/CraftingTableBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/CraftingTableBlock: using it opens the 3x3 crafting screen */
public class class_2304 extends class_2248 {
    public class_2304(class_4970.class_2251 settings) { super(settings); }

    @Override
    public class_1269 standinOnUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return standinOpenScreen(world, player, "container.crafting", StandinMenus::crafting);
    }
}
