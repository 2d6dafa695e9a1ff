/* Stand-in for Minecraft (not the real game): screen/HorseScreenHandler. Written from the mod's callers. */
package net.minecraft;

/** screen/HorseScreenHandler: saddle, armor and (with a chest) columns x 3 chest slots of a horse's inventory */
public class class_1724 extends class_1703 {
    private final class_1263 inventory;
    private final class_1496 entity;
    private final int containerSize;
    private final int slotColumnCount;

    public class_1724(int syncId, class_1661 playerInventory, class_1263 inventory, class_1496 entity, int slotColumnCount) {
        super(null, syncId);
        this.inventory = inventory;
        this.entity = entity;
        this.slotColumnCount = slotColumnCount;
        method_7621(new class_1735(inventory, 0, 8, 18) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return StandinScreens.itemId(stack).equals("minecraft:saddle");
            }

            @Override
            public int method_7675() {
                return 1;
            }
        });
        method_7621(new class_1735(inventory, 1, 8, 36) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return StandinScreens.itemId(stack).endsWith("_horse_armor");
            }

            @Override
            public int method_7675() {
                return 1;
            }
        });
        for (int row = 0; row < 3 && slotColumnCount > 0; row++) {
            for (int col = 0; col < slotColumnCount; col++) {
                method_7621(new class_1735(inventory, 2 + col + row * slotColumnCount, 80 + col * 18, 18 + row * 18));
            }
        }
        this.containerSize = field_7761.size();
        standinAddPlayerSlots(playerInventory, 8, 84);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return entity.method_5805() && !entity.method_31481() && inventory.method_5443(player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return standinQuickMove(player, slot, 0, containerSize, containerSize, -1);
    }

    /** The client's handler for this screen, as the game's horse screen packet makes it: an empty inventory of the same size. */
    public class_1724 standinClientHandler(class_1661 playerInventory) {
        return new class_1724(field_7763, playerInventory, new class_1277(inventory.method_5439()), entity, slotColumnCount);
    }
}
