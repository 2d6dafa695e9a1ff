/* Stand-in for Minecraft (not the real game): particle/ParticleEffect. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** particle/ParticleEffect */
public interface class_2394 {
    /** The particle type's id, e.g. minecraft:end_rod. */
    class_2960 standinTypeId();
}
