/* Stand-in for Ice and Fire (not the real mod): the dragon forge's screen handler: three forge slots, then the player's inventory. Written from the mod's callers. */
package com.iafenvoy.iceandfire.screen.handler;

import com.iafenvoy.iceandfire.registry.IafScreenHandlers;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class DragonForgeScreenHandler extends class_1703 {
    public static final int FORGE_SIZE = 3;

    private final class_1263 forge;

    /** A forge screen over an empty inventory of its own (the client side of the screen). */
    public static DragonForgeScreenHandler create(int syncId, class_1661 playerInventory) {
        return new DragonForgeScreenHandler(syncId, playerInventory, new class_1277(FORGE_SIZE));
    }

    /**
     * The forge's own inventory: input, fuel (blood), output. The only constructor, so code run at
     * the end of construction runs once.
     */
    public DragonForgeScreenHandler(int syncId, class_1661 playerInventory, class_1263 forge) {
        super(IafScreenHandlers.DRAGON_FORGE_SCREEN, syncId);
        this.forge = forge;
        method_7621(new class_1735(forge, 0, 68, 34));
        method_7621(new class_1735(forge, 1, 86, 34));
        method_7621(new class_1735(forge, 2, 148, 35));
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            method_7621(new class_1735(playerInventory, col, 8 + col * 18, 142));
        }
    }

    /** Shift-click: forge slots go to the player's inventory, the player's stacks go to the forge inputs. */
    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1735 slot = field_7761.get(slotIndex);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stack = slot.method_7677();
        class_1799 moved = stack.method_7972();
        if (slotIndex < FORGE_SIZE) {
            if (!method_7616(stack, FORGE_SIZE, FORGE_SIZE + 36, true)) {
                return class_1799.field_8037;
            }
        } else if (!method_7616(stack, 0, FORGE_SIZE - 1, false)) {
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
        return forge.method_5443(player);
    }
}
