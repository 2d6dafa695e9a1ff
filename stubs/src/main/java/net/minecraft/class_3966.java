/* Stand-in for Minecraft (not the real game): util/hit/EntityHitResult. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/hit/EntityHitResult */
public class class_3966 extends class_239 {
    /** getEntity */ public class_1297 method_17782() { throw new UnsupportedOperationException("stand-in"); }
    /** B1 needs this (ProjectileUtil.raycast makes the hit); A owns the class. */
    public class_3966(class_1297 entity) { this.standinEntity = entity; }
    private class_1297 standinEntity;
}
