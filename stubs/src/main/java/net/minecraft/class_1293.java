/* Stand-in for Minecraft (not the real game): entity/effect/StatusEffectInstance. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/effect/StatusEffectInstance */
public class class_1293 implements Comparable<class_1293> {
    public class_1293(class_6880<class_1291> effect, int duration) { this(effect, duration, 0); }
    public class_1293(class_6880<class_1291> effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean showParticles) { this(effect, duration, amplifier, ambient, showParticles, showParticles); }
    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) { throw new UnsupportedOperationException("stand-in"); }
    /** getAmplifier */ public int method_5578() { throw new UnsupportedOperationException("stand-in"); }
    /** getEffectType */ public class_6880<class_1291> method_5579() { throw new UnsupportedOperationException("stand-in"); }
    /** getDuration */ public int method_5584() { throw new UnsupportedOperationException("stand-in"); }
    @Override public int compareTo(class_1293 o) { throw new UnsupportedOperationException("stand-in"); }
}
