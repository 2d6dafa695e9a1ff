/* Stand-in for Minecraft (not the real game): screen/ShulkerBoxScreenHandler. Written from the mod's callers. */
package net.minecraft;

/** screen/ShulkerBoxScreenHandler: 27 slots that refuse shulker boxes */
public class class_1733 extends class_1703 {
    private final class_1263 inventory;

    public class_1733(int syncId, class_1661 playerInventory) {
        super(class_3917.field_17341, syncId);
        this.inventory = new class_1277(27);
        addSlots(playerInventory);
    }

    public class_1733(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(class_3917.field_17341, syncId);
        // Unlike the game's handler, this stub neither checks that the inventory holds 27 stacks
        // nor calls its onOpen for the player.
        this.inventory = inventory;
        addSlots(playerInventory);
    }

    private void addSlots(class_1661 playerInventory) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                method_7621(new class_1735(inventory, col + row * 9, 8 + col * 18, 18 + row * 18) {
                    @Override
                    public boolean method_7680(class_1799 stack) {
                        return !StandinScreens.itemId(stack).endsWith("shulker_box");
                    }
                });
            }
        }
        standinAddPlayerSlots(playerInventory, 8, 84);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return inventory.method_5443(player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return standinQuickMove(player, slot, 0, 27, 27, -1);
    }
}
