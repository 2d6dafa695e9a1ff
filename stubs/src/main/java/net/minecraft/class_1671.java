/* Stand-in for Minecraft (not the real game): entity/projectile/FireworkRocketEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/FireworkRocketEntity: flies up for its life time, then explodes, hurting living things within 5 blocks. */
public class class_1671 extends class_1676 {
    private int life;
    private int lifeTime = 30;
    private float explosionDamage = 5.0F;

    public class_1671(class_1299<? extends class_1671> type, class_1937 world) { super(type, world); }

    /** The damage at the centre of its explosion (5 + 2 per firework star in vanilla). */
    public void standinSetExplosionDamage(float damage) { this.explosionDamage = damage; }

    @Override public void method_5773() {
        super.method_5773();
        if (!this.method_31481() && !this.method_37908().method_8608() && ++this.life > this.lifeTime) {
            this.method_7475();
        }
    }

    /** onEntityHit / block hit: it explodes */ @Override public void method_7488(class_239 p0) {
        this.method_7475();
    }

    @Override protected void standinOnBlockHit(class_2338 pos) { this.method_7475(); }

    /** explode: every living thing within 5 blocks takes the damage scaled by distance, then the rocket is gone */
    public void method_7475() {
        if (this.explosionDamage > 0.0F && this.method_37908() != null) {
            class_238 box = this.method_5829().method_1014(5.0);
            for (class_1309 living : this.method_37908().method_8390(class_1309.class, box, e -> true)) {
                if (this.method_5858(living) <= 25.0) {
                    float damage = this.explosionDamage * (float) Math.sqrt((5.0 - this.method_5739(living)) / 5.0);
                    living.method_5643(this.method_48923().standinFireworks(this, this.method_24921()), damage);
                }
            }
        }
        this.method_31472();
    }
}
