/* Stand-in for Minecraft (not the real game): entity/mob/CreeperEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * entity/mob/CreeperEntity: whether it is charged is tracked data (CHARGED). It walks up to the
 * nearest player (or whoever hurt it) and, within 3 blocks, lights its fuse; after 30 ticks lit it
 * explodes (power 3, twice that charged) and is gone. The fuse burns down again while the target is
 * over 7 blocks away.
 */
public class class_1548 extends class_1588 {
    /** CHARGED */ public static final class_2940<Boolean> field_7224 = class_2945.method_12791(class_1548.class, class_2943.field_13323);
    private static final int FUSE_TIME = 30;
    private int fuseSpeed = -1;
    private int currentFuseTime;

    public class_1548(class_1299<? extends class_1548> type, class_1937 world) { super(type, world); }

    @Override protected void standinInitGoals() {
        this.field_6201.method_6277(2, new IgniteGoal());
        this.field_6201.method_6277(4, new class_1366(this, 1.0, false));
        this.standinTargetSelector.method_6277(1, new StandinTargetPlayerGoal(this));
        this.standinTargetSelector.method_6277(2, new StandinRevengeGoal(this));
    }

    /** tryAttack: a creeper does not hit; it explodes */ @Override public boolean method_6121(class_1297 p0) { return true; }

    /** tick: the fuse burns (or burns down); lit through, the creeper explodes */
    @Override public void method_5773() {
        if (this.method_5805() && !this.method_37908().method_8608()) {
            this.currentFuseTime = Math.max(0, this.currentFuseTime + this.fuseSpeed);
            if (this.currentFuseTime >= FUSE_TIME) {
                this.currentFuseTime = FUSE_TIME;
                this.standinExplode();
                return;
            }
        }
        super.method_5773();
    }

    /** explode: a mob's blast where it stands; the creeper is gone */
    private void standinExplode() {
        float power = this.method_7008() ? 6.0F : 3.0F;
        this.method_37908().method_8437(this, this.method_23317(), this.method_23318(), this.method_23321(), power, class_1937.class_7867.MOB);
        this.method_31472();
    }

    /** entity/ai/goal/CreeperIgniteGoal: lights the fuse near the target, puts it out when the target is gone or far */
    private final class IgniteGoal extends class_1352 {
        IgniteGoal() {
            this.method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18405));
        }

        /** canStart */ @Override public boolean method_6264() {
            class_1309 target = class_1548.this.method_5968();
            return class_1548.this.fuseSpeed > 0 || target != null && class_1548.this.method_5858(target) < 9.0;
        }

        /** start */ @Override public void method_6269() { class_1548.this.method_5942().method_6340(); }

        /** shouldRunEveryTick */ @Override public boolean method_38846() { return true; }

        /** tick */ @Override public void method_6268() {
            class_1309 target = class_1548.this.method_5968();
            class_1548.this.fuseSpeed = target == null || !target.method_5805() || class_1548.this.method_5858(target) > 49.0 ? -1 : 1;
        }
    }

    /** createCreeperAttributes */ public static class_5132.class_5133 standinCreateCreeperAttributes() {
        return class_1588.method_26918().method_26868(class_5134.field_23719, 0.25);
    }

    /** initDataTracker */ @Override public void method_5693(class_2945.class_9222 p0) {
        super.method_5693(p0);
        p0.method_56912(field_7224, false);
    }

    /** isCharged */ public boolean method_7008() { return this.method_5841().method_12789(field_7224); }

    /** writeCustomDataToNbt: plus "powered" */ @Override public void method_5652(class_2487 p0) {
        super.method_5652(p0);
        if (this.method_7008()) {
            p0.method_10556("powered", true);
        }
    }

    /** readCustomDataFromNbt */ @Override public void method_5749(class_2487 p0) {
        super.method_5749(p0);
        this.method_5841().method_12778(field_7224, p0.method_10577("powered"));
    }
}
