/* Stand-in for Minecraft (not the real game): block/DoorBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/DoorBlock */
public class class_2323 extends class_2248 {
    public class_2323(class_4970.class_2251 settings) { super(settings); }
}
