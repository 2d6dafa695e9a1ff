/* Stand-in for Minecraft (not the real game): entity/effect/RegenerationStatusEffect. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/effect/RegenerationStatusEffect: heals 1 every 50 >> amplifier ticks. */
public class class_8636 extends class_1291 {
    public class_8636(class_4081 category, int color) { super(category, color); }

    /** canApplyUpdateEffect */ @Override public boolean method_5552(int p0, int p1) {
        int interval = 50 >> p1;
        return interval > 0 ? p0 % interval == 0 : true;
    }

    /** applyUpdateEffect */ @Override public boolean method_5572(class_1309 p0, int p1) {
        if (p0.method_6032() < p0.method_6063()) {
            p0.method_6025(1.0F);
        }
        return true;
    }
}
