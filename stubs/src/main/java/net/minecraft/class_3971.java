/* Stand-in for Minecraft (not the real game): screen/StonecutterScreenHandler. Written from the mod's callers. */
package net.minecraft;

/** screen/StonecutterScreenHandler: the input and the result slot */
public class class_3971 extends class_1703 {
    private final class_1263 inventory = new class_1277(2);

    public class_3971(int syncId, class_1661 playerInventory) {
        super(class_3917.field_17625, syncId);
        method_7621(new class_1735(inventory, 0, 20, 33));
        method_7621(new class_1735(inventory, 1, 143, 33) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }
        });
        standinAddPlayerSlots(playerInventory, 8, 84);
    }

    /**
     * Always true here; Minecraft closes the screen once the stonecutter is gone or the player is
     * too far.
     */
    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        method_7607(player, inventory);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return standinQuickMove(player, slot, 0, 1, 2, 1);
    }
}
