/* Stand-in for Minecraft (not the real game): block/entity/ChestBlockEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/entity/ChestBlockEntity: 27 slots, opened as a 9x3 container */
public class class_2595 extends class_2621 {
    public class_2595(class_2338 pos, class_2680 state) {
        super(pos, state, 27);
    }

    @Override
    protected class_2561 standinContainerName() {
        return class_2561.method_43471("container.chest");
    }

    @Override
    protected class_1703 standinCreateMenu(int syncId, class_1661 playerInventory) {
        return StandinMenus.genericContainer(3, syncId, playerInventory, this);
    }
}
