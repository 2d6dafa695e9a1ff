/* Stand-in for Minecraft (not the real game): the block entity of a dispenser or dropper (vanilla's
   DispenserBlockEntity and DropperBlockEntity, which the mod doesn't name): 9 slots, a 3x3 screen. */
package net.minecraft;

public class StandinDispenserBlockEntity extends class_2621 {
    private final boolean dropper;

    public StandinDispenserBlockEntity(class_2338 pos, class_2680 state, boolean dropper) {
        super(pos, state, 9);
        this.dropper = dropper;
    }

    @Override
    protected class_2561 standinContainerName() {
        return class_2561.method_43471(dropper ? "container.dropper" : "container.dispenser");
    }

    @Override
    protected class_1703 standinCreateMenu(int syncId, class_1661 playerInventory) {
        return StandinMenus.generic3x3(syncId, playerInventory, this);
    }
}
