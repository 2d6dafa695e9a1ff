/* Stand-in for Minecraft (not the real game): block/HopperBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/HopperBlock */
public class class_2377 extends class_2248 {
    public class_2377(class_4970.class_2251 settings) { super(settings); }
}
