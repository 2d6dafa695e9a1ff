/* Stand-in for Minecraft (not the real game): entity/mob/GhastEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/mob/GhastEntity */
public class class_1571 extends class_1308 {
    public class_1571(class_1299<? extends class_1571> type, class_1937 world) {
        super(type, world);
        this.standinExperiencePoints = 5;
    }

    /** createGhastAttributes */ public static class_5132.class_5133 method_26913() {
        return class_1308.method_26828().method_26868(class_5134.field_23716, 10.0).method_26868(class_5134.field_23717, 100.0);
    }
}
