/* Stand-in for Minecraft (not the real game): entity/Entity. Written from the mod's callers. */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.server.MinecraftServer;

/**
 * entity/Entity: id, UUID, world, position, rotation, velocity, box from its type's size, command
 * tags, custom name, riding, fire, age, NBT. No physics: an entity stays where it is put.
 */
public abstract class class_1297 implements class_1275, class_5568, class_8839 {
    private static final AtomicInteger CURRENT_ID = new AtomicInteger();

    private int id = CURRENT_ID.incrementAndGet();
    private UUID uuid;
    private final class_1299<?> type;
    private class_1937 world;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private double velocityX;
    private double velocityY;
    private double velocityZ;
    private boolean onGround;
    private float width;
    private float height;
    private final Set<String> commandTags = new LinkedHashSet<>();
    private class_2561 customName;
    private boolean customNameVisible;
    private final List<class_1297> passengers = new ArrayList<>();
    private class_1297 vehicle;
    private String removalReason;
    private int fireTicks = -1;
    private boolean invulnerable;
    private boolean silent;
    /** seeded by the entity's id, so the same console lines give the same rolls from one start to the next */
    private final class_5819 random = class_5819.method_43049(this.id * 0x9E3779B97F4A7C15L);
    private final class_2945 dataTracker;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.uuid = UUID.randomUUID();
        this.width = type != null ? type.standinWidth() : 0.6F;
        this.height = type != null ? type.standinHeight() : 1.8F;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        this.method_5693(builder);
        this.dataTracker = builder.method_56914();
    }

    /** inPowderSnow */ public boolean field_27857;
    /** age */ public int field_6012;

    // ---- identity, world, type ----

    /** getId (class_5568) */ @Override public int method_5628() { return this.id; }
    /** setId */ public void method_5838(int p0) { this.id = p0; }
    /** getUuid (class_5568) */ @Override public java.util.UUID method_5667() { return this.uuid; }
    /** setUuid */ public void method_5826(java.util.UUID p0) { this.uuid = p0; }
    /** getUuidAsString */ public String method_5845() { return this.uuid.toString(); }
    /** getType */ public class_1299 method_5864() { return this.type; }
    /** getWorld */ public class_1937 method_37908() { return this.world; }
    /** setWorld: the host moves an entity to another world with this */ public void standinSetWorld(class_1937 world) { this.world = world; }
    /** getServer */ public net.minecraft.server.MinecraftServer method_5682() { return this.world == null ? null : this.world.method_8503(); }
    /** getRegistryManager */ public class_5455 method_56673() { return this.world.method_30349(); }
    /** getDamageSources */ public class_8109 method_48923() { return this.world.method_48963(); }
    /** getRandom */ public class_5819 method_59922() { return this.random; }
    /** getDataTracker */ public class_2945 method_5841() { return this.dataTracker; }
    /** initDataTracker: each class adds its tracked values */ public void method_5693(class_2945.class_9222 p0) { }

    // ---- position, rotation, velocity, size ----

    /** getX */ public double method_23317() { return this.x; }
    /** getY */ public double method_23318() { return this.y; }
    /** getZ */ public double method_23321() { return this.z; }
    /** getPos */ public class_243 method_19538() { return new class_243(this.x, this.y, this.z); }
    /** getBlockPos (class_5568) */ @Override public class_2338 method_24515() { return class_2338.method_49637(this.x, this.y, this.z); }
    /** setPosition */ public void method_5814(double p0, double p1, double p2) {
        this.x = p0;
        this.y = p1;
        this.z = p2;
    }
    /** setPosition */ public void method_33574(class_243 p0) { this.method_5814(p0.field_1352, p0.field_1351, p0.field_1350); }
    /** refreshPositionAndAngles */ public void method_5808(double p0, double p1, double p2, float p3, float p4) {
        this.method_5814(p0, p1, p2);
        this.method_36456(p3);
        this.method_36457(p4);
    }
    /** getYaw */ public float method_36454() { return this.yaw; }
    /** getPitch */ public float method_36455() { return this.pitch; }
    /** setYaw */ public void method_36456(float p0) {
        if (Float.isFinite(p0)) {
            this.yaw = p0;
        }
    }
    /** setPitch */ public void method_36457(float p0) {
        if (Float.isFinite(p0)) {
            this.pitch = Math.clamp(p0 % 360.0F, -90.0F, 90.0F);
        }
    }
    /** setBodyYaw: only living entities keep one */ public void method_5636(float p0) { }
    /** setHeadYaw: only living entities keep one */ public void method_5847(float p0) { }
    /** getHeadYaw */ public float method_5791() { return 0.0F; }
    /** getRotationVec */ public class_243 method_5828(float p0) {
        float f = this.pitch * (float) (Math.PI / 180.0);
        float g = -this.yaw * (float) (Math.PI / 180.0);
        float h = (float) Math.cos(g);
        float i = (float) Math.sin(g);
        float j = (float) Math.cos(f);
        float k = (float) Math.sin(f);
        return new class_243(i * j, -k, h * j);
    }
    /** getVelocity */ public class_243 method_18798() { return new class_243(this.velocityX, this.velocityY, this.velocityZ); }
    /** setVelocity */ public void method_18799(class_243 p0) { this.method_18800(p0.field_1352, p0.field_1351, p0.field_1350); }
    /** setVelocity */ public void method_18800(double p0, double p1, double p2) {
        this.velocityX = p0;
        this.velocityY = p1;
        this.velocityZ = p2;
    }
    /** addVelocity */ public void method_5762(double p0, double p1, double p2) { this.method_18800(this.velocityX + p0, this.velocityY + p1, this.velocityZ + p2); }
    /** isOnGround */ public boolean method_24828() { return this.onGround; }
    /** isSneaking: no one sneaks in the stand-in host */ public boolean method_5715() { return false; }
    /** setOnGround */ public void method_24830(boolean p0) { this.onGround = p0; }
    /** getWidth */ public float method_17681() { return this.width; }
    /** getHeight */ public float method_17682() { return this.height; }
    /** setDimensions: a subclass with its own size (the player's) */ protected void standinSetSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
    /** getStandingEyeHeight */ public float method_5751() { return this.height * 0.85F; }
    /** getEyeY */ public double method_23320() { return this.y + this.method_5751(); }
    /** getBodyY */ public double method_23323(double p0) { return this.y + this.height * p0; }
    /** getEyePos */ public class_243 method_33571() { return new class_243(this.x, this.method_23320(), this.z); }
    /** getBoundingBox (class_5568) */ @Override public class_238 method_5829() {
        double half = this.width / 2.0;
        return new class_238(this.x - half, this.y, this.z - half, this.x + half, this.y + this.height, this.z + half);
    }

    // ---- distances ----

    /** distanceTo */ public float method_5739(class_1297 p0) { return (float) Math.sqrt(this.method_5858(p0)); }
    /** squaredDistanceTo */ public double method_5858(class_1297 p0) { return this.method_5649(p0.x, p0.y, p0.z); }
    /** squaredDistanceTo */ public double method_5649(double p0, double p1, double p2) {
        double dx = this.x - p0;
        double dy = this.y - p1;
        double dz = this.z - p2;
        return dx * dx + dy * dy + dz * dz;
    }
    /** squaredDistanceTo */ public double method_5707(class_243 p0) { return this.method_5649(p0.field_1352, p0.field_1351, p0.field_1350); }

    // ---- names ----

    /** setCustomName */ public void method_5665(class_2561 p0) { this.customName = p0; }
    /** getCustomName (class_1275) */ @Override public class_2561 method_5797() { return this.customName; }
    /** hasCustomName (class_1275) */ @Override public boolean method_16914() { return this.customName != null; }
    /** setCustomNameVisible */ public void method_5880(boolean p0) { this.customNameVisible = p0; }
    /** isCustomNameVisible */ public boolean method_5807() { return this.customNameVisible; }
    /** getName (class_1275) */ @Override public class_2561 method_5477() {
        return this.customName != null ? this.customName : this.standinDefaultName();
    }
    /** getDefaultName */ protected class_2561 standinDefaultName() {
        return this.type != null ? this.type.method_5897() : class_2561.method_43470(this.getClass().getSimpleName());
    }
    /** getDisplayName (class_1275) */ @Override public class_2561 method_5476() { return this.method_5477(); }

    // ---- command tags, permissions ----

    /** getCommandTags */ public java.util.Set<String> method_5752() { return this.commandTags; }
    /** addCommandTag */ public boolean method_5780(String p0) { return this.commandTags.size() < 1024 && this.commandTags.add(p0); }
    /** removeCommandTag */ public boolean method_5738(String p0) { return this.commandTags.remove(p0); }
    /** getPermissionLevel: plain entities have none */ public int standinPermissionLevel() { return 0; }
    /** hasPermissionLevel */ public boolean method_5687(int p0) { return this.standinPermissionLevel() >= p0; }
    /** hasPermissionLevel (class_8839) */ @Override public boolean method_9259(int p0) { return this.method_5687(p0); }

    // ---- riding ----

    /** getVehicle */ public class_1297 method_5854() { return this.vehicle; }
    /** hasVehicle */ public boolean method_5765() { return this.vehicle != null; }
    /** getPassengerList */ public List<class_1297> standinPassengers() { return Collections.unmodifiableList(this.passengers); }
    /** getFirstPassenger */ public class_1297 standinFirstPassenger() { return this.passengers.isEmpty() ? null : this.passengers.get(0); }
    /** hasPassengers */ public boolean method_5782() { return !this.passengers.isEmpty(); }
    /** hasPassenger */ public boolean standinHasPassenger(class_1297 passenger) { return this.passengers.contains(passenger); }
    /** getControllingPassenger: none for a plain entity */ public class_1309 method_5642() { return null; }
    /** canAddPassenger */ protected boolean standinCanAddPassenger(class_1297 passenger) { return this.passengers.isEmpty(); }
    /** startRiding */ public boolean method_5804(class_1297 p0) { return this.method_5873(p0, false); }
    /** startRiding */ public boolean method_5873(class_1297 p0, boolean p1) {
        if (p0 == this.vehicle || p0 == this || p0.method_31481()) {
            return false;
        }
        for (class_1297 v = p0.vehicle; v != null; v = v.vehicle) {
            if (v == this) {
                return false;
            }
        }
        if (!p1 && !p0.standinCanAddPassenger(this)) {
            return false;
        }
        if (this.vehicle != null) {
            this.method_5848();
        }
        this.vehicle = p0;
        p0.passengers.add(this);
        p0.method_5865(this, class_1297::method_5814);
        return true;
    }
    /** stopRiding */ public void method_5848() {
        if (this.vehicle != null) {
            class_1297 old = this.vehicle;
            this.vehicle = null;
            old.passengers.remove(this);
        }
    }
    /** removeAllPassengers */ public void method_5772() {
        for (class_1297 passenger : new ArrayList<>(this.passengers)) {
            passenger.method_5848();
        }
    }
    /** updatePassengerPosition: seats the passenger on top of this entity */
    public void method_5865(class_1297 p0, class_1297.class_4738 p1) {
        if (this.standinHasPassenger(p0)) {
            p1.accept(p0, this.x, this.y + this.height * 0.75, this.z);
        }
    }
    /** isPartOf */ public boolean method_5779(class_1297 p0) { return this == p0; }

    // ---- life, removal ----

    /** isAlive */ public boolean method_5805() { return !this.method_31481(); }
    /** isRemoved */ public boolean method_31481() { return this.removalReason != null; }
    /** getRemovalReason: "killed", "discarded", "unloaded_to_chunk", "changed_dimension" or null */
    public String standinRemovalReason() { return this.removalReason; }
    /** remove: takes the entity out of its world for that reason */
    public void standinRemove(String reason) {
        if (this.removalReason != null) {
            return;
        }
        this.removalReason = reason;
        if (!"unloaded_to_chunk".equals(reason) && !"unloaded_with_player".equals(reason)) {
            this.method_5848();
        }
        this.method_5772();
        if (this.world != null) {
            this.world.standinRemoveEntity(this);
        }
    }
    /** unsetRemoved: a saved entity coming back (respawn, dimension change) */ public void standinUnsetRemoved() { this.removalReason = null; }
    /** discard */ public void method_31472() { this.standinRemove("discarded"); }
    /** kill */ public void method_5768() { this.standinRemove("killed"); }
    /** isSpectator */ public boolean method_7325() { return false; }
    /** isInvulnerable */ public boolean method_5655() { return this.invulnerable; }
    /** setInvulnerable */ public void method_5684(boolean p0) { this.invulnerable = p0; }
    /** isInvulnerableTo */ public boolean method_5679(class_1282 p0) {
        return this.method_31481()
                || this.invulnerable && !p0.method_48789(class_8111.standinTag("bypasses_invulnerability"))
                || p0.method_48789(class_8111.standinTag("is_fire")) && this.type != null && this.type.standinFireImmune();
    }
    /** damage: a plain entity takes none */ public boolean method_5643(class_1282 p0, float p1) {
        return false;
    }

    // ---- ticking, fire, water, light ----

    /** tick */ public void method_5773() {
        this.standinBaseTick();
    }
    /** baseTick: age, riding (the vehicle seats its passenger), fire */ protected void standinBaseTick() {
        this.field_6012++;
        if (this.vehicle != null) {
            if (this.vehicle.method_31481()) {
                this.method_5848();
            } else {
                this.vehicle.method_5865(this, class_1297::method_5814);
            }
        }
        if (this.world != null && !this.world.method_8608() && this.fireTicks > 0) {
            if (this.fireTicks % 20 == 0 && !this.standinFireImmune()) {
                this.method_5643(this.method_48923().method_48813(), 1.0F);
            }
            this.fireTicks--;
        }
    }
    /** isFireImmune */ public boolean standinFireImmune() { return this.type != null && this.type.standinFireImmune(); }
    /** getFireTicks */ public int method_20802() { return this.fireTicks; }
    /** setFireTicks */ public void method_20803(int p0) { this.fireTicks = p0; }
    /** setOnFireFor */ public void method_5639(float p0) { this.method_20803(Math.max(this.fireTicks, (int) (p0 * 20.0F))); }
    /** extinguish */ public void method_5646() { this.fireTicks = 0; }
    /** isOnFire */ public boolean method_5809() { return !this.standinFireImmune() && this.fireTicks > 0; }
    /** isSilent */ public boolean method_5701() { return this.silent; }
    /** setSilent */ public void method_5803(boolean p0) { this.silent = p0; }
    /** isWet: in water at the feet or the eyes */ public boolean method_5637() {
        return this.standinIsWaterAt(this.method_24515()) || this.standinIsWaterAt(class_2338.method_49637(this.x, this.method_23320(), this.z));
    }
    private boolean standinIsWaterAt(class_2338 pos) {
        if (this.world == null) {
            return false;
        }
        class_2680 state = this.world.method_8320(pos);
        if (state == null) {
            return false;
        }
        class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
        return id != null && "minecraft".equals(id.method_12836()) && "water".equals(id.method_12832());
    }
    /** getBrightnessAtEyes: full in daylight under open sky, dim under the night sky, dark elsewhere */
    public float method_5718() {
        if (this.world == null || !this.world.method_8311(class_2338.method_49637(this.x, this.method_23320(), this.z))) {
            return 0.0F;
        }
        return this.world.method_8530() ? 1.0F : 0.25F;
    }
    /** onPlayerCollision: nothing for a plain entity */ public void method_5694(class_1657 p0) { }
    /** interact: a player uses a hand on this entity; nothing for a plain entity */
    public class_1269 standinInteract(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
    /** onStruckByLightning: set on fire and 5 lightning damage */
    public void standinOnStruckByLightning(class_3218 world, class_1538 lightning) {
        this.method_20803(this.fireTicks + 1);
        if (this.fireTicks == 0) {
            this.method_5639(8.0F);
        }
        this.method_5643(this.method_48923().method_48809(), 5.0F);
    }

    // ---- sound, drops ----

    /** getSoundCategory */ public class_3419 standinSoundCategory() { return class_3419.field_15248; }
    /** playSound: handed to the world (which plays nothing audible here) */
    public void method_5783(class_3414 p0, float p1, float p2) {
        if (!this.silent && this.world != null) {
            this.world.method_43128(null, this.x, this.y, this.z, p0, this.standinSoundCategory(), p1, p2);
        }
    }
    /** dropStack */ public class_1542 method_5775(class_1799 p0) { return this.method_5699(p0, 0.0F); }
    /** dropStack: an item entity at this entity's feet (plus the offset), spawned in the world */
    public class_1542 method_5699(class_1799 p0, float p1) {
        if (p0.method_7960() || this.world == null || this.world.method_8608()) {
            return null;
        }
        class_1542 item = new class_1542(this.world, this.x, this.y + p1, this.z, p0);
        item.method_6988();
        this.world.method_8649(item);
        return item;
    }

    // ---- NBT ----

    /**
     * writeNbt: position ("Pos" {x,y,z}), motion, rotation, UUID, tags ("Tags" {tag: true}), custom
     * name (its text), fire, flags, then the class's own data (writeCustomDataToNbt).
     */
    public class_2487 method_5647(class_2487 p0) {
        class_2487 pos = new class_2487();
        pos.method_10549("x", this.x);
        pos.method_10549("y", this.y);
        pos.method_10549("z", this.z);
        p0.method_10566("Pos", pos);
        class_2487 motion = new class_2487();
        motion.method_10549("x", this.velocityX);
        motion.method_10549("y", this.velocityY);
        motion.method_10549("z", this.velocityZ);
        p0.method_10566("Motion", motion);
        class_2487 rotation = new class_2487();
        rotation.method_10548("yaw", this.yaw);
        rotation.method_10548("pitch", this.pitch);
        p0.method_10566("Rotation", rotation);
        p0.method_10569("Fire", this.fireTicks);
        p0.method_10556("OnGround", this.onGround);
        p0.method_10556("Invulnerable", this.invulnerable);
        p0.method_25927("UUID", this.uuid);
        if (this.customName != null) {
            p0.method_10582("CustomName", this.customName.getString());
        }
        if (this.customNameVisible) {
            p0.method_10556("CustomNameVisible", true);
        }
        if (this.silent) {
            p0.method_10556("Silent", true);
        }
        if (!this.commandTags.isEmpty()) {
            class_2487 tags = new class_2487();
            for (String tag : this.commandTags) {
                tags.method_10556(tag, true);
            }
            p0.method_10566("Tags", tags);
        }
        this.method_5652(p0);
        return p0;
    }

    /** readNbt: the reverse of writeNbt, ending with readCustomDataFromNbt */
    public void method_5651(class_2487 p0) {
        if (p0.method_10545("Pos")) {
            class_2487 pos = p0.method_10562("Pos");
            this.method_5814(pos.method_10574("x"), pos.method_10574("y"), pos.method_10574("z"));
        }
        if (p0.method_10580("Motion") instanceof class_2499 list && list.size() == 3) {
            // the game's own form, as /summon takes it: Motion:[x,y,z]
            this.method_18800(standinNumber(list, 0), standinNumber(list, 1), standinNumber(list, 2));
        } else if (p0.method_10545("Motion")) {
            class_2487 motion = p0.method_10562("Motion");
            this.method_18800(motion.method_10574("x"), motion.method_10574("y"), motion.method_10574("z"));
        }
        if (p0.method_10545("Rotation")) {
            class_2487 rotation = p0.method_10562("Rotation");
            this.method_36456(rotation.method_10583("yaw"));
            this.method_36457(rotation.method_10583("pitch"));
        }
        if (p0.method_10545("Fire")) {
            this.fireTicks = p0.method_10550("Fire");
        }
        this.onGround = p0.method_10577("OnGround");
        this.invulnerable = p0.method_10577("Invulnerable");
        if (p0.method_25928("UUID")) {
            this.uuid = p0.method_25926("UUID");
        }
        this.customName = p0.method_10545("CustomName") ? class_2561.method_43470(p0.method_10558("CustomName")) : null;
        this.customNameVisible = p0.method_10577("CustomNameVisible");
        this.silent = p0.method_10577("Silent");
        this.commandTags.clear();
        if (p0.method_10545("Tags")) {
            this.commandTags.addAll(p0.method_10562("Tags").method_10541());
        }
        this.method_5749(p0);
    }

    private static double standinNumber(class_2499 list, int index) {
        return list.get(index) instanceof StandinNbt.Value value ? value.number().doubleValue() : 0.0;
    }

    /** writeCustomDataToNbt: the class's own data (nothing for a plain entity) */ public void method_5652(class_2487 p0) { }
    /** readCustomDataFromNbt: the class's own data (nothing for a plain entity) */ public void method_5749(class_2487 p0) { }

    /**
     * saveNbt: the type id ("id") and writeNbt, for an entity that is saved on its own (not removed
     * for good, not riding, of a type that saves); false otherwise.
     */
    public boolean method_5662(class_2487 p0) {
        if (this.method_5765()) {
            return false;
        }
        if (this.removalReason != null && !"unloaded_to_chunk".equals(this.removalReason) && !"unloaded_with_player".equals(this.removalReason)) {
            return false;
        }
        class_2960 typeId = this.type == null || !this.type.standinSaveable() ? null : class_7923.field_41177.method_10221(this.type);
        if (typeId == null) {
            return false;
        }
        p0.method_10582("id", typeId.toString());
        this.method_5647(p0);
        return true;
    }

    @Override public String toString() {
        return String.format(java.util.Locale.ROOT, "%s['%s'/%d, x=%.2f, y=%.2f, z=%.2f]",
                this.getClass().getSimpleName(), this.method_5477().getString(), this.id, this.x, this.y, this.z);
    }

    /** entity/Entity$PositionUpdater */
    public static interface class_4738 {
        void accept(class_1297 entity, double x, double y, double z);
    }
}
