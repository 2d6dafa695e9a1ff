/* Stand-in for Minecraft (not the real game): entity/projectile/LlamaSpitEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/LlamaSpitEntity: 1 damage to what it hits. */
public class class_1673 extends class_1676 {
    public class_1673(class_1299<? extends class_1673> type, class_1937 world) { super(type, world); }

    @Override protected double standinGravity() { return 0.06; }

    /** onEntityHit */ @Override public void method_7454(class_3966 p0) {
        super.method_7454(p0);
        if (this.method_24921() instanceof class_1309 owner) {
            class_1297 target = p0.method_17782();
            ((class_1297) target).method_5643(this.method_48923().standinSpit(this, owner), 1.0F);
        }
    }

    /** onCollision */ @Override public void method_7488(class_239 p0) {
        super.method_7488(p0);
        this.method_31472();
    }
}
