/* Stand-in for Minecraft (not the real game): entity/effect/StatusEffectCategory. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/effect/StatusEffectCategory */
public enum class_4081 {
    /** BENEFICIAL */ field_18271,
    /** HARMFUL */ field_18272,
    /** NEUTRAL */ field_18273;
}
