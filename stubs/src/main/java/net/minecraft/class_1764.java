/* Stand-in for Minecraft (not the real game): item/CrossbowItem. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/CrossbowItem: charged while used (shooting is the entity side's part) */
public class class_1764 extends class_1792 {
    public class_1764(class_1792.class_1793 settings) { super(settings); }
    @Override public class_1839 method_7853(class_1799 stack) { return class_1839.CROSSBOW; }
    @Override public int method_7881(class_1799 stack, class_1309 user) { return 25; }
    @Override public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_5328.method_29282(world, user, hand); }
}
