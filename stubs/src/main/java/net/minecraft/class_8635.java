/* Stand-in for Minecraft (not the real game): entity/effect/PoisonStatusEffect. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/effect/PoisonStatusEffect */
public class class_8635 extends class_1291 {
    public class_8635(class_4081 category, int color) { super(category, color); }
}
