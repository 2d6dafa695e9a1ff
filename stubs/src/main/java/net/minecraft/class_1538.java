/* Stand-in for Minecraft (not the real game): entity/LightningEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * entity/LightningEntity: on its first tick it lights fire where it strikes (spawnFire); while it
 * flashes it strikes the living things within 3 blocks (5 damage, set on fire); then it is gone.
 */
public class class_1538 extends class_1297 {
    private int ambientTick = 2;
    private int remainingActions;
    private boolean cosmetic;
    private final java.util.Set<class_1297> struckEntities = new java.util.HashSet<>();

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) {
        super(type, world);
        this.remainingActions = this.method_59922().method_43048(3) + 1;
    }

    /** setCosmetic */ public void method_29498(boolean p0) { this.cosmetic = p0; }

    /** tick */ @Override public void method_5773() {
        super.method_5773();
        if (this.ambientTick == 2 && !this.method_37908().method_8608()) {
            this.method_6960(4);
        }
        this.ambientTick--;
        if (this.ambientTick < 0) {
            if (this.remainingActions == 0) {
                this.method_31472();
            } else if (this.ambientTick < -this.method_59922().method_43048(10)) {
                this.remainingActions--;
                this.ambientTick = 1;
                this.method_6960(0);
            }
        }
        if (this.ambientTick >= 0 && !this.cosmetic && this.method_37908() instanceof class_3218 world) {
            class_238 box = new class_238(this.method_23317() - 3.0, this.method_23318() - 3.0, this.method_23321() - 3.0,
                    this.method_23317() + 3.0, this.method_23318() + 9.0, this.method_23321() + 3.0);
            for (class_1297 entity : world.method_8333(this, box, class_1297::method_5805)) {
                entity.standinOnStruckByLightning(world, this);
                this.struckEntities.add(entity);
            }
        }
    }

    /** spawnFire: fire on the struck block (and, for each spread attempt, one nearby) when it is air */
    public void method_6960(int p0) {
        if (this.cosmetic || this.method_37908().method_8608()) {
            return;
        }
        class_2248 fire = class_7923.field_41175.method_10223(class_2960.method_60655("minecraft", "fire"));
        if (fire == null) {
            return;
        }
        class_2338 pos = this.method_24515();
        if (this.method_37908().method_8320(pos).method_26215()) {
            this.method_37908().method_8501(pos, fire.method_9564());
        }
        for (int i = 0; i < p0; i++) {
            class_2338 near = pos.method_10069(this.method_59922().method_43048(3) - 1, this.method_59922().method_43048(3) - 1, this.method_59922().method_43048(3) - 1);
            if (this.method_37908().method_8320(near).method_26215()) {
                this.method_37908().method_8501(near, fire.method_9564());
            }
        }
    }
}
