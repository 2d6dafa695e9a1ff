/* Stand-in for Minecraft (not the real game): entity/boss/WitherEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/boss/WitherEntity */
public class class_1528 extends class_1588 {
    public class_1528(class_1299<? extends class_1528> type, class_1937 world) {
        super(type, world);
        this.standinExperiencePoints = 50;
    }

    /** createWitherAttributes */ public static class_5132.class_5133 method_26904() {
        return class_1588.method_26918().method_26868(class_5134.field_23716, 300.0).method_26868(class_5134.field_23719, 0.6F)
                .method_26868(class_5134.field_23720, 0.6F).method_26868(class_5134.field_23717, 40.0).method_26868(class_5134.field_23724, 4.0);
    }

    /** canHaveStatusEffect: immune to wither */ @Override public boolean standinCanHaveStatusEffect(class_1293 effect) {
        return effect.method_5579().comp_349() != class_1294.field_5920.comp_349() && super.standinCanHaveStatusEffect(effect);
    }
}
