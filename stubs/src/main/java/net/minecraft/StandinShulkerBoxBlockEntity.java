/* Stand-in for Minecraft (not the real game): the block entity of a shulker box (vanilla's
   ShulkerBoxBlockEntity, which the mod doesn't name): 27 slots, the shulker box screen. */
package net.minecraft;

public class StandinShulkerBoxBlockEntity extends class_2621 {
    public StandinShulkerBoxBlockEntity(class_2338 pos, class_2680 state) {
        super(pos, state, 27);
    }

    @Override
    protected class_2561 standinContainerName() {
        return class_2561.method_43471("container.shulkerBox");
    }

    @Override
    protected class_1703 standinCreateMenu(int syncId, class_1661 playerInventory) {
        return StandinMenus.shulkerBox(syncId, playerInventory, this);
    }
}
