/* Stand-in for Minecraft (not the real game): screen/BrewingStandScreenHandler. Written from the mod's callers. */
package net.minecraft;

/** screen/BrewingStandScreenHandler: three bottle slots, the ingredient and the blaze powder fuel */
public class class_1708 extends class_1703 {
    private final class_1263 inventory;

    public class_1708(int syncId, class_1661 playerInventory) {
        // No properties are added in this stub; vanilla tracks two, the brew time and the fuel.
        super(class_3917.field_17332, syncId);
        this.inventory = new class_1277(5);
        method_7621(bottleSlot(0, 56, 51));
        method_7621(bottleSlot(1, 79, 58));
        method_7621(bottleSlot(2, 102, 51));
        method_7621(new class_1735(inventory, 3, 79, 17) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Any item that is not a bottle is taken here; vanilla admits only items the
                // brewing recipes list as ingredients.
                return !isBottle(stack);
            }
        });
        method_7621(new class_1735(inventory, 4, 17, 17) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return StandinScreens.itemId(stack).equals("minecraft:blaze_powder");
            }
        });
        standinAddPlayerSlots(playerInventory, 8, 84);
    }

    private class_1735 bottleSlot(int index, int x, int y) {
        return new class_1735(inventory, index, x, y) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return isBottle(stack);
            }

            @Override
            public int method_7675() {
                return 1;
            }
        };
    }

    private static boolean isBottle(class_1799 stack) {
        String id = StandinScreens.itemId(stack);
        return id.endsWith("potion") || id.equals("minecraft:glass_bottle");
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return inventory.method_5443(player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return standinQuickMove(player, slot, 0, 5, 5, -1);
    }
}
