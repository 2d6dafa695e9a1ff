/* Stand-in for Minecraft (not the real game): block/ChestBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/ChestBlock */
public class class_2281 extends class_2248 {
    public class_2281(class_4970.class_2251 settings) { super(settings); }
}
