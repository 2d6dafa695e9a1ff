/* Stand-in for Minecraft (not the real game): screen/EnchantmentScreenHandler. Written from the mod's callers. */
package net.minecraft;

/** screen/EnchantmentScreenHandler: the item slot and the lapis slot */
public class class_1718 extends class_1703 {
    private final class_1263 inventory = new class_1277(2);

    public class_1718(int syncId, class_1661 playerInventory) {
        super(class_3917.field_17334, syncId);
        method_7621(new class_1735(inventory, 0, 15, 47) {
            @Override
            public int method_7675() {
                return 1;
            }
        });
        method_7621(new class_1735(inventory, 1, 35, 47) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return StandinScreens.itemId(stack).equals("minecraft:lapis_lazuli");
            }
        });
        standinAddPlayerSlots(playerInventory, 8, 84);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Always true in this stub, unlike the game, which closes the screen once the enchanting
        // table is gone or the player walks too far away.
        return true;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        method_7607(player, inventory);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        class_1799 stack = slot >= 0 && slot < field_7761.size() ? field_7761.get(slot).method_7677() : class_1799.field_8037;
        int input = StandinScreens.itemId(stack).equals("minecraft:lapis_lazuli") ? 1 : 0;
        return standinQuickMove(player, slot, input, input + 1, 2, -1);
    }
}
