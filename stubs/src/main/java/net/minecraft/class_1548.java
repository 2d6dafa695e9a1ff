/* Stand-in for Minecraft (not the real game): entity/mob/CreeperEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/mob/CreeperEntity: whether it is charged is tracked data (CHARGED). */
public class class_1548 extends class_1588 {
    /** CHARGED */ public static final class_2940<Boolean> field_7224 = class_2945.method_12791(class_1548.class, class_2943.field_13323);

    public class_1548(class_1299<? extends class_1548> type, class_1937 world) { super(type, world); }

    /** createCreeperAttributes */ public static class_5132.class_5133 standinCreateCreeperAttributes() {
        return class_1588.method_26918().method_26868(class_5134.field_23719, 0.25);
    }

    /** initDataTracker */ @Override public void method_5693(class_2945.class_9222 p0) {
        super.method_5693(p0);
        p0.method_56912(field_7224, false);
    }

    /** isCharged */ public boolean method_7008() { return this.method_5841().method_12789(field_7224); }

    /** writeCustomDataToNbt: plus "powered" */ @Override public void method_5652(class_2487 p0) {
        super.method_5652(p0);
        if (this.method_7008()) {
            p0.method_10556("powered", true);
        }
    }

    /** readCustomDataFromNbt */ @Override public void method_5749(class_2487 p0) {
        super.method_5749(p0);
        this.method_5841().method_12778(field_7224, p0.method_10577("powered"));
    }
}
