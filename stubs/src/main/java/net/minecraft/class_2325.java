/* Stand-in for Minecraft (not the real game): block/DropperBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/DropperBlock: a dispenser that drops its items (the same container here) */
public class class_2325 extends class_2315 {
    public class_2325(class_4970.class_2251 settings) { super(settings); }
}
