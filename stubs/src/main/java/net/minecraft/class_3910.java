/* Stand-in for Minecraft (not the real game): screen/CartographyTableScreenHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/CartographyTableScreenHandler */
public class class_3910 extends class_1703 {
    public class_3910(class_3917<?> type, int syncId) { super(type, syncId); }
}
