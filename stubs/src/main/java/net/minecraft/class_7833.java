/* Stand-in for Minecraft (not the real game): util/math/RotationAxis. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/math/RotationAxis */
public interface class_7833 {
    /** POSITIVE_X */ class_7833 field_40714 = null;
}
