/* Stand-in for Minecraft (not the real game): entity/effect/InstantHealthOrDamageStatusEffect. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/effect/InstantHealthOrDamageStatusEffect */
public class class_8632 extends class_1291 {
    public class_8632(class_4081 category, int color) { super(category, color); }
}
