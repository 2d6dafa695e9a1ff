/* Stand-in for Minecraft (not the real game): util/Nameable. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/Nameable */
public interface class_1275 {
    /** hasCustomName */ boolean method_16914();
    /** getDisplayName */ class_2561 method_5476();
    /** getName */ class_2561 method_5477();
    /** getCustomName */ class_2561 method_5797();
}
