/* Stand-in for Minecraft (not the real game): block/HopperBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/HopperBlock: holds a hopper block entity; using it opens it */
public class class_2377 extends class_2248 {
    public class_2377(class_4970.class_2251 settings) { super(settings); }

    @Override
    public class_2586 standinCreateBlockEntity(class_2338 pos, class_2680 state) {
        return new class_2614(pos, state);
    }

    @Override
    public class_1269 standinOnUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return standinOpenContainer(world, pos, player);
    }

    @Override
    public void standinOnStateReplaced(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState) {
        standinDropContents(world, pos);
    }
}
