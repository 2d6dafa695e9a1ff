/* Stand-in for Minecraft (not the real game): entity/damage/DamageTypes. Written from the mod's callers. */
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

/**
 * entity/damage/DamageTypes: the keys of the vanilla damage types. On class load each type is registered
 * in the damage-type registry (class_7924.field_42534); {@link #standinVanillaTypes()} lists them, and
 * the vanilla damage-type tags get their vanilla contents here.
 */
public class class_8111 {
    private static final Map<class_5321<class_8110>, class_8110> VANILLA = new LinkedHashMap<>();

    /** ARROW */ public static final class_5321<class_8110> field_42321 = key("arrow", "arrow", 0.1f);
    /** TRIDENT */ public static final class_5321<class_8110> field_42322 = key("trident", "trident", 0.1f);
    /** INDIRECT_MAGIC */ public static final class_5321<class_8110> field_42329 = key("indirect_magic", "indirectMagic", 0.0f);
    /** EXPLOSION */ public static final class_5321<class_8110> field_42331 = key("explosion", "explosion", 0.1f);
    /** IN_FIRE */ public static final class_5321<class_8110> field_42335 = key("in_fire", "inFire", 0.1f);
    /** LIGHTNING_BOLT */ public static final class_5321<class_8110> field_42336 = key("lightning_bolt", "lightningBolt", 0.1f);
    /** ON_FIRE */ public static final class_5321<class_8110> field_42337 = key("on_fire", "onFire", 0.0f);
    /** LAVA */ public static final class_5321<class_8110> field_42338 = key("lava", "lava", 0.1f);
    /** DROWN */ public static final class_5321<class_8110> field_42342 = key("drown", "drown", 0.0f);
    /** FALL */ public static final class_5321<class_8110> field_42345 = key("fall", "fall", 0.0f);
    /** MAGIC */ public static final class_5321<class_8110> field_42349 = key("magic", "magic", 0.0f);
    /** WITHER */ public static final class_5321<class_8110> field_42350 = key("wither", "wither", 0.0f);
    /** DRAGON_BREATH */ public static final class_5321<class_8110> field_42351 = key("dragon_breath", "dragonBreath", 0.0f);
    /** FREEZE */ public static final class_5321<class_8110> field_42354 = key("freeze", "freeze", 0.0f);
    public static final class_5321<class_8110> STANDIN_GENERIC = key("generic", "generic", 0.0f);
    public static final class_5321<class_8110> STANDIN_GENERIC_KILL = key("generic_kill", "genericKill", 0.0f);
    public static final class_5321<class_8110> STANDIN_OUT_OF_WORLD = key("out_of_world", "outOfWorld", 0.0f);
    public static final class_5321<class_8110> STANDIN_STARVE = key("starve", "starve", 0.0f);
    public static final class_5321<class_8110> STANDIN_MOB_ATTACK = key("mob_attack", "mob", 0.1f);
    public static final class_5321<class_8110> STANDIN_PLAYER_ATTACK = key("player_attack", "player", 0.1f);
    public static final class_5321<class_8110> STANDIN_MOB_PROJECTILE = key("mob_projectile", "mob", 0.1f);
    public static final class_5321<class_8110> STANDIN_FIREBALL = key("fireball", "fireball", 0.1f);
    public static final class_5321<class_8110> STANDIN_UNATTRIBUTED_FIREBALL = key("unattributed_fireball", "onFire", 0.1f);
    public static final class_5321<class_8110> STANDIN_WITHER_SKULL = key("wither_skull", "witherSkull", 0.1f);
    public static final class_5321<class_8110> STANDIN_FIREWORKS = key("fireworks", "fireworks", 0.1f);
    public static final class_5321<class_8110> STANDIN_PLAYER_EXPLOSION = key("player_explosion", "explosion.player", 0.1f);
    public static final class_5321<class_8110> STANDIN_THROWN = key("thrown", "thrown", 0.1f);
    public static final class_5321<class_8110> STANDIN_SPIT = key("spit", "mob", 0.1f);
    public static final class_5321<class_8110> STANDIN_THORNS = key("thorns", "thorns", 0.1f);
    public static final class_5321<class_8110> STANDIN_CACTUS = key("cactus", "cactus", 0.1f);

    static {
        // The game fills these tags from data files when data loads; here each tag's contents go
        // to StandinTags as defaults when this class loads.
        tag("bypasses_armor", "on_fire", "out_of_world", "drown", "starve", "fall", "magic", "wither",
                "indirect_magic", "dragon_breath", "freeze", "generic_kill", "lava", "in_fire");
        tag("is_explosion", "explosion", "player_explosion", "fireworks");
        tag("is_fire", "in_fire", "on_fire", "lava", "fireball", "unattributed_fireball");
        tag("is_projectile", "arrow", "trident", "mob_projectile", "fireball", "unattributed_fireball",
                "wither_skull", "thrown", "spit");
        tag("bypasses_invulnerability", "out_of_world", "generic_kill");
        tag("bypasses_cooldown");
        tag("bypasses_effects", "starve");
        tag("bypasses_resistance", "out_of_world", "generic_kill");
        tag("is_freezing", "freeze");
        tag("always_hurts_ender_dragons", "explosion", "player_explosion", "fireworks");
        tag("is_lightning", "lightning_bolt");
        tag("is_fall", "fall");
        tag("is_drowning", "drown");
        tag("witch_resistant_to", "magic", "indirect_magic", "sonic_boom", "thorns");
    }

    private static class_5321<class_8110> key(String path, String msgId, float exhaustion) {
        class_5321<class_8110> key = class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("minecraft", path));
        class_8110 type = new class_8110(msgId, exhaustion);
        VANILLA.put(key, type);
        // The game's damage types reach their registry from data, and its DamageTypes only
        // declares the keys; here each type is put in class_7923.DAMAGE_TYPE as this class loads.
        class_2378.method_10230(class_7923.DAMAGE_TYPE, key.method_29177(), type);
        return key;
    }

    private static void tag(String path, String... ids) {
        String[] full = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            full[i] = "minecraft:" + ids[i];
        }
        StandinTags.addDefault(standinTag(path), full);
    }

    /** The vanilla damage-type tag of that path (minecraft namespace). */
    public static class_6862<class_8110> standinTag(String path) {
        return class_6862.method_40092(class_7924.field_42534, class_2960.method_60655("minecraft", path));
    }

    /** The vanilla damage types by key, in registration order: what the damage-type registry holds. */
    public static Map<class_5321<class_8110>, class_8110> standinVanillaTypes() {
        return Collections.unmodifiableMap(VANILLA);
    }
}
