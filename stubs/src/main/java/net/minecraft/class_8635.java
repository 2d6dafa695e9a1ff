/* Stand-in for Minecraft (not the real game): entity/effect/PoisonStatusEffect. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/effect/PoisonStatusEffect: 1 magic damage every 25 >> amplifier ticks, never below 1 health. */
public class class_8635 extends class_1291 {
    public class_8635(class_4081 category, int color) { super(category, color); }

    /** canApplyUpdateEffect */ @Override public boolean method_5552(int p0, int p1) {
        int interval = 25 >> p1;
        return interval > 0 ? p0 % interval == 0 : true;
    }

    /** applyUpdateEffect */ @Override public boolean method_5572(class_1309 p0, int p1) {
        if (p0.method_6032() > 1.0F) {
            p0.method_5643(p0.method_48923().method_48831(), 1.0F);
        }
        return true;
    }
}
