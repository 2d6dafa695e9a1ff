/* Stand-in for Minecraft (not the real game): block/FurnaceBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/FurnaceBlock */
public class class_3865 extends class_2363 {
    public class_3865(class_4970.class_2251 settings) { super(settings); }
}
