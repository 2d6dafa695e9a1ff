/* Stand-in for Minecraft (not the real game): item/TridentItem. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/TridentItem: a melee weapon that is raised to throw while used */
public class class_1835 extends class_1792 {
    public class_1835(class_1792.class_1793 settings) { super(settings); }
    @Override public class_1839 method_7853(class_1799 stack) { return class_1839.SPEAR; }
    @Override public int method_7881(class_1799 stack, class_1309 user) { return 72000; }
    @Override public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_5328.method_29282(world, user, hand); }
    /** postHit */ @Override public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        stack.method_7970(1, attacker, class_1304.field_6173);
        return true;
    }
}
