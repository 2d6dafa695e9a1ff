/* Stand-in for Minecraft (not the real game): screen/PlayerScreenHandler. Written from the mod's callers. */
package net.minecraft;

/** screen/PlayerScreenHandler: the player's own inventory screen: 2x2 crafting, armor, main, hotbar, off hand */
public class class_1723 extends class_1703 {
    private static final class_1304[] ARMOR = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};
    /** owner */ private final class_1657 field_7828;
    private final class_1715 craftingInput;
    private final class_1731 craftingResult;

    public class_1723(class_1661 inventory, boolean onServer, class_1657 owner) {
        super(null, 0);
        this.field_7828 = owner;
        this.craftingInput = new class_1715(this, 2, 2);
        this.craftingResult = new class_1731();
        method_7621(new class_1734(inventory.field_7546, craftingInput, craftingResult, 0, 154, 28));
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 2; col++) {
                method_7621(new class_1735(craftingInput, col + row * 2, 98 + col * 18, 18 + row * 18));
            }
        }
        for (int i = 0; i < 4; i++) {
            class_1304 equipmentSlot = ARMOR[i];
            // These armor slots do not override canTakeItems, so an item with Curse of Binding can
            // be taken out here; the game's armor slot refuses that outside creative mode.
            method_7621(new class_1735(inventory, 39 - i, 8, 8 + i * 18) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    return StandinScreens.equipmentSlot(stack) == equipmentSlot;
                }

                @Override
                public int method_7675() {
                    return 1;
                }
            });
        }
        standinAddPlayerSlots(inventory, 8, 84);
        method_7621(new class_1735(inventory, 40, 77, 62));
    }

    @Override
    public void method_7609(class_1263 inventory) {
        class_1714.method_17399(this, field_7828.method_37908(), field_7828, craftingInput, craftingResult, null);
    }

    @Override
    public boolean method_7613(class_1799 stack, class_1735 slot) {
        return slot.field_7871 != craftingResult;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        craftingResult.method_5448();
        method_7607(player, craftingInput);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        if (index < 0 || index >= field_7761.size()) {
            return class_1799.field_8037;
        }
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        class_1304 equipmentSlot = StandinScreens.equipmentSlot(original);
        int armorIndex = -1;
        for (int i = 0; i < ARMOR.length; i++) {
            if (ARMOR[i] == equipmentSlot) {
                armorIndex = 5 + i;
            }
        }
        boolean moved;
        if (index == 0) {
            // The game's handler also calls the result slot's onQuickTransfer after this move;
            // this stub leaves that call out.
            moved = method_7616(stack, 9, 45, true);
        } else if (index < 9) {
            moved = method_7616(stack, 9, 45, false);
        } else if (armorIndex >= 0 && !field_7761.get(armorIndex).method_7681()) {
            moved = method_7616(stack, armorIndex, armorIndex + 1, false);
        } else if (equipmentSlot == class_1304.field_6171 && !field_7761.get(45).method_7681()) {
            moved = method_7616(stack, 45, 46, false);
        } else if (index < 36) {
            moved = method_7616(stack, 36, 45, false);
        } else if (index < 45) {
            moved = method_7616(stack, 9, 36, false);
        } else {
            moved = method_7616(stack, 9, 45, false);
        }
        if (!moved) {
            return class_1799.field_8037;
        }
        if (stack.method_7960()) {
            slot.method_53512(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        if (stack.method_7947() == original.method_7947()) {
            return class_1799.field_8037;
        }
        slot.method_7667(player, stack);
        if (index == 0) {
            player.method_7328(stack, false);
        }
        return original;
    }
}
