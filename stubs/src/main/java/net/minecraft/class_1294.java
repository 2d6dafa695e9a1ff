/* Stand-in for Minecraft (not the real game): entity/effect/StatusEffects. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/effect/StatusEffects: the vanilla effects, registered under their vanilla ids on class load. */
public class class_1294 {
    /**
     * Only the effects listed here are registered in this stub. The game also registers others,
     * such as darkness, bad omen and conduit power, so looking up those ids finds nothing here.
     */
    public static final class_6880<class_1291> STANDIN_SPEED = register("speed", new class_1291(class_4081.field_18271, 3402751) { }
            .method_5566(class_5134.field_23719, id("effect.speed"), 0.2, class_1322.class_1323.field_6331));
    public static final class_6880<class_1291> STANDIN_SLOWNESS = register("slowness", new class_1291(class_4081.field_18272, 9154528) { }
            .method_5566(class_5134.field_23719, id("effect.slowness"), -0.15, class_1322.class_1323.field_6331));
    public static final class_6880<class_1291> STANDIN_HASTE = register("haste", new class_1291(class_4081.field_18271, 14270531) { }
            .method_5566(class_5134.field_23723, id("effect.haste"), 0.1, class_1322.class_1323.field_6331));
    public static final class_6880<class_1291> STANDIN_MINING_FATIGUE = register("mining_fatigue", new class_1291(class_4081.field_18272, 4866583) { }
            .method_5566(class_5134.field_23723, id("effect.mining_fatigue"), -0.1, class_1322.class_1323.field_6331));
    public static final class_6880<class_1291> STANDIN_STRENGTH = register("strength", new class_1291(class_4081.field_18271, 16762624) { }
            .method_5566(class_5134.field_23721, id("effect.strength"), 3.0, class_1322.class_1323.field_6328));
    /** INSTANT_HEALTH */ public static final class_6880<class_1291> field_5915 = register("instant_health", new class_8632(class_4081.field_18271, 16262179, false));
    public static final class_6880<class_1291> STANDIN_INSTANT_DAMAGE = register("instant_damage", new class_8632(class_4081.field_18272, 11101546, true));
    public static final class_6880<class_1291> STANDIN_JUMP_BOOST = register("jump_boost", new class_1291(class_4081.field_18271, 16646020) { }
            .method_5566(class_5134.field_49077, id("effect.jump_boost"), 1.0, class_1322.class_1323.field_6328));
    public static final class_6880<class_1291> STANDIN_NAUSEA = register("nausea", new class_1291(class_4081.field_18272, 5578058) { });
    /** REGENERATION */ public static final class_6880<class_1291> field_5924 = register("regeneration", new class_8636(class_4081.field_18271, 13458603));
    public static final class_6880<class_1291> STANDIN_RESISTANCE = register("resistance", new class_1291(class_4081.field_18271, 9520880) { });
    public static final class_6880<class_1291> STANDIN_FIRE_RESISTANCE = register("fire_resistance", new class_1291(class_4081.field_18271, 16750848) { });
    public static final class_6880<class_1291> STANDIN_WATER_BREATHING = register("water_breathing", new class_1291(class_4081.field_18271, 10017472) { });
    public static final class_6880<class_1291> STANDIN_INVISIBILITY = register("invisibility", new class_1291(class_4081.field_18271, 16185078) { });
    public static final class_6880<class_1291> STANDIN_BLINDNESS = register("blindness", new class_1291(class_4081.field_18272, 2039587) { });
    public static final class_6880<class_1291> STANDIN_NIGHT_VISION = register("night_vision", new class_1291(class_4081.field_18271, 12779366) { });
    public static final class_6880<class_1291> STANDIN_HUNGER = register("hunger", new class_1291(class_4081.field_18272, 5797459) {
        @Override public boolean method_5552(int duration, int amplifier) { return true; }
        @Override public boolean method_5572(class_1309 entity, int amplifier) {
            if (entity instanceof class_1657 player) {
                // In this stub the exhaustion goes straight to the hunger manager, so invulnerable
                // (creative) players get it too. The game's player-level addExhaustion leaves
                // those players alone.
                player.method_7344().method_7583(0.005F * (float) (amplifier + 1));
            }
            return true;
        }
    });
    /** WEAKNESS */ public static final class_6880<class_1291> field_5911 = register("weakness", new class_1291(class_4081.field_18272, 4738376) { }
            .method_5566(class_5134.field_23721, id("effect.weakness"), -4.0, class_1322.class_1323.field_6328));
    /** POISON */ public static final class_6880<class_1291> field_5899 = register("poison", new class_8635(class_4081.field_18272, 8889187));
    /** WITHER */ public static final class_6880<class_1291> field_5920 = register("wither", new class_8638(class_4081.field_18272, 7561558));
    public static final class_6880<class_1291> STANDIN_HEALTH_BOOST = register("health_boost", new class_1291(class_4081.field_18271, 16284963) { }
            .method_5566(class_5134.field_23716, id("effect.health_boost"), 4.0, class_1322.class_1323.field_6328));
    /** ABSORPTION */ public static final class_6880<class_1291> field_5898 = register("absorption", new class_1291(class_4081.field_18271, 2445989) {
        @Override public boolean method_5552(int duration, int amplifier) { return true; }
        @Override public boolean method_5572(class_1309 entity, int amplifier) {
            return entity.method_6067() > 0.0F || entity.method_37908().method_8608();
        }
        @Override public void standinOnApplied(class_1309 entity, int amplifier) {
            entity.method_6073(Math.max(entity.method_6067(), (float) (4 * (1 + amplifier))));
        }
    }.method_5566(class_5134.field_45124, id("effect.absorption"), 4.0, class_1322.class_1323.field_6328));
    /**
     * In the game saturation is an instant effect. Here the type keeps isInstant false, so a cloud
     * hands it out as a timed effect that feeds the player on every tick of its duration instead
     * of once.
     */
    public static final class_6880<class_1291> STANDIN_SATURATION = register("saturation", new class_1291(class_4081.field_18271, 16262179) {
        @Override public boolean method_5552(int duration, int amplifier) { return duration >= 1; }
        @Override public boolean method_5572(class_1309 entity, int amplifier) {
            if (!entity.method_37908().method_8608() && entity instanceof class_1657 player) {
                player.method_7344().method_7585(amplifier + 1, 1.0F);
            }
            return true;
        }
    });
    public static final class_6880<class_1291> STANDIN_GLOWING = register("glowing", new class_1291(class_4081.field_18273, 9740385) { });
    public static final class_6880<class_1291> STANDIN_LEVITATION = register("levitation", new class_1291(class_4081.field_18272, 13565951) { });
    public static final class_6880<class_1291> STANDIN_LUCK = register("luck", new class_1291(class_4081.field_18271, 5882118) { }
            .method_5566(class_5134.field_23726, id("effect.luck"), 1.0, class_1322.class_1323.field_6328));
    public static final class_6880<class_1291> STANDIN_UNLUCK = register("unluck", new class_1291(class_4081.field_18272, 12624973) { }
            .method_5566(class_5134.field_23726, id("effect.unluck"), -1.0, class_1322.class_1323.field_6328));
    public static final class_6880<class_1291> STANDIN_SLOW_FALLING = register("slow_falling", new class_1291(class_4081.field_18271, 15978425) { });

    private static class_2960 id(String path) {
        return class_2960.method_60655("minecraft", path);
    }

    private static class_6880<class_1291> register(String id, class_1291 effect) {
        return class_2378.method_47985(class_7923.field_41174, id(id), effect);
    }
}
