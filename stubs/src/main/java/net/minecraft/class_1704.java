/* Stand-in for Minecraft (not the real game): screen/BeaconScreenHandler. Written from the mod's callers. */
package net.minecraft;

/** screen/BeaconScreenHandler: one payment slot (an ingot, diamond or emerald) and three properties */
public class class_1704 extends class_1703 {
    private final class_1263 payment = new class_1277(1);

    public class_1704(int syncId, class_1661 playerInventory) {
        super(class_3917.field_17330, syncId);
        method_7621(new class_1735(payment, 0, 136, 110) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // The accepted items are fixed ids in this stub; vanilla tests the beacon payment
                // item tag.
                String id = StandinScreens.itemId(stack);
                return id.equals("minecraft:iron_ingot") || id.equals("minecraft:gold_ingot") || id.equals("minecraft:diamond")
                    || id.equals("minecraft:emerald") || id.equals("minecraft:netherite_ingot");
            }

            @Override
            public int method_7675() {
                return 1;
            }
        });
        standinAddPlayerSlots(playerInventory, 36, 137);
        for (int i = 0; i < 3; i++) {
            method_17362(class_3915.method_17403());
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Always true here; vanilla checks that the beacon block is still there and the player is
        // in reach.
        return true;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        method_7607(player, payment);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return standinQuickMove(player, slot, 0, 1, 1, -1);
    }
}
