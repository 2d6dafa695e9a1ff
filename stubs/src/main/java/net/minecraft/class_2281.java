/* Stand-in for Minecraft (not the real game): block/ChestBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/ChestBlock: holds a chest block entity (a trapped one for the trapped chest); using it opens it */
public class class_2281 extends class_2248 {
    private final boolean trapped;

    public class_2281(class_4970.class_2251 settings) { this(settings, false); }

    public class_2281(class_4970.class_2251 settings, boolean trapped) {
        super(settings);
        this.trapped = trapped;
    }

    @Override
    public class_2586 standinCreateBlockEntity(class_2338 pos, class_2680 state) {
        return trapped ? new class_2646(pos, state) : new class_2595(pos, state);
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
