/* Stand-in for Minecraft (not the real game): entity/projectile/FireballEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/FireballEntity: a ghast's fireball; 6 damage to what it hits, then it bursts. */
public class class_1674 extends class_3855 {
    /** explosionPower */ public int field_7624 = 1;

    public class_1674(class_1299<? extends class_1674> type, class_1937 world) { super(type, world); }

    /** onEntityHit */ @Override public void method_7454(class_3966 p0) {
        class_1297 target = p0.method_17782();
        ((class_1297) target).method_5643(this.method_48923().standinFireball(this, this.method_24921()), 6.0F);
    }

    /** onCollision: the hit, then the fireball is gone */ @Override public void method_7488(class_239 p0) {
        super.method_7488(p0);
        this.method_31472();
    }
}
