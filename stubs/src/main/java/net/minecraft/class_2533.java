/* Stand-in for Minecraft (not the real game): block/TrapdoorBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/TrapdoorBlock */
public class class_2533 extends class_2248 {
    public class_2533(class_4970.class_2251 settings) { super(settings); }
}
