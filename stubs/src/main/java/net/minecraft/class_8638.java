/* Stand-in for Minecraft (not the real game): entity/effect/WitherStatusEffect. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/effect/WitherStatusEffect */
public class class_8638 extends class_1291 {
    public class_8638(class_4081 category, int color) { super(category, color); }
}
