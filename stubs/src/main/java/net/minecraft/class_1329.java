/* Stand-in for Minecraft (not the real game): entity/attribute/ClampedEntityAttribute. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/attribute/ClampedEntityAttribute */
public class class_1329 extends class_1320 {
    public class_1329(String translationKey, double fallback, double min, double max) {
        super(translationKey, fallback);
        if (min > max) {
            throw new IllegalArgumentException("Minimum value cannot be bigger than maximum value!");
        }
        // One message covers both cases here; the game throws separate messages for below the
        // minimum and above the maximum.
        if (fallback < min || fallback > max) {
            throw new IllegalArgumentException("Default value cannot be outside of the range!");
        }
        this.field_6353 = min;
        this.field_6351 = max;
    }
    /** maxValue */ public double field_6351;
    /** minValue */ public double field_6353;

    /** getMinValue */ public double method_35062() { return this.field_6353; }
    /** getMaxValue */ public double method_35063() { return this.field_6351; }
    /** clamp */ @Override public double method_6165(double value) {
        return Double.isNaN(value) ? this.field_6353 : Math.clamp(value, this.field_6353, this.field_6351);
    }
}
