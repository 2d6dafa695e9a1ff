/* Stand-in for Minecraft (not the real game): entity/mob/ShulkerEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/mob/ShulkerEntity */
public class class_1606 extends class_1308 {
    public class_1606(class_1299<? extends class_1606> type, class_1937 world) {
        super(type, world);
        this.standinExperiencePoints = 5;
    }

    /** createShulkerAttributes */ public static class_5132.class_5133 method_26921() {
        return class_1308.method_26828().method_26868(class_5134.field_23716, 30.0);
    }
}
