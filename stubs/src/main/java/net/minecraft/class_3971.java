/* Stand-in for Minecraft (not the real game): screen/StonecutterScreenHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/StonecutterScreenHandler */
public class class_3971 extends class_1703 {
    public class_3971(class_3917<?> type, int syncId) { super(type, syncId); }
}
