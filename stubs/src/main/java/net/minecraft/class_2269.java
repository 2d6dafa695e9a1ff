/* Stand-in for Minecraft (not the real game): block/ButtonBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/ButtonBlock */
public class class_2269 extends class_2248 {
    public class_2269(class_4970.class_2251 settings) { super(settings); }
}
