/* Stand-in for Minecraft (not the real game): block/PressurePlateBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/PressurePlateBlock */
public class class_2440 extends class_2248 {
    public class_2440(class_4970.class_2251 settings) { super(settings); }
}
