/* Stand-in for Minecraft (not the real game): block/DoorBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.Map;

/** block/DoorBlock: a door; using it opens or closes it */
public class class_2323 extends class_2248 {
    public class_2323(class_4970.class_2251 settings) { super(settings); }

    @Override
    protected void standinAppendProperties(Map<Object, Comparable<?>> defaults) {
        standinDeclare(defaults, "open", "open", false);
    }

    @Override
    public class_1269 standinOnUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        standinToggle(world, pos, state, "open");
        return class_1269.field_5812;
    }
}
