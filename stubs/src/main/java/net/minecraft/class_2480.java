/* Stand-in for Minecraft (not the real game): block/ShulkerBoxBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/ShulkerBoxBlock */
public class class_2480 extends class_2248 {
    public class_2480(class_4970.class_2251 settings) { super(settings); }
}
