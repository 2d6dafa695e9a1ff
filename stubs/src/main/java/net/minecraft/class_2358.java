/* Stand-in for Minecraft (not the real game): block/FireBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.Map;

/**
 * block/FireBlock: ages on its scheduled ticks (every 30-39 ticks) and goes out at age 15, or earlier by
 * chance, or at once with nothing solid below it; while it burns it may catch the wooden (oak) blocks next to
 * it. The mod cancels that tick, and the catching, inside protected land.
 */
public class class_2358 extends class_2248 {
    public class_2358(class_4970.class_2251 settings) { super(settings); }

    @Override
    protected void standinAppendProperties(Map<Object, Comparable<?>> defaults) {
        standinDeclare(defaults, "age", "age", 0);
    }

    @Override
    public void standinOnBlockAdded(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState) {
        world.standinScheduleTick(pos, this, 30 + world.method_8409().method_43048(10));
    }

    /** scheduledTick */
    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        int age = (Integer) state.standinGet("age");
        class_2680 below = world.method_8320(pos.method_10074());
        if (!below.method_26212(world, pos.method_10074()) || age >= 15 || age > 3 && random.method_43048(4) == 0) {
            world.method_8650(pos, false);
            return;
        }
        world.method_8501(pos, state.standinWith("age", Math.min(15, age + 1 + random.method_43048(3) / 2)));
        world.standinScheduleTick(pos, this, 30 + random.method_43048(10));
        for (class_2350 direction : class_2350.values()) {
            method_11540(world, pos.method_10093(direction), 300, random, age);
        }
    }

    /** trySpreadingFire: a wooden (oak) block there catches fire, one time in three */
    private void method_11540(class_1937 world, class_2338 pos, int spreadFactor, class_5819 random, int currentAge) {
        String path = class_7923.field_41175.method_10221(world.method_8320(pos).method_26204()).method_12832();
        if (path.startsWith("oak_") && random.method_43048(spreadFactor) < 100) {
            world.method_8501(pos, this.method_9564().standinWith("age", currentAge));
        }
    }
}
