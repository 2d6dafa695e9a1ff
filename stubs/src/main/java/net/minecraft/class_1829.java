/* Stand-in for Minecraft (not the real game): item/SwordItem. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/SwordItem: a weapon: hitting with it costs 1 durability */
public class class_1829 extends class_1792 {
    public class_1829(class_1792.class_1793 settings) { super(settings); }
    /** postHit */ @Override public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        stack.method_7970(1, attacker, class_1304.field_6173);
        return true;
    }
}
