/* Stand-in for Minecraft (not the real game): entity/ai/pathing/EntityNavigation. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * entity/ai/pathing/EntityNavigation: walks the mob in a straight line toward a point or an entity
 * (no terrain), each tick as far as its movement speed times the requested speed allows.
 */
public class class_1408 {
    private final class_1308 mob;
    private class_1297 targetEntity;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double speed;
    private boolean moving;

    public class_1408(class_1308 mob) {
        this.mob = mob;
    }

    /** startMovingTo */ public boolean method_6337(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.speed = speed;
        this.moving = true;
        // This is always true here; the game returns false when no path to the point is found.
        return true;
    }

    /** startMovingTo */ public boolean method_6335(class_1297 entity, double speed) {
        this.targetEntity = entity;
        this.speed = speed;
        this.moving = true;
        // This is always true here; the game returns false when no path to the entity is found.
        return true;
    }

    /** stop */ public void method_6340() {
        this.moving = false;
        this.targetEntity = null;
    }

    /** isIdle */ public boolean method_6357() { return !this.moving; }

    /** tick */ public void method_6360() {
        if (!this.moving) {
            return;
        }
        if (this.targetEntity != null) {
            if (this.targetEntity.method_31481()) {
                this.method_6340();
                return;
            }
            this.targetX = this.targetEntity.method_23317();
            this.targetY = this.targetEntity.method_23318();
            this.targetZ = this.targetEntity.method_23321();
        }
        double dx = this.targetX - this.mob.method_23317();
        double dy = this.targetY - this.mob.method_23318();
        double dz = this.targetZ - this.mob.method_23321();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double reach = this.targetEntity != null ? (this.mob.method_17681() + this.targetEntity.method_17681()) / 2.0 : 0.5;
        if (distance <= reach) {
            if (this.targetEntity == null) {
                this.method_6340();
            }
            return;
        }
        class_1324 movementSpeed = this.mob.method_5996(class_5134.field_23719);
        double step = Math.min(distance - reach, this.speed * (movementSpeed == null ? 0.25 : movementSpeed.method_6194()));
        if (step <= 0.0) {
            return;
        }
        // Sets the position outright, through blocks and with no collision or gravity; the game
        // follows a computed path through the mob's move control.
        this.mob.method_5814(this.mob.method_23317() + dx / distance * step, this.mob.method_23318() + dy / distance * step, this.mob.method_23321() + dz / distance * step);
        float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        this.mob.method_36456(yaw);
        this.mob.method_5636(yaw);
    }
}
