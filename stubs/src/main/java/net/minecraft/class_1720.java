/* Stand-in for Minecraft (not the real game): screen/AbstractFurnaceScreenHandler. Written from the mod's callers. */
package net.minecraft;

/** screen/AbstractFurnaceScreenHandler: input, fuel and result slots over the furnace's inventory, 4 progress properties */
public abstract class class_1720 extends class_1703 {
    private final class_1263 inventory;
    /**
     * The four tracked properties read this private array, which nothing here writes, so they stay
     * 0; the game's handler reads the furnace's own burn and cook times.
     */
    private final int[] progress = new int[4];

    protected class_1720(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(type, syncId);
        this.inventory = inventory;
        method_7621(new class_1735(inventory, 0, 56, 17));
        method_7621(new class_1735(inventory, 1, 56, 53) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return StandinScreens.isFuel(stack);
            }
        });
        method_7621(new class_1719(playerInventory.field_7546, inventory, 2, 116, 35));
        standinAddPlayerSlots(playerInventory, 8, 84);
        for (int i = 0; i < progress.length; i++) {
            method_17362(class_3915.method_17405(progress, i));
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return inventory.method_5443(player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        class_1799 stack = slot >= 0 && slot < field_7761.size() ? field_7761.get(slot).method_7677() : class_1799.field_8037;
        int input = StandinScreens.isFuel(stack) ? 1 : 0;
        return standinQuickMove(player, slot, input, input + 1, 3, 2);
    }
}
