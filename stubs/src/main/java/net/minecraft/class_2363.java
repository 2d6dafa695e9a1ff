/* Stand-in for Minecraft (not the real game): block/AbstractFurnaceBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/AbstractFurnaceBlock */
public abstract class class_2363 extends class_2248 {
    public class_2363(class_4970.class_2251 settings) { super(settings); }
}
