/* Stand-in for Minecraft (not the real game): a bed (vanilla's BedBlock, which the mod never names): at
   night a player lies down in it; by day it says so. The server world skips the night (class_3218). */
package net.minecraft;

public class StandinBedBlock extends class_2248 {
    public StandinBedBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_1269 standinOnUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (world.method_8608()) {
            return class_1269.field_5812;
        }
        if (world.method_8530()) {
            player.method_7353(class_2561.method_43471("block.minecraft.bed.no_sleep"), true);
        } else if (!player.method_6113()) {
            player.standinSleep(pos);
        }
        return class_1269.field_5812;
    }
}
