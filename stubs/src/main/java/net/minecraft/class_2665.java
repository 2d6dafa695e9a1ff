/* Stand-in for Minecraft (not the real game): block/PistonBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.Map;

/**
 * block/PistonBlock: nothing here gives redstone power, so it stays retracted; standinPush moves the
 * blocks in front of it as a powered piston would, respecting each block's piston behaviour.
 */
public class class_2665 extends class_2248 {
    public class_2665(class_4970.class_2251 settings) { super(settings); }

    @Override
    protected void standinAppendProperties(Map<Object, Comparable<?>> defaults) {
        standinDeclare(defaults, "extended", "extended", false);
    }

    /** Pushes up to 12 blocks from pos+direction one step on; false (nothing moved) if one of them blocks it. */
    public static boolean standinPush(class_1937 world, class_2338 pistonPos, class_2350 direction) {
        java.util.List<class_2338> line = new java.util.ArrayList<>();
        class_2338 cursor = pistonPos.method_10093(direction);
        while (!world.method_8320(cursor).method_26215()) {
            class_2680 state = world.method_8320(cursor);
            class_3619 behavior = state.method_26204().settings.standinPistonBehavior();
            if (behavior == class_3619.field_15972 || state.method_26214(world, cursor) < 0 || world.method_8321(cursor) != null) {
                return false;
            }
            if (behavior == class_3619.DESTROY) {
                world.method_8651(cursor, true, null);
                break;
            }
            line.add(cursor);
            if (line.size() > 12) {
                return false;
            }
            cursor = cursor.method_10093(direction);
        }
        for (int i = line.size() - 1; i >= 0; i--) {
            class_2338 from = line.get(i);
            world.method_8501(from.method_10093(direction), world.method_8320(from));
            world.method_8650(from, false);
        }
        return true;
    }
}
