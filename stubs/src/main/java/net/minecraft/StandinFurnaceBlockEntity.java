/* Stand-in for Minecraft (not the real game): the block entity of a furnace (vanilla's FurnaceBlockEntity,
   which the mod doesn't name). */
package net.minecraft;

public class StandinFurnaceBlockEntity extends class_2609 {
    public StandinFurnaceBlockEntity(class_2338 pos, class_2680 state) {
        super(pos, state);
    }
}
