/* Stand-in for Minecraft (not the real game): entity/projectile/ProjectileEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * entity/projectile/ProjectileEntity: flies along its velocity (with the gravity of its kind); the
 * first entity on its path (ProjectileUtil's raycast, never its owner) or a solid block ends the
 * flight through onCollision, which hands an entity hit to onEntityHit.
 */
public abstract class class_1676 extends class_1297 implements class_8046 {
    private java.util.UUID ownerUuid;
    private class_1297 owner;

    public class_1676(class_1299<? extends class_1676> type, class_1937 world) { super(type, world); }

    /** setOwner */ public void method_7432(class_1297 p0) {
        this.owner = p0;
        this.ownerUuid = p0 == null ? null : p0.method_5667();
    }

    /** getOwner (class_8046) */ @Override public class_1297 method_24921() {
        if (this.owner != null && !this.owner.method_31481()) {
            return this.owner;
        }
        if (this.ownerUuid != null && this.method_37908() instanceof class_3218 world) {
            this.owner = world.method_14190(this.ownerUuid);
            return this.owner;
        }
        return null;
    }

    /**
     * setVelocity(x, y, z, speed, divergence): along that direction at that speed, spread at random a little
     * (more for a larger divergence), as a mob or a player shoots
     */
    public void standinSetVelocity(double x, double y, double z, float speed, float divergence) {
        class_243 direction = new class_243(x, y, z).method_1029();
        class_5819 random = this.method_59922();
        this.method_18800((direction.field_1352 + random.method_43059() * 0.0075 * divergence) * speed,
                (direction.field_1351 + random.method_43059() * 0.0075 * divergence) * speed,
                (direction.field_1350 + random.method_43059() * 0.0075 * divergence) * speed);
    }

    /**
     * a mob's shootAt: owned by the shooter, from its eyes (a little lower) toward the target's body, a little above to
     * make up for the fall, then spawned
     */
    public void standinShootAt(class_1309 shooter, class_1309 target, float speed, float divergence) {
        this.method_7432(shooter);
        this.method_5814(shooter.method_23317(), shooter.method_23320() - 0.1, shooter.method_23321());
        double dx = target.method_23317() - shooter.method_23317();
        double dy = target.method_23323(1.0 / 3.0) - this.method_23318();
        double dz = target.method_23321() - shooter.method_23321();
        this.standinSetVelocity(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2, dz, speed, divergence);
        shooter.method_37908().method_8649(this);
    }

    /** getGravity: how much the velocity drops each tick */ protected double standinGravity() { return 0.0; }

    /** canHit: not its owner (or anything riding with it), and only living things */
    protected boolean method_26958(class_1297 p0) {
        return p0 instanceof class_1309 && p0.method_5805() && !p0.method_7325() && p0 != this.method_24921();
    }

    /** onEntityHit: nothing by default */ public void method_7454(class_3966 p0) { }

    /** onBlockHit: the flight ends */ protected void standinOnBlockHit(class_2338 pos) { }

    /** onCollision: an entity hit goes to onEntityHit */ public void method_7488(class_239 p0) {
        if (p0 instanceof class_3966 entityHit) {
            this.method_7454(entityHit);
        }
    }

    /** tick: moves along the velocity; a hit on the way ends the move there */
    @Override public void method_5773() {
        super.method_5773();
        if (this.method_37908() == null || this.method_37908().method_8608() || this.method_31481()) {
            return;
        }
        class_243 velocity = this.method_18798();
        class_243 from = this.method_19538();
        class_243 to = from.method_1019(velocity);
        double length = velocity.method_1022(new class_243(0, 0, 0));
        if (length > 0.0) {
            class_238 area = new class_238(Math.min(from.field_1352, to.field_1352) - 1, Math.min(from.field_1351, to.field_1351) - 1, Math.min(from.field_1350, to.field_1350) - 1,
                    Math.max(from.field_1352, to.field_1352) + 1, Math.max(from.field_1351, to.field_1351) + 1, Math.max(from.field_1350, to.field_1350) + 1);
            class_3966 hit = class_1675.method_18075(this, from, to, area, this::method_26958, length * length);
            if (hit != null) {
                this.method_7488(hit);
                return;
            }
            class_2338 blockPos = class_2338.method_49637(to.field_1352, to.field_1351, to.field_1350);
            class_2680 state = this.method_37908().method_8320(blockPos);
            if (state != null && !state.method_26215()) {
                this.standinOnBlockHit(blockPos);
                return;
            }
        }
        this.method_5814(to.field_1352, to.field_1351, to.field_1350);
        this.method_18800(velocity.field_1352, velocity.field_1351 - this.standinGravity(), velocity.field_1350);
        if (this.field_6012 > 1200) {
            this.method_31472();
        }
    }

    /** writeCustomDataToNbt: plus "Owner" */ @Override public void method_5652(class_2487 p0) {
        super.method_5652(p0);
        if (this.ownerUuid != null) {
            p0.method_25927("Owner", this.ownerUuid);
        }
    }

    /** readCustomDataFromNbt */ @Override public void method_5749(class_2487 p0) {
        super.method_5749(p0);
        this.ownerUuid = p0.method_25928("Owner") ? p0.method_25926("Owner") : null;
        this.owner = null;
    }
}
