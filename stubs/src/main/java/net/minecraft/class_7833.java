/* Stand-in for Minecraft (not the real game): util/math/RotationAxis. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/math/RotationAxis */
public interface class_7833 {
    org.joml.Quaternionf rotation(float radians);
    default org.joml.Quaternionf rotationDegrees(float degrees) { return rotation((float) Math.toRadians(degrees)); }
    /** POSITIVE_X */ class_7833 field_40714 = radians -> new org.joml.Quaternionf().rotationX(radians);
    /** POSITIVE_Y */ class_7833 field_40716 = radians -> new org.joml.Quaternionf().rotationY(radians);
    /** POSITIVE_Z */ class_7833 field_40718 = radians -> new org.joml.Quaternionf().rotationZ(radians);
}
