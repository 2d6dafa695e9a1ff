/* Stand-in for Minecraft (not the real game): entity/projectile/PersistentProjectileEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/PersistentProjectileEntity */
public abstract class class_1665 extends class_1676 {
    public class_1665(class_1299<? extends class_1665> type, class_1937 world) { super(type, world); }
    /** setDamage */ public void method_7438(double p0) { throw new UnsupportedOperationException("stand-in"); }
}
