/* Stand-in for Minecraft (not the real game): screen/CartographyTableScreenHandler. Written from the mod's callers. */
package net.minecraft;

/** screen/CartographyTableScreenHandler: the map and material inputs and the result slot */
public class class_3910 extends class_1703 {
    private final class_1263 inventory = new class_1277(3);

    public class_3910(int syncId, class_1661 playerInventory) {
        super(class_3917.field_17343, syncId);
        method_7621(new class_1735(inventory, 0, 15, 15));
        method_7621(new class_1735(inventory, 1, 15, 52));
        method_7621(new class_1735(inventory, 2, 145, 39) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }
        });
        standinAddPlayerSlots(playerInventory, 8, 84);
    }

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
        return standinQuickMove(player, slot, 0, 2, 3, 2);
    }
}
