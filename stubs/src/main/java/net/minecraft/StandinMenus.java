/* Stand-in for Minecraft (not the real game): the vanilla screen handlers that the host's blocks open, made
   with handlers' vanilla constructors. */
package net.minecraft;

final class StandinMenus {
    private StandinMenus() {
    }

    /** GenericContainerScreenHandler for 1 to 6 rows. */
    static class_1703 genericContainer(int rows, int syncId, class_1661 playerInventory, class_1263 inventory) {
        class_3917<?> type = switch (rows) {
            case 1 -> class_3917.field_18664;
            case 2 -> class_3917.field_18665;
            case 4 -> class_3917.field_18666;
            case 5 -> class_3917.field_18667;
            case 6 -> class_3917.field_17327;
            default -> class_3917.field_17326;
        };
        return new class_1707(type, syncId, playerInventory, inventory, rows);
    }

    /** Generic3x3ContainerScreenHandler: dispenser, dropper. */
    static class_1703 generic3x3(int syncId, class_1661 playerInventory, class_1263 inventory) {
        return new class_1716(syncId, playerInventory, inventory);
    }

    static class_1703 hopper(int syncId, class_1661 playerInventory, class_1263 inventory) {
        return new class_1722(syncId, playerInventory, inventory);
    }

    static class_1703 shulkerBox(int syncId, class_1661 playerInventory, class_1263 inventory) {
        return new class_1733(syncId, playerInventory, inventory);
    }

    /** FurnaceScreenHandler over the furnace's three slots. */
    static class_1703 furnace(int syncId, class_1661 playerInventory, class_1263 inventory) {
        return new class_3858(syncId, playerInventory, inventory);
    }

    /** CraftingScreenHandler: the table's 3x3 grid. */
    static class_1703 crafting(int syncId, class_1661 playerInventory) {
        return new class_1714(syncId, playerInventory);
    }

    static class_1703 anvil(int syncId, class_1661 playerInventory) {
        return new class_1706(syncId, playerInventory);
    }
}
