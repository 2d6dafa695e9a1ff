/* Stand-in for Minecraft (not the real game): entity/projectile/WitherSkullEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/WitherSkullEntity: 8 damage (5 with no owner) and wither to what it hits. */
public class class_1687 extends class_3855 {
    public class_1687(class_1299<? extends class_1687> type, class_1937 world) { super(type, world); }

    /** onEntityHit */ @Override public void method_7454(class_3966 p0) {
        class_1297 target = p0.method_17782();
        class_1297 owner = this.method_24921();
        boolean hit;
        if (owner instanceof class_1309 livingOwner) {
            hit = ((class_1297) target).method_5643(this.method_48923().standinWitherSkull(this, livingOwner), 8.0F);
            if (hit && target.method_5805()) {
                livingOwner.method_6025(5.0F);
            }
        } else {
            hit = ((class_1297) target).method_5643(this.method_48923().method_48831(), 5.0F);
        }
        if (hit && target instanceof class_1309 living) {
            living.method_37222(new class_1293(class_1294.field_5920, 200, 1), this.method_24921());
        }
    }

    /** onCollision */ @Override public void method_7488(class_239 p0) {
        super.method_7488(p0);
        this.method_31472();
    }
}
