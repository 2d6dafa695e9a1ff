/* Stand-in for Minecraft (not the real game): world/World. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** world/World */
public abstract class class_1937 implements class_1936, class_1924 {
    /** OVERWORLD */ public static class_5321 field_25179;
    /** NETHER */ public static class_5321 field_25180;
    /** END */ public static class_5321 field_25181;
    /** isClient */ public boolean field_9236;
    /** getRegistryKey */ public class_5321 method_27983() { throw new UnsupportedOperationException("stand-in"); }
    /** getSpawnPos */ public class_2338 method_43126() { throw new UnsupportedOperationException("stand-in"); }
    /** playSound */ public void method_43128(class_1657 p0, double p1, double p2, double p3, class_3414 p4, class_3419 p5, float p6, float p7) { throw new UnsupportedOperationException("stand-in"); }
    /** getDamageSources */ public class_8109 method_48963() { throw new UnsupportedOperationException("stand-in"); }
    /** createExplosion */ public class_1927 method_8437(class_1297 p0, double p1, double p2, double p3, float p4, class_1937.class_7867 p5) { throw new UnsupportedOperationException("stand-in"); }
    /** getGameRules */ public class_1928 method_8450() { throw new UnsupportedOperationException("stand-in"); }
    /** getEntityById */ public class_1297 method_8469(int p0) { throw new UnsupportedOperationException("stand-in"); }
    /** setBlockState */ public boolean method_8501(class_2338 p0, class_2680 p1) { throw new UnsupportedOperationException("stand-in"); }
    /** getTime */ public long method_8510() { throw new UnsupportedOperationException("stand-in"); }
    /** isDay */ public boolean method_8530() { throw new UnsupportedOperationException("stand-in"); }
    /** getTimeOfDay */ public long method_8532() { throw new UnsupportedOperationException("stand-in"); }
    /** createExplosion */ public class_1927 method_8537(class_1297 p0, double p1, double p2, double p3, float p4, boolean p5, class_1937.class_7867 p6) { throw new UnsupportedOperationException("stand-in"); }
    /** playSound (class_1936) */ @Override public void method_8396(class_1657 p0, class_2338 p1, class_3414 p2, class_3419 p3, float p4, float p5) { throw new UnsupportedOperationException("stand-in"); }
    /** getRandom (class_1936) */ @Override public class_5819 method_8409() { throw new UnsupportedOperationException("stand-in"); }
    /** getServer (class_1936) */ @Override public net.minecraft.server.MinecraftServer method_8503() { throw new UnsupportedOperationException("stand-in"); }
    /** getRegistryManager (class_4538) */ @Override public class_5455 method_30349() { throw new UnsupportedOperationException("stand-in"); }
    /** isClient (class_4538) */ @Override public boolean method_8608() { throw new UnsupportedOperationException("stand-in"); }
    /** isSkyVisible (class_1920) */ @Override public boolean method_8311(class_2338 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getBlockState (class_1922) */ @Override public class_2680 method_8320(class_2338 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getBlockEntity (class_1922) */ @Override public class_2586 method_8321(class_2338 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** breakBlock (class_1945) */ @Override public boolean method_30093(class_2338 p0, boolean p1, class_1297 p2, int p3) { throw new UnsupportedOperationException("stand-in"); }
    /** spawnEntity (class_1945) */ @Override public boolean method_8649(class_1297 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** removeBlock (class_1945) */ @Override public boolean method_8650(class_2338 p0, boolean p1) { throw new UnsupportedOperationException("stand-in"); }
    /** breakBlock (class_1945) */ @Override public boolean method_8651(class_2338 p0, boolean p1, class_1297 p2) { throw new UnsupportedOperationException("stand-in"); }
    /** getPlayers (class_1924) */ @Override public java.util.List<? extends class_1657> method_18456() { throw new UnsupportedOperationException("stand-in"); }
    /** getClosestPlayer (class_1924) */ @Override public class_1657 method_18460(class_1297 p0, double p1) { throw new UnsupportedOperationException("stand-in"); }
    /** getOtherEntities (class_1924) */ @Override public java.util.List<class_1297> method_8333(class_1297 except, class_238 box, java.util.function.Predicate<? super class_1297> predicate) { throw new UnsupportedOperationException("stand-in"); }
    /** getOtherEntities (class_1924) */ @Override public java.util.List<class_1297> method_8335(class_1297 except, class_238 box) { throw new UnsupportedOperationException("stand-in"); }
    /** getEntitiesByClass (class_1924) */ @Override public <T extends class_1297> java.util.List<T> method_8390(Class<T> entityClass, class_238 box, java.util.function.Predicate<? super T> predicate) { throw new UnsupportedOperationException("stand-in"); }
    /** world/World$ExplosionSourceType */
    public static enum class_7867 {
        ;
    }
    /** B1 needs this (entities' remove/discard call it); W writes the real body: the world drops the entity and fires ENTITY_UNLOAD. */
    public boolean standinRemoveEntity(class_1297 entity) { return false; }
}
