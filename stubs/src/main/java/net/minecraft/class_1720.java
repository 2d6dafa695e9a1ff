/* Stand-in for Minecraft (not the real game): screen/AbstractFurnaceScreenHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/AbstractFurnaceScreenHandler */
public abstract class class_1720 extends class_1703 {
    public class_1720(class_3917<?> type, int syncId) { super(type, syncId); }
}
