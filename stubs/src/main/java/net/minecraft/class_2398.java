/* Stand-in for Minecraft (not the real game): particle/ParticleTypes. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** particle/ParticleTypes: the particles the mod spawns, registered under their ids */
public class class_2398 {
    /** END_ROD */ public static final class_2394 field_11207 = register("end_rod");
    /** SOUL_FIRE_FLAME */ public static final class_2394 field_22246 = register("soul_fire_flame");
    /** ELECTRIC_SPARK */ public static final class_2394 field_29644 = register("electric_spark");
    public static final class_2394 DUST = register("dust");

    /** particle/SimpleParticleType: a particle with no parameters */
    public record Simple(class_2960 standinTypeId) implements class_2394 {
        @Override public String toString() { return standinTypeId.toString(); }
    }

    private static class_2394 register(String id) {
        class_2960 key = class_2960.method_60655("minecraft", id);
        return class_2378.method_10230(class_7923.PARTICLE_TYPE, key, new Simple(key));
    }
}
