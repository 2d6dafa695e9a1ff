/* Stand-in for Minecraft (not the real game): screen/ForgingScreenHandler. Written from the mod's callers. */
package net.minecraft;

/** screen/ForgingScreenHandler: two input slots and an output slot whose taking goes through canTakeOutput/onTakeOutput */
public abstract class class_4861 extends class_1703 {
    protected final class_1263 input;
    protected final class_1731 output = new class_1731();
    protected final class_1657 player;

    public class_4861(class_3917<?> type, int syncId, class_1661 playerInventory) {
        super(type, syncId);
        this.player = playerInventory.field_7546;
        this.input = new class_1277(2) {
            @Override
            public void method_5431() {
                super.method_5431();
                class_4861.this.method_7609(this);
            }
        };
        method_7621(new class_1735(input, 0, 27, 47));
        method_7621(new class_1735(input, 1, 76, 47));
        method_7621(new class_1735(output, 0, 134, 47) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 player) {
                return class_4861.this.method_24927(player, method_7681());
            }

            @Override
            public void method_7667(class_1657 player, class_1799 stack) {
                class_4861.this.method_24923(player, stack);
            }
        });
        standinAddPlayerSlots(playerInventory, 8, 84);
    }

    /** onTakeOutput */ public abstract void method_24923(class_1657 p0, class_1799 p1);

    /** canTakeOutput */ public abstract boolean method_24927(class_1657 p0, boolean p1);

    /** updateResult */ public abstract void method_24928();

    @Override
    public void method_7609(class_1263 inventory) {
        super.method_7609(inventory);
        if (inventory == input) {
            method_24928();
        }
    }

    @Override
    public boolean method_7613(class_1799 stack, class_1735 slot) {
        return slot.field_7871 != output;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        method_7607(player, input);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Always true in this stub; Minecraft's handler also requires the block to still be there
        // and the player to be near it.
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return standinQuickMove(player, slot, 0, 2, 3, 2);
    }
}
