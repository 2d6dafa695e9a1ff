/* Stand-in for Minecraft (not the real game): entity/attribute/EntityAttribute. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/attribute/EntityAttribute */
public class class_1320 {
    private final String translationKey;
    private final double fallback;
    private boolean tracked;

    protected class_1320(String translationKey, double fallback) {
        this.translationKey = translationKey;
        this.fallback = fallback;
    }

    /** setTracked */ public class_1320 method_26829(boolean p0) { this.tracked = p0; return this; }
    /** isTracked */ public boolean method_26834() { return this.tracked; }
    /** getDefaultValue */ public double method_6169() { return this.fallback; }
    /** getTranslationKey */ public String method_26830() { return this.translationKey; }
    /** clamp: plain attributes take any value */ public double method_6165(double value) { return value; }

    @Override public String toString() { return this.translationKey; }
}
