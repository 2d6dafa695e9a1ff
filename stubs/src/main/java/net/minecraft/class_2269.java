/* Stand-in for Minecraft (not the real game): block/ButtonBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.Map;

/** block/ButtonBlock: using it powers it for 20 ticks (nothing here reads the redstone) */
public class class_2269 extends class_2248 {
    public class_2269(class_4970.class_2251 settings) { super(settings); }

    @Override
    protected void standinAppendProperties(Map<Object, Comparable<?>> defaults) {
        standinDeclare(defaults, "powered", "powered", false);
    }

    @Override
    public class_1269 standinOnUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (Boolean.TRUE.equals(state.standinGet("powered"))) {
            return class_1269.field_5812;
        }
        standinToggle(world, pos, state, "powered");
        world.standinScheduleTick(pos, this, 20);
        return class_1269.field_5812;
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (Boolean.TRUE.equals(state.standinGet("powered"))) {
            standinToggle(world, pos, state, "powered");
        }
    }
}
