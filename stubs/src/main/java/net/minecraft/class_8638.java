/* Stand-in for Minecraft (not the real game): entity/effect/WitherStatusEffect. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/effect/WitherStatusEffect: 1 wither damage every 40 >> amplifier ticks. */
public class class_8638 extends class_1291 {
    public class_8638(class_4081 category, int color) { super(category, color); }

    /** canApplyUpdateEffect */ @Override public boolean method_5552(int p0, int p1) {
        int interval = 40 >> p1;
        return interval > 0 ? p0 % interval == 0 : true;
    }

    /** applyUpdateEffect */ @Override public boolean method_5572(class_1309 p0, int p1) {
        p0.method_5643(p0.method_48923().method_48832(), 1.0F);
        return true;
    }
}
