/* Stand-in for Minecraft (not the real game): entity/mob/HostileEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/mob/HostileEntity: a monster; gives 5 XP when a player kills it. */
public abstract class class_1588 extends class_1314 {
    public class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
        this.standinExperiencePoints = 5;
    }

    /** createHostileAttributes */ public static class_5132.class_5133 method_26918() {
        return class_1308.method_26828().method_26867(class_5134.field_23721);
    }
}
