/* Stand-in for Minecraft (not the real game): entity/projectile/thrown/SnowballEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/thrown/SnowballEntity: no damage (3 to blazes). */
public class class_1680 extends class_1676 {
    public class_1680(class_1299<? extends class_1680> type, class_1937 world) { super(type, world); }

    @Override protected double standinGravity() { return 0.03; }

    /** onEntityHit */ @Override public void method_7454(class_3966 p0) {
        super.method_7454(p0);
        class_1297 target = p0.method_17782();
        int amount = target instanceof class_1545 ? 3 : 0;
        ((class_1297) target).method_5643(this.method_48923().standinThrown(this, this.method_24921()), (float) amount);
    }

    /** onCollision */ @Override public void method_7488(class_239 p0) {
        super.method_7488(p0);
        this.method_31472();
    }
}
