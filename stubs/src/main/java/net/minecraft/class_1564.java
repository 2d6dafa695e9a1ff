/* Stand-in for Minecraft (not the real game): entity/mob/EvokerEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/mob/EvokerEntity */
public class class_1564 extends class_1617 {
    public class_1564(class_1299<? extends class_1564> type, class_1937 world) {
        super(type, world);
        this.standinExperiencePoints = 10;
    }

    /** createEvokerAttributes */ public static class_5132.class_5133 method_26912() {
        return class_1588.method_26918().method_26868(class_5134.field_23719, 0.5).method_26868(class_5134.field_23717, 12.0)
                .method_26868(class_5134.field_23716, 24.0);
    }
}
