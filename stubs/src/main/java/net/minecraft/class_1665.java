/* Stand-in for Minecraft (not the real game): entity/projectile/PersistentProjectileEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/PersistentProjectileEntity: an arrow-like projectile; its hit deals damage times its speed. */
public abstract class class_1665 extends class_1676 {
    private double damage = 2.0;

    public class_1665(class_1299<? extends class_1665> type, class_1937 world) { super(type, world); }

    /** setDamage */ public void method_7438(double p0) { this.damage = p0; }
    /** getDamage */ public double method_7448() { return this.damage; }

    @Override protected double standinGravity() { return 0.05; }

    /** getDamageSource: an arrow from this projectile and its owner */
    protected class_1282 standinDamageSource() {
        return this.method_48923().standinArrow(this, this.method_24921() != null ? this.method_24921() : this);
    }

    /** onEntityHit: damage = ceil(speed * damage); the projectile is gone after a hit */
    @Override public void method_7454(class_3966 p0) {
        class_1297 target = p0.method_17782();
        double speed = this.method_18798().method_1022(new class_243(0, 0, 0));
        int amount = (int) Math.ceil(Math.clamp(speed * this.damage, 0.0, Integer.MAX_VALUE));
        if (((class_1297) target).method_5643(this.standinDamageSource(), (float) amount)) {
            this.method_31472();
        } else {
            this.method_18799(this.method_18798().method_1021(-0.1));
        }
    }

    @Override protected void standinOnBlockHit(class_2338 pos) {
        this.method_18800(0, 0, 0);
    }

    /** writeCustomDataToNbt: plus "damage" */ @Override public void method_5652(class_2487 p0) {
        super.method_5652(p0);
        p0.method_10549("damage", this.damage);
    }

    /** readCustomDataFromNbt */ @Override public void method_5749(class_2487 p0) {
        super.method_5749(p0);
        if (p0.method_10545("damage")) {
            this.damage = p0.method_10574("damage");
        }
    }
}
