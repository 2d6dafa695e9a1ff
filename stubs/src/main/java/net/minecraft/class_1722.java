/* Stand-in for Minecraft (not the real game): screen/HopperScreenHandler. Written from the mod's callers. */
package net.minecraft;

/** screen/HopperScreenHandler: the hopper's 5 slots */
public class class_1722 extends class_1703 {
    /** inventory */ private final class_1263 field_7826;

    public class_1722(int syncId, class_1661 playerInventory) {
        super(class_3917.field_17337, syncId);
        this.field_7826 = new class_1277(5);
        addSlots(playerInventory);
    }

    public class_1722(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(class_3917.field_17337, syncId);
        // Unlike the game's handler, this stub neither checks that the inventory holds 5 stacks
        // nor calls its onOpen for the player.
        this.field_7826 = inventory;
        addSlots(playerInventory);
    }

    private void addSlots(class_1661 playerInventory) {
        for (int col = 0; col < 5; col++) {
            method_7621(new class_1735(field_7826, col, 44 + col * 18, 20));
        }
        standinAddPlayerSlots(playerInventory, 8, 51);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return field_7826.method_5443(player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return standinQuickMove(player, slot, 0, 5, 5, -1);
    }
}
