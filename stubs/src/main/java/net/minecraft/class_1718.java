/* Stand-in for Minecraft (not the real game): screen/EnchantmentScreenHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/EnchantmentScreenHandler */
public class class_1718 extends class_1703 {
    public class_1718(class_3917<?> type, int syncId) { super(type, syncId); }
}
