/* Stand-in for Minecraft (not the real game): block/FenceGateBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/FenceGateBlock */
public class class_2349 extends class_2248 {
    public class_2349(class_4970.class_2251 settings) { super(settings); }
}
