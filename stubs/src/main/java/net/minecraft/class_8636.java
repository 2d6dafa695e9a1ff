/* Stand-in for Minecraft (not the real game): entity/effect/RegenerationStatusEffect. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/effect/RegenerationStatusEffect */
public class class_8636 extends class_1291 {
    public class_8636(class_4081 category, int color) { super(category, color); }
}
