/* Stand-in for Minecraft (not the real game): screen/MerchantScreenHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/MerchantScreenHandler */
public class class_1728 extends class_1703 {
    public class_1728(class_3917<?> type, int syncId) { super(type, syncId); }
}
