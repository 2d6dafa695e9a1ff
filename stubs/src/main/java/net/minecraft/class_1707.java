/* Stand-in for Minecraft (not the real game): screen/GenericContainerScreenHandler. Written from the mod's callers. */
package net.minecraft;

/** screen/GenericContainerScreenHandler: 1 to 6 rows of 9 over an inventory (chest, barrel, ender chest) */
public class class_1707 extends class_1703 {
    private final class_1263 inventory;
    /** rows */ private final int field_17496;

    public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        super(type, syncId);
        if (inventory.method_5439() < rows * 9) {
            throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + rows * 9);
        }
        this.inventory = inventory;
        this.field_17496 = rows;
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < 9; col++) {
                method_7621(new class_1735(inventory, col + row * 9, 8 + col * 18, 18 + row * 18));
            }
        }
        standinAddPlayerSlots(playerInventory, 8, 103 + (rows - 4) * 18);
    }

    /** the client's handler of a rows x 9 screen, over an empty inventory filled by the server's sync */
    static class_1707 standinCreate(int rows, int syncId, class_1661 playerInventory) {
        class_3917<class_1707> type = switch (rows) {
            case 1 -> class_3917.field_18664;
            case 2 -> class_3917.field_18665;
            case 4 -> class_3917.field_18666;
            case 5 -> class_3917.field_18667;
            case 6 -> class_3917.field_17327;
            default -> class_3917.field_17326;
        };
        return new class_1707(type, syncId, playerInventory, new class_1277(rows * 9), rows);
    }

    /** getInventory */ public class_1263 method_7629() { return inventory; }

    /** getRows */ public int method_17388() { return field_17496; }

    @Override
    public boolean method_7597(class_1657 player) {
        return inventory.method_5443(player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        int size = field_17496 * 9;
        return standinQuickMove(player, slot, 0, size, size, -1);
    }
}
