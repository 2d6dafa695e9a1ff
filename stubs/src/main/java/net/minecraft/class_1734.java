/* Stand-in for Minecraft (not the real game): screen/slot/CraftingResultSlot. Written from the mod's callers. */
package net.minecraft;

/** screen/slot/CraftingResultSlot: taking the result uses up one item of every filled grid slot */
public class class_1734 extends class_1735 {
    /** input */ public final class_8566 field_7870;

    public class_1734(class_1657 player, class_8566 input, class_1263 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
        this.field_7870 = input;
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        return false;
    }

    /** onTakeItem */
    @Override
    public void method_7667(class_1657 p0, class_1799 p1) {
        for (int i = 0; i < field_7870.method_5439(); i++) {
            if (!field_7870.method_5438(i).method_7960()) {
                field_7870.method_5434(i, 1);
            }
        }
        super.method_7667(p0, p1);
    }
}
