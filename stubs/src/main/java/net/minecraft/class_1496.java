/* Stand-in for Minecraft (not the real game): entity/passive/AbstractHorseEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * entity/passive/AbstractHorseEntity: tamed by riding it (its temper rises each time it throws the
 * rider off, until it bonds with the player); the rider controls it; the body slot holds its armor. Its
 * rider opens its screen (saddle and armor slots) with the inventory key.
 */
public abstract class class_1496 extends class_1429 implements class_6025 {
    private boolean tame;
    private java.util.UUID ownerUuid;
    private int temper;
    /** the saddle and armor slots its screen shows */
    private final class_1277 items = new class_1277(2);

    public class_1496(class_1299<? extends class_1496> type, class_1937 world) { super(type, world); }

    /** createBaseHorseAttributes */ public static class_5132.class_5133 standinCreateBaseHorseAttributes() {
        return class_1308.method_26828().method_26868(class_5134.field_23728, 0.7).method_26868(class_5134.field_23716, 53.0)
                .method_26868(class_5134.field_23719, 0.225).method_26868(class_5134.field_47761, 1.0)
                .method_26868(class_5134.field_49077, 6.0).method_26868(class_5134.field_49078, 0.5);
    }

    /** isTame */ public boolean method_6727() { return this.tame; }
    /** setTame */ public void method_6766(boolean p0) { this.tame = p0; }
    /** setOwnerUuid */ public void method_6732(java.util.UUID p0) { this.ownerUuid = p0; }
    /** getOwnerUuid (class_6025) */ @Override public java.util.UUID method_6139() { return this.ownerUuid; }
    /** getTemper */ public int method_6729() { return this.temper; }
    /** getMaxTemper */ public int method_6755() { return 100; }

    /** bondWithPlayer: tamed by that player */ public boolean method_6752(class_1657 p0) {
        this.method_6732(p0.method_5667());
        this.method_6766(true);
        return true;
    }

    /** interactMob: an empty hand mounts it */ @Override public class_1269 method_5992(class_1657 p0, class_1268 p1) {
        if (!this.method_5782() && p0.method_5998(p1).method_7960()) {
            p0.method_5804(this);
            return class_1269.field_5812;
        }
        return super.method_5992(p0, p1);
    }

    /** openInventory: a tame horse's screen, for its rider (or anyone while nobody rides it) */ public void standinOpenInventory(class_1657 player) {
        if (!this.method_37908().method_8608() && (this.standinFirstPassenger() == null || this.standinFirstPassenger() == player) && this.tame
                && player instanceof class_3222 serverPlayer) {
            StandinScreens.openHorse(serverPlayer, this, this.items);
        }
    }

    /** getControllingPassenger: the player riding it */ @Override public class_1309 method_5642() {
        return this.standinFirstPassenger() instanceof class_1657 player ? player : null;
    }

    /** tick: an untamed horse tests its rider once a second (bond, or throw off and grow tamer) */
    @Override public void method_5773() {
        super.method_5773();
        if (!this.method_37908().method_8608() && this.method_5805() && !this.tame && this.field_6012 % 20 == 0
                && this.standinFirstPassenger() instanceof class_1657 rider) {
            if (this.method_59922().method_43048(this.method_6755()) < this.temper) {
                this.method_6752(rider);
            } else {
                this.temper = Math.min(this.temper + 5, this.method_6755());
                this.method_5772();
            }
        }
    }

    /** writeCustomDataToNbt: plus "Tame", "Temper", "Owner" */ @Override public void method_5652(class_2487 p0) {
        super.method_5652(p0);
        p0.method_10556("Tame", this.tame);
        p0.method_10569("Temper", this.temper);
        if (this.ownerUuid != null) {
            p0.method_25927("Owner", this.ownerUuid);
        }
    }

    /** readCustomDataFromNbt */ @Override public void method_5749(class_2487 p0) {
        super.method_5749(p0);
        this.tame = p0.method_10577("Tame");
        this.temper = p0.method_10550("Temper");
        this.ownerUuid = p0.method_25928("Owner") ? p0.method_25926("Owner") : null;
    }
}
