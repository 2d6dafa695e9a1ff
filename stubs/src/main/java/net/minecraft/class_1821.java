/* Stand-in for Minecraft (not the real game): item/ShovelItem. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/ShovelItem */
public class class_1821 extends class_1792 {
    public class_1821(class_1792.class_1793 settings) { super(settings); }
}
