/* Stand-in for Minecraft (not the real game): entity/ai/control/LookControl. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/ai/control/LookControl: turns the mob's head (and pitch) toward what it looks at. */
public class class_1333 {
    private final class_1308 mob;

    public class_1333(class_1308 mob) {
        this.mob = mob;
    }

    /** lookAt: turns at most maxYawChange / maxPitchChange degrees at once */
    public void method_6226(class_1297 p0, float p1, float p2) {
        double dx = p0.method_23317() - this.mob.method_23317();
        double dz = p0.method_23321() - this.mob.method_23321();
        double dy = p0.method_23320() - this.mob.method_23320();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        float pitch = (float) (-(Math.atan2(dy, horizontal) * 180.0 / Math.PI));
        this.mob.method_5847(changeAngle(this.mob.method_5791(), yaw, p1));
        this.mob.method_36457(changeAngle(this.mob.method_36455(), pitch, p2));
    }

    private static float changeAngle(float from, float to, float max) {
        float delta = ((to - from) % 360.0F + 540.0F) % 360.0F - 180.0F;
        return from + Math.clamp(delta, -max, max);
    }

    /** tick: nothing left to do once the head has turned */ public void method_6231() { }
}
