/* Stand-in for Minecraft (not the real game): entity/mob/VexEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/mob/VexEntity: a summoned vex loses 1 health a second once its life time is over. */
public class class_1634 extends class_1588 {
    private boolean alive;
    private int lifeTicks;
    private class_1308 owner;

    public class_1634(class_1299<? extends class_1634> type, class_1937 world) {
        super(type, world);
        this.standinExperiencePoints = 3;
    }

    /** createVexAttributes */ public static class_5132.class_5133 standinCreateVexAttributes() {
        return class_1588.method_26918().method_26868(class_5134.field_23716, 14.0).method_26868(class_5134.field_23721, 4.0);
    }

    @Override protected void standinInitGoals() {
        this.field_6201.method_6277(4, new class_1366(this, 1.0, true));
        this.standinTargetSelector.method_6277(1, new StandinRevengeGoal(this));
    }

    /** setLifeTicks */ public void method_7181(int p0) {
        this.alive = true;
        this.lifeTicks = p0;
    }
    /** getOwner */ public class_1308 method_7182() { return this.owner; }
    /** setOwner */ public void method_7188(class_1308 p0) { this.owner = p0; }

    /** tick */ @Override public void method_5773() {
        super.method_5773();
        if (this.alive && --this.lifeTicks <= 0) {
            this.lifeTicks = 20;
            this.method_5643(this.method_48923().standinStarve(), 1.0F);
        }
    }

    /** writeCustomDataToNbt: plus "LifeTicks" when limited */ @Override public void method_5652(class_2487 p0) {
        super.method_5652(p0);
        if (this.alive) {
            p0.method_10569("LifeTicks", this.lifeTicks);
        }
    }

    /** readCustomDataFromNbt */ @Override public void method_5749(class_2487 p0) {
        super.method_5749(p0);
        if (p0.method_10545("LifeTicks")) {
            this.method_7181(p0.method_10550("LifeTicks"));
        }
    }
}
