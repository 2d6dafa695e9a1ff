/* Stand-in for Minecraft (not the real game): block/AnvilBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.Map;

/** block/AnvilBlock: faces a direction; using it opens the anvil screen */
public class class_2199 extends class_2248 {
    public class_2199(class_4970.class_2251 settings) { super(settings); }
    /** FACING */ public static class_2753 field_9883 = class_2741.field_12481;

    @Override
    protected void standinAppendProperties(Map<Object, Comparable<?>> defaults) {
        standinDeclare(defaults, field_9883, "facing", class_2350.field_11043);
    }

    @Override
    public class_1269 standinOnUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return standinOpenScreen(world, player, "container.repair", StandinMenus::anvil);
    }
}
