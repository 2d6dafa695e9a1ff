/* Stand-in for Minecraft (not the real game): screen/CraftingScreenHandler. Written from the mod's callers. */
package net.minecraft;

/** screen/CraftingScreenHandler: the crafting table's result slot and 3x3 grid */
public class class_1714 extends class_1703 {
    private final class_1715 input;
    private final class_1731 result;
    private final class_1657 player;

    public class_1714(int syncId, class_1661 playerInventory) {
        super(class_3917.field_17333, syncId);
        this.player = playerInventory.field_7546;
        this.input = new class_1715(this, 3, 3);
        this.result = new class_1731();
        method_7621(new class_1734(player, input, result, 0, 124, 35));
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                method_7621(new class_1735(input, col + row * 3, 30 + col * 18, 17 + row * 18));
            }
        }
        standinAddPlayerSlots(playerInventory, 8, 84);
    }

    /** updateResult: on the server, the matching recipe's result goes into the result inventory */
    protected static void method_17399(class_1703 p0, class_1937 p1, class_1657 p2, class_8566 p3, class_1731 p4, class_8786<class_3955> p5) {
        if (p1 == null || p1.method_8608()) {
            return;
        }
        class_1799 stack = StandinScreens.craft(p3, p1);
        p4.method_5447(0, stack);
        p0.method_34245(0, stack);
    }

    @Override
    public void method_7609(class_1263 inventory) {
        method_17399(this, player.method_37908(), player, input, result, null);
    }

    @Override
    public boolean method_7613(class_1799 stack, class_1735 slot) {
        return slot.field_7871 != result;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        method_7607(player, input);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Always true in this stub, unlike the game, whose handler closes once the crafting table
        // block is gone or the player is too far from it.
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return standinQuickMove(player, slot, 1, 10, 10, 0);
    }
}
