/* Stand-in for Minecraft (not the real game): screen/FurnaceScreenHandler: the furnace's screen. */
package net.minecraft;

/** screen/FurnaceScreenHandler */
public class class_3858 extends class_1720 {
    public class_3858(int syncId, class_1661 playerInventory) {
        super(class_3917.field_17335, syncId, playerInventory, new class_1277(3));
    }

    public class_3858(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(class_3917.field_17335, syncId, playerInventory, inventory);
    }
}
