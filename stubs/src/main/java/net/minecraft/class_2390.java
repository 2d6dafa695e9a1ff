/* Stand-in for Minecraft (not the real game): particle/DustParticleEffect. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** particle/DustParticleEffect: a coloured dust particle (RGB 0..1, scale 0.01..4) */
public class class_2390 implements class_2394 {
    private static final class_2960 TYPE = class_2960.method_60655("minecraft", "dust");
    private final org.joml.Vector3f color;
    private final float scale;

    public class_2390(org.joml.Vector3f color, float scale) {
        this.color = new org.joml.Vector3f(color);
        this.scale = Math.clamp(scale, 0.01f, 4.0f);
    }

    /** getColor */ public org.joml.Vector3f standinColor() { return new org.joml.Vector3f(color); }
    /** getScale */ public float standinScale() { return scale; }
    @Override public class_2960 standinTypeId() { return TYPE; }
    @Override public String toString() { return TYPE + " " + color.x + " " + color.y + " " + color.z + " " + scale; }
}
