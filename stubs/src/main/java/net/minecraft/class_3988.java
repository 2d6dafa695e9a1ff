/* Stand-in for Minecraft (not the real game): entity/passive/MerchantEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/passive/MerchantEntity: a mob that trades (trading itself is the screen's). */
public abstract class class_3988 extends class_1314 {
    private class_1657 customer;

    public class_3988(class_1299<? extends class_3988> type, class_1937 world) { super(type, world); }

    /** getCustomer */ public class_1657 method_8257() { return this.customer; }
    /** setCustomer */ public void method_8259(class_1657 p0) { this.customer = p0; }
}
