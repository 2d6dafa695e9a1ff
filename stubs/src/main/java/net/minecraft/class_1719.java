/* Stand-in for Minecraft (not the real game): screen/slot/FurnaceOutputSlot. Written from the mod's callers. */
package net.minecraft;

/** screen/slot/FurnaceOutputSlot: the furnace's result; nothing can be put in */
public class class_1719 extends class_1735 {
    public class_1719(class_1657 player, class_1263 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        return false;
    }
}
