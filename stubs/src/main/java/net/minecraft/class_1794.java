/* Stand-in for Minecraft (not the real game): item/HoeItem. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/HoeItem */
public class class_1794 extends class_1792 {
    public class_1794(class_1792.class_1793 settings) { super(settings); }
}
