/* Stand-in for Minecraft (not the real game): entity/passive/TameableEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/passive/TameableEntity: an animal with an owner (by UUID) that can sit. */
public abstract class class_1321 extends class_1429 implements class_6025 {
    private java.util.UUID ownerUuid;
    private boolean tamed;
    private boolean sitting;

    public class_1321(class_1299<? extends class_1321> type, class_1937 world) { super(type, world); }

    /** setSitting */ public void method_24346(boolean p0) { this.sitting = p0; }
    /** isSitting */ public boolean method_6172() { return this.sitting; }
    /** setOwner: tamed by that player */ public void method_6170(class_1657 p0) {
        this.method_6173(true, true);
        this.method_6174(p0.method_5667());
    }
    /** setTamed */ public void method_6173(boolean p0, boolean p1) {
        this.tamed = p0;
        if (p1) {
            this.standinUpdateAttributesForTamed();
        }
    }
    /** updateAttributesForTamed: nothing by default */ protected void standinUpdateAttributesForTamed() { }
    /** setOwnerUuid */ public void method_6174(java.util.UUID p0) { this.ownerUuid = p0; }
    /** isTamed */ public boolean method_6181() { return this.tamed; }
    /** getOwnerUuid (class_6025) */ @Override public java.util.UUID method_6139() { return this.ownerUuid; }
    /** getOwner: the owner when it is a player in this world */ public class_1309 method_35057() {
        if (this.ownerUuid == null || this.method_37908() == null) {
            return null;
        }
        for (class_1657 player : this.method_37908().method_18456()) {
            if (this.ownerUuid.equals(player.method_5667())) {
                return player;
            }
        }
        return null;
    }
    /** isOwner */ public boolean method_6171(class_1309 p0) { return p0 != null && p0.method_5667().equals(this.ownerUuid); }

    /** writeCustomDataToNbt: plus "Owner" and "Sitting" */ @Override public void method_5652(class_2487 p0) {
        super.method_5652(p0);
        if (this.ownerUuid != null) {
            p0.method_25927("Owner", this.ownerUuid);
        }
        p0.method_10556("Sitting", this.sitting);
    }

    /** readCustomDataFromNbt */ @Override public void method_5749(class_2487 p0) {
        super.method_5749(p0);
        if (p0.method_25928("Owner")) {
            this.ownerUuid = p0.method_25926("Owner");
            this.tamed = true;
        } else {
            this.ownerUuid = null;
            this.tamed = false;
        }
        this.sitting = p0.method_10577("Sitting");
    }
}
