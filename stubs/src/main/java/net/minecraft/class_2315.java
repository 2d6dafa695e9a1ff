/* Stand-in for Minecraft (not the real game): block/DispenserBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/DispenserBlock */
public class class_2315 extends class_2248 {
    public class_2315(class_4970.class_2251 settings) { super(settings); }
}
