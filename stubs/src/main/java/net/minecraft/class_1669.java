/* Stand-in for Minecraft (not the real game): entity/mob/EvokerFangsEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/mob/EvokerFangsEntity: after its warm-up the fangs bite the living things they stand in (6 damage), not their owner. */
public class class_1669 extends class_1297 implements class_8046 {
    private int warmup;
    private int ticksLeft = 22;
    private boolean bitten;

    public class_1669(class_1299<? extends class_1669> type, class_1937 world) { super(type, world); }

    public class_1669(class_1937 world, double x, double y, double z, float yaw, int warmup, class_1309 owner) {
        this(class_1299.STANDIN_EVOKER_FANGS, world);
        this.warmup = warmup;
        this.field_7605 = owner;
        this.method_36456(yaw);
        this.method_5814(x, y, z);
    }
    /** owner */ public class_1309 field_7605;
    private java.util.UUID ownerUuid;

    /** getOwner (class_8046): the caster, looked up by its UUID once the fangs were read from NBT */
    @Override public class_1297 method_24921() {
        if (this.field_7605 == null && this.ownerUuid != null && this.method_37908() instanceof class_3218 world
                && world.method_14190(this.ownerUuid) instanceof class_1309 owner) {
            this.field_7605 = owner;
        }
        return this.field_7605;
    }

    /** tick */ @Override public void method_5773() {
        super.method_5773();
        if (this.method_37908().method_8608()) {
            return;
        }
        // The bite comes on the first tick that the warm-up falls below zero, unlike vanilla,
        // which bites when the warm-up reaches -8, seven ticks later.
        if (--this.warmup < 0) {
            if (!this.bitten) {
                this.bitten = true;
                // The box grows 0.2 on every axis here, while vanilla does not grow it vertically.
                for (class_1309 living : this.method_37908().method_8390(class_1309.class, this.method_5829().method_1014(0.2), e -> true)) {
                    this.standinDamage(living);
                }
            }
            if (--this.ticksLeft < 0) {
                this.method_31472();
            }
        }
    }

    private void standinDamage(class_1309 target) {
        // Unlike vanilla, this stub does not skip invulnerable targets or the owner's teammates.
        if (!target.method_5805() || target == this.method_24921()) {
            return;
        }
        if (this.field_7605 == null) {
            target.method_5643(this.method_48923().method_48831(), 6.0F);
        } else {
            target.method_5643(this.method_48923().standinIndirectMagic(this, this.field_7605), 6.0F);
        }
    }

    /** writeCustomDataToNbt: "Warmup", "Owner" */ @Override public void method_5652(class_2487 p0) {
        p0.method_10569("Warmup", this.warmup);
        if (this.method_24921() != null) {
            p0.method_25927("Owner", this.field_7605.method_5667());
        }
    }
    /** readCustomDataFromNbt */ @Override public void method_5749(class_2487 p0) {
        this.warmup = p0.method_10550("Warmup");
        this.ownerUuid = p0.method_25928("Owner") ? p0.method_25926("Owner") : null;
    }
}
