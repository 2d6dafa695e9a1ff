/* Stand-in for Minecraft (not the real game): server/network/ServerPlayerEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * server/network/ServerPlayerEntity: a player on the server. It spawns the items it drops, says its
 * death in chat, and on respawn (a new player made by the host) copies what vanilla keeps from the
 * old one (copyFrom).
 */
public class class_3222 extends class_1657 {
    public class_3222(MinecraftServer server, class_3218 world, com.mojang.authlib.GameProfile profile) {
        super(world, world.method_43126(), 0f, profile);
        this.field_13995 = server;
    }
    /** networkHandler */ public class_3244 field_13987;
    /** server */ public net.minecraft.server.MinecraftServer field_13995;

    /** getServer */ @Override public net.minecraft.server.MinecraftServer method_5682() { return this.field_13995; }

    /** getPermissionLevel: the op level the server gives this player's profile; the level set on the player without a server. */
    @Override public int standinPermissionLevel() {
        return this.field_13995 != null ? this.field_13995.standinPermissionLevel(this.method_7334()) : super.standinPermissionLevel();
    }

    /** getServerWorld */ public class_3218 method_51469() { return (class_3218) this.method_37908(); }

    /**
     * copyFrom: after a death (alive false) the attributes' base values, full health, and (with
     * keepInventory or from a spectator) the inventory and experience; on a return from the End
     * (alive true) also the persistent attribute modifiers, health, hunger, effects, inventory and
     * experience. The game mode, abilities and command tags always carry over.
     */
    public void method_14203(class_3222 p0, boolean p1) {
        this.standinSetGameMode(p0.standinGameMode());
        this.standinOpLevel = p0.standinOpLevel;
        for (class_1324 old : p0.standinAttributeInstances()) {
            class_1324 mine = this.method_5996(old.method_6198());
            if (mine == null) {
                continue;
            }
            mine.method_6192(old.method_6201());
            if (p1) {
                for (class_1322 modifier : old.standinPersistentModifiers()) {
                    mine.method_6200(modifier.comp_2447());
                    mine.method_26837(modifier);
                }
            }
        }
        if (p1) {
            this.method_6033(p0.method_6032());
            this.standinSetHungerManager(p0.method_7344());
            for (class_1293 effect : p0.method_6026()) {
                this.method_6092(new class_1293(effect));
            }
            this.method_31548().method_7377(p0.method_31548());
            this.standinCopyExperience(p0);
        } else {
            this.method_6033(this.method_6063());
            if (this.standinKeepInventory() || p0.method_7325()) {
                this.method_31548().method_7377(p0.method_31548());
                this.standinCopyExperience(p0);
            }
        }
        this.method_5752().addAll(p0.method_5752());
    }

    private void standinCopyExperience(class_3222 old) {
        this.standinExperienceLevel = old.standinExperienceLevel;
        this.standinTotalExperience = old.standinTotalExperience;
        this.standinExperienceProgress = old.standinExperienceProgress;
    }

    /**
     * teleport: to that place and facing; into another world, the player leaves the old world's
     * entities and is spawned into the new one.
     */
    public void method_14251(class_3218 p0, double p1, double p2, double p3, float p4, float p5) {
        class_1937 old = this.method_37908();
        this.method_5848();
        this.method_5808(p1, p2, p3, p4, p5);
        this.method_5847(p4);
        if (p0 != old) {
            if (old != null) {
                old.standinRemoveEntity(this);
            }
            this.standinSetWorld(p0);
            p0.method_8649(this);
        }
    }

    /** onDeath: the death message to everyone, then the living entity's death (drops, AFTER_DEATH) */
    @Override public void method_6078(class_1282 p0) {
        if (this.field_13995 != null && !this.standinIsDeadFlag()) {
            this.field_13995.method_3760().method_43514(p0.method_5506(this), false);
        }
        super.method_6078(p0);
        this.method_5848();
        this.method_20803(0);
    }

    /** dropItem: as the player's, and spawned into the world */ @Override public class_1542 method_7329(class_1799 p0, boolean p1, boolean p2) {
        class_1542 item = super.method_7329(p0, p1, p2);
        if (item == null) {
            return null;
        }
        this.method_37908().method_8649(item);
        return item;
    }

    /** tick: the player's tick, then the open screen's contents are sent on (and it closes if it can't stay open) */
    @Override public void method_5773() {
        super.method_5773();
        if (this.field_7512 != null) {
            if (this.field_7512 != this.field_7498 && !this.field_7512.method_7597(this)) {
                this.method_7346();
            }
            this.field_7512.method_7623();
        }
    }

    /** writeCustomDataToNbt */ @Override public void method_5652(class_2487 p0) { super.method_5652(p0); }
    /** readCustomDataFromNbt */ @Override public void method_5749(class_2487 p0) { super.method_5749(p0); }
}
