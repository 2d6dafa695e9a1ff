/* Stand-in for Minecraft (not the real game): item/SwordItem. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/SwordItem */
public class class_1829 extends class_1792 {
    public class_1829(class_1792.class_1793 settings) { super(settings); }
}
