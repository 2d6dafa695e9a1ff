/* Stand-in for Minecraft (not the real game): block/PistonBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/PistonBlock */
public class class_2665 extends class_2248 {
    public class_2665(class_4970.class_2251 settings) { super(settings); }
}
