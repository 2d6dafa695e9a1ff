/* Stand-in for Minecraft (not the real game): particle/DustParticleEffect. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** particle/DustParticleEffect */
public class class_2390 implements class_2394 {
    public class_2390(org.joml.Vector3f color, float scale) { throw new UnsupportedOperationException("stand-in"); }
}
