/* Stand-in for Minecraft (not the real game): entity/effect/StatusEffectCategory. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/effect/StatusEffectCategory */
public enum class_4081 {
    field_18271;
}
