/* Stand-in for Minecraft (not the real game): entity/projectile/SmallFireballEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/SmallFireballEntity: a blaze's fireball; 5 damage and sets the target on fire. */
public class class_1677 extends class_3855 {
    public class_1677(class_1299<? extends class_1677> type, class_1937 world) { super(type, world); }

    /** onEntityHit */ @Override public void method_7454(class_3966 p0) {
        class_1297 target = p0.method_17782();
        int fireTicks = target.method_20802();
        target.method_5639(5.0F);
        if (!((class_1297) target).method_5643(this.method_48923().standinFireball(this, this.method_24921()), 5.0F)) {
            target.method_20803(fireTicks);
        }
    }

    /** onCollision */ @Override public void method_7488(class_239 p0) {
        super.method_7488(p0);
        this.method_31472();
    }
}
