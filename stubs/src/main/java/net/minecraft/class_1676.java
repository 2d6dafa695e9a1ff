/* Stand-in for Minecraft (not the real game): entity/projectile/ProjectileEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/ProjectileEntity */
public abstract class class_1676 extends class_1297 implements class_8046 {
    public class_1676(class_1299<? extends class_1676> type, class_1937 world) { super(type, world); }
    /** onEntityHit */ public void method_7454(class_3966 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** onCollision */ public void method_7488(class_239 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getOwner (class_8046) */ @Override public class_1297 method_24921() { throw new UnsupportedOperationException("stand-in"); }
}
