/* Stand-in for Minecraft (not the real game): item/PickaxeItem. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/PickaxeItem */
public class class_1810 extends class_1792 {
    public class_1810(class_1792.class_1793 settings) { super(settings); }
}
