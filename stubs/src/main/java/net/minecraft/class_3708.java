/* Stand-in for Minecraft (not the real game): block/BarrelBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/BarrelBlock */
public class class_3708 extends class_2248 {
    public class_3708(class_4970.class_2251 settings) { super(settings); }
}
