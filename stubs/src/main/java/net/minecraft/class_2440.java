/* Stand-in for Minecraft (not the real game): block/PressurePlateBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.Map;

/** block/PressurePlateBlock: powered while an entity stands in it (checked again every 20 ticks) */
public class class_2440 extends class_2248 {
    public class_2440(class_4970.class_2251 settings) { super(settings); }

    @Override
    protected void standinAppendProperties(Map<Object, Comparable<?>> defaults) {
        standinDeclare(defaults, "powered", "powered", false);
    }

    /** onEntityCollision */
    @Override
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        if (!world.method_8608() && !Boolean.TRUE.equals(state.standinGet("powered"))) {
            standinToggle(world, pos, state, "powered");
            world.standinScheduleTick(pos, this, 20);
        }
    }

    /** scheduledTick */
    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (!Boolean.TRUE.equals(state.standinGet("powered"))) {
            return;
        }
        if (world.method_8335(null, new class_238(pos)).isEmpty()) {
            standinToggle(world, pos, state, "powered");
        } else {
            world.standinScheduleTick(pos, this, 20);
        }
    }
}
