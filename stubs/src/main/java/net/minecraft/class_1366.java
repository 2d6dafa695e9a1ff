/* Stand-in for Minecraft (not the real game): entity/ai/goal/MeleeAttackGoal. Written from the mod's callers. */
package net.minecraft;

import java.util.EnumSet;

import net.minecraft.server.MinecraftServer;

/** entity/ai/goal/MeleeAttackGoal: walks to the mob's target and hits it (tryAttack) when in reach, every 20 ticks. */
public class class_1366 extends class_1352 {
    protected final class_1314 mob;
    private final double speed;
    private int cooldown;

    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        super();
        this.mob = mob;
        this.speed = speed;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    /** canStart */ @Override public boolean method_6264() {
        class_1309 target = this.mob.method_5968();
        return target != null && target.method_5805() && !(target instanceof class_1657 p && (p.method_7325() || p.method_7337()));
    }

    /** start */ @Override public void method_6269() {
        this.mob.method_5942().method_6335(this.mob.method_5968(), this.speed);
        this.cooldown = 0;
    }

    /** stop */ @Override public void method_6270() {
        this.mob.method_5942().method_6340();
    }

    /** shouldRunEveryTick */ @Override public boolean method_38846() { return true; }

    /** tick */ @Override public void method_6268() {
        class_1309 target = this.mob.method_5968();
        if (target == null) {
            return;
        }
        this.mob.method_5988().method_6226(target, 30.0F, 30.0F);
        this.mob.method_5942().method_6335(target, this.speed);
        this.cooldown = Math.max(this.cooldown - 1, 0);
        if (this.cooldown <= 0 && this.standinIsInReach(target)) {
            this.cooldown = 20;
            this.mob.method_6121(target);
        }
    }

    /** isInAttackRange: the two boxes (widened by a little) meet */
    protected boolean standinIsInReach(class_1309 target) {
        double reach = this.mob.method_17681() * 2.0F;
        return this.mob.method_5858(target) <= reach * reach + target.method_17681();
    }
}
