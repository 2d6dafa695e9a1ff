/* Stand-in for Minecraft (not the real game): entity/projectile/ShulkerBulletEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/ShulkerBulletEntity: 4 damage and levitation to what it hits. */
public class class_1678 extends class_1676 {
    public class_1678(class_1299<? extends class_1678> type, class_1937 world) { super(type, world); }

    /** onEntityHit */ @Override public void method_7454(class_3966 p0) {
        super.method_7454(p0);
        class_1297 target = p0.method_17782();
        class_1297 owner = this.method_24921();
        class_1309 livingOwner = owner instanceof class_1309 l ? l : null;
        boolean hit = ((class_1297) target).method_5643(this.method_48923().standinMobProjectile(this, livingOwner), 4.0F);
        if (hit && target instanceof class_1309 living) {
            living.method_37222(new class_1293(class_1294.STANDIN_LEVITATION, 200), this);
        }
    }

    /** onCollision */ @Override public void method_7488(class_239 p0) {
        super.method_7488(p0);
        this.method_31472();
    }
}
