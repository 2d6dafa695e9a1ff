/* Stand-in for Minecraft (not the real game): block/FireBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/FireBlock */
public class class_2358 extends class_2248 {
    public class_2358(class_4970.class_2251 settings) { super(settings); }
}
