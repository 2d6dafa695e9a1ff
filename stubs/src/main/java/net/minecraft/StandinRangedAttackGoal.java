/* Stand-in for Minecraft (not the real game): a mob's ranged attack goal (ProjectileAttackGoal, BowAttackGoal). Written from the mod's callers. */
package net.minecraft;

import java.util.EnumSet;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * ProjectileAttackGoal / BowAttackGoal: while the mob can shoot and has a live target, it walks up to
 * the range, then stands, faces the target and shoots at it (RangedAttackMob.shootAt): the first time
 * after {@code first} ticks (drawing the bow), then every {@code interval} ticks.
 */
public class StandinRangedAttackGoal extends class_1352 {
    private final class_1308 mob;
    private final int first;
    private final int interval;
    private final float range;
    private final BooleanSupplier canShoot;
    private final Consumer<class_1309> shootAt;
    private int countdown;

    public StandinRangedAttackGoal(class_1308 mob, int first, int interval, float range, BooleanSupplier canShoot, Consumer<class_1309> shootAt) {
        this.mob = mob;
        this.first = first;
        this.interval = interval;
        this.range = range;
        this.canShoot = canShoot;
        this.shootAt = shootAt;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    /** canStart */ @Override public boolean method_6264() {
        class_1309 target = this.mob.method_5968();
        return this.canShoot.getAsBoolean() && target != null && target.method_5805()
                && !(target instanceof class_1657 p && (p.method_7325() || p.method_7337()));
    }

    /** start */ @Override public void method_6269() { this.countdown = this.first; }

    /** stop */ @Override public void method_6270() { this.mob.method_5942().method_6340(); }

    /** shouldRunEveryTick */ @Override public boolean method_38846() { return true; }

    /** tick */ @Override public void method_6268() {
        class_1309 target = this.mob.method_5968();
        if (target == null) {
            return;
        }
        boolean inRange = this.mob.method_5858(target) <= (double) (this.range * this.range);
        if (inRange) {
            this.mob.method_5942().method_6340();
        } else {
            this.mob.method_5942().method_6335(target, 1.0);
        }
        this.mob.method_5988().method_6226(target, 30.0F, 30.0F);
        if (--this.countdown <= 0 && inRange) {
            this.shootAt.accept(target);
            this.countdown = this.interval;
        }
    }
}
