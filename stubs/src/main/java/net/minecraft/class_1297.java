/* Stand-in for Minecraft (not the real game): entity/Entity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/Entity */
public abstract class class_1297 implements class_1275, class_5568, class_8839 {
    protected class_1297(class_1299<?> type, class_1937 world) { throw new UnsupportedOperationException("stand-in"); }
    /** inPowderSnow */ public boolean field_27857;
    /** age */ public int field_6012;
    /** getWidth */ public float method_17681() { throw new UnsupportedOperationException("stand-in"); }
    /** getHeight */ public float method_17682() { throw new UnsupportedOperationException("stand-in"); }
    /** setVelocity */ public void method_18799(class_243 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getPos */ public class_243 method_19538() { throw new UnsupportedOperationException("stand-in"); }
    /** getFireTicks */ public int method_20802() { throw new UnsupportedOperationException("stand-in"); }
    /** getX */ public double method_23317() { throw new UnsupportedOperationException("stand-in"); }
    /** getY */ public double method_23318() { throw new UnsupportedOperationException("stand-in"); }
    /** getEyeY */ public double method_23320() { throw new UnsupportedOperationException("stand-in"); }
    /** getZ */ public double method_23321() { throw new UnsupportedOperationException("stand-in"); }
    /** getBodyY */ public double method_23323(double p0) { throw new UnsupportedOperationException("stand-in"); }
    /** discard */ public void method_31472() { throw new UnsupportedOperationException("stand-in"); }
    /** isRemoved */ public boolean method_31481() { throw new UnsupportedOperationException("stand-in"); }
    /** getEyePos */ public class_243 method_33571() { throw new UnsupportedOperationException("stand-in"); }
    /** getYaw */ public float method_36454() { throw new UnsupportedOperationException("stand-in"); }
    /** getPitch */ public float method_36455() { throw new UnsupportedOperationException("stand-in"); }
    /** setYaw */ public void method_36456(float p0) { throw new UnsupportedOperationException("stand-in"); }
    /** setPitch */ public void method_36457(float p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getWorld */ public class_1937 method_37908() { throw new UnsupportedOperationException("stand-in"); }
    /** getDamageSources */ public class_8109 method_48923() { throw new UnsupportedOperationException("stand-in"); }
    /** setBodyYaw */ public void method_5636(float p0) { throw new UnsupportedOperationException("stand-in"); }
    /** isWet */ public boolean method_5637() { throw new UnsupportedOperationException("stand-in"); }
    /** getControllingPassenger */ public class_1309 method_5642() { throw new UnsupportedOperationException("stand-in"); }
    /** damage */ public boolean method_5643(class_1282 p0, float p1) { throw new UnsupportedOperationException("stand-in"); }
    /** readNbt */ public void method_5651(class_2487 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** writeCustomDataToNbt */ public void method_5652(class_2487 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** saveNbt */ public boolean method_5662(class_2487 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** setCustomName */ public void method_5665(class_2561 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getRegistryManager */ public class_5455 method_56673() { throw new UnsupportedOperationException("stand-in"); }
    /** getServer */ public net.minecraft.server.MinecraftServer method_5682() { throw new UnsupportedOperationException("stand-in"); }
    /** hasPermissionLevel */ public boolean method_5687(int p0) { throw new UnsupportedOperationException("stand-in"); }
    /** initDataTracker */ public void method_5693(class_2945.class_9222 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** onPlayerCollision */ public void method_5694(class_1657 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getBrightnessAtEyes */ public float method_5718() { throw new UnsupportedOperationException("stand-in"); }
    /** removeCommandTag */ public boolean method_5738(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** distanceTo */ public float method_5739(class_1297 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** readCustomDataFromNbt */ public void method_5749(class_2487 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getCommandTags */ public java.util.Set<String> method_5752() { throw new UnsupportedOperationException("stand-in"); }
    /** removeAllPassengers */ public void method_5772() { throw new UnsupportedOperationException("stand-in"); }
    /** tick */ public void method_5773() { throw new UnsupportedOperationException("stand-in"); }
    /** dropStack */ public class_1542 method_5775(class_1799 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** isPartOf */ public boolean method_5779(class_1297 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** addCommandTag */ public boolean method_5780(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** hasPassengers */ public boolean method_5782() { throw new UnsupportedOperationException("stand-in"); }
    /** playSound */ public void method_5783(class_3414 p0, float p1, float p2) { throw new UnsupportedOperationException("stand-in"); }
    /** isAlive */ public boolean method_5805() { throw new UnsupportedOperationException("stand-in"); }
    /** refreshPositionAndAngles */ public void method_5808(double p0, double p1, double p2, float p3, float p4) { throw new UnsupportedOperationException("stand-in"); }
    /** setUuid */ public void method_5826(java.util.UUID p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getRotationVec */ public class_243 method_5828(float p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getDataTracker */ public class_2945 method_5841() { throw new UnsupportedOperationException("stand-in"); }
    /** getUuidAsString */ public String method_5845() { throw new UnsupportedOperationException("stand-in"); }
    /** setHeadYaw */ public void method_5847(float p0) { throw new UnsupportedOperationException("stand-in"); }
    /** stopRiding */ public void method_5848() { throw new UnsupportedOperationException("stand-in"); }
    /** getVehicle */ public class_1297 method_5854() { throw new UnsupportedOperationException("stand-in"); }
    /** squaredDistanceTo */ public double method_5858(class_1297 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getType */ public class_1299 method_5864() { throw new UnsupportedOperationException("stand-in"); }
    /** updatePassengerPosition */ public void method_5865(class_1297 p0, class_1297.class_4738 p1) { throw new UnsupportedOperationException("stand-in"); }
    /** startRiding */ public boolean method_5873(class_1297 p0, boolean p1) { throw new UnsupportedOperationException("stand-in"); }
    /** setCustomNameVisible */ public void method_5880(boolean p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getRandom */ public class_5819 method_59922() { throw new UnsupportedOperationException("stand-in"); }
    /** isSpectator */ public boolean method_7325() { throw new UnsupportedOperationException("stand-in"); }
    /** hasCustomName (class_1275) */ @Override public boolean method_16914() { throw new UnsupportedOperationException("stand-in"); }
    /** getDisplayName (class_1275) */ @Override public class_2561 method_5476() { throw new UnsupportedOperationException("stand-in"); }
    /** getName (class_1275) */ @Override public class_2561 method_5477() { throw new UnsupportedOperationException("stand-in"); }
    /** getCustomName (class_1275) */ @Override public class_2561 method_5797() { throw new UnsupportedOperationException("stand-in"); }
    /** getBlockPos (class_5568) */ @Override public class_2338 method_24515() { throw new UnsupportedOperationException("stand-in"); }
    /** getId (class_5568) */ @Override public int method_5628() { throw new UnsupportedOperationException("stand-in"); }
    /** getUuid (class_5568) */ @Override public java.util.UUID method_5667() { throw new UnsupportedOperationException("stand-in"); }
    /** getBoundingBox (class_5568) */ @Override public class_238 method_5829() { throw new UnsupportedOperationException("stand-in"); }
    /** hasPermissionLevel (class_8839) */ @Override public boolean method_9259(int p0) { throw new UnsupportedOperationException("stand-in"); }
    /** entity/Entity$PositionUpdater */
    public static interface class_4738 {
        void accept(class_1297 entity, double x, double y, double z);
    }
}
