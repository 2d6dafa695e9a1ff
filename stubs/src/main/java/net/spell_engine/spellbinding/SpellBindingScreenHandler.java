/* Stand-in for Spell Engine (not the real mod): the spell binding table's screen handler: an item slot and a lapis slot, then the player's inventory. Written from the mod's callers. */
package net.spell_engine.spellbinding;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3917;

public class SpellBindingScreenHandler extends class_1703 {
    /** Null until a screen handler type is registered for it. */
    public static class_3917<SpellBindingScreenHandler> HANDLER_TYPE;

    private static final int INPUT_SIZE = 2;

    private final class_1263 input;

    public SpellBindingScreenHandler(int syncId, class_1661 playerInventory) {
        super(HANDLER_TYPE, syncId);
        this.input = new class_1277(INPUT_SIZE);
        method_7621(new class_1735(input, 0, 15, 47));
        method_7621(new class_1735(input, 1, 35, 47));
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            method_7621(new class_1735(playerInventory, col, 8 + col * 18, 142));
        }
    }

    /** Shift-click: input slots go to the player's inventory, the player's stacks go to the input slots. */
    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1735 slot = field_7761.get(slotIndex);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stack = slot.method_7677();
        class_1799 moved = stack.method_7972();
        if (slotIndex < INPUT_SIZE) {
            if (!method_7616(stack, INPUT_SIZE, INPUT_SIZE + 36, true)) {
                return class_1799.field_8037;
            }
        } else if (!method_7616(stack, 0, INPUT_SIZE, false)) {
            return class_1799.field_8037;
        }
        if (stack.method_7960()) {
            slot.method_53512(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        return moved;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    /** The table keeps nothing: stacks left in the input slots go back to the player. */
    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        for (int i = 0; i < INPUT_SIZE; i++) {
            class_1799 left = input.method_5441(i);
            if (!left.method_7960()) {
                player.method_31548().method_7398(left);
            }
        }
    }
}
