/* Stand-in for Minecraft (not the real game): entity/damage/DamageSources. Written from the mod's callers. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

/** entity/damage/DamageSources: damage sources built on the damage-type registry of a registry manager. */
public class class_8109 {
    private final class_5455 registryManager;
    private final Map<class_5321<class_8110>, class_6880<class_8110>> entries = new HashMap<>();

    public class_8109(class_5455 registryManager) {
        this.registryManager = registryManager;
    }

    /**
     * The game's damage sources look up the damage-type registry once, when they are built; here
     * the registry is reached only on a key's first use, and the entry found is then kept in the
     * map for later calls.
     */
    private class_6880<class_8110> entry(class_5321<class_8110> key) {
        return this.entries.computeIfAbsent(key, k -> {
            class_2378<class_8110> registry = this.registryManager.method_30530(class_7924.field_42534);
            return registry.method_40290(k);
        });
    }

    /** create: a source of that type with a direct source and an attacker (either may be null) */
    public class_1282 standinCreate(class_5321<class_8110> key, class_1297 source, class_1297 attacker) {
        // Each call builds a new source, whereas the game hands back one shared instance for each
        // type that has no source or attacker, such as fall or magic.
        return new class_1282(this.entry(key), source, attacker);
    }

    /** explosion: from the entity that exploded and the one behind it (the world's explosion knows both) */
    public class_1282 method_48807(class_1927 p0) {
        if (p0 == null) {
            return this.standinExplosion(null, null);
        }
        return this.standinExplosion(p0.standinEntity(), p0.standinCausingEntity());
    }
    /** explosion(source, attacker) */ public class_1282 standinExplosion(class_1297 source, class_1297 attacker) {
        // The player-explosion type is picked here only when the attacker is a player; the game
        // picks it whenever both the source and the attacker are non-null.
        return this.standinCreate(attacker instanceof class_1657 ? class_8111.STANDIN_PLAYER_EXPLOSION : class_8111.field_42331, source, attacker);
    }
    /** lightningBolt */ public class_1282 method_48809() { return this.standinCreate(class_8111.field_42336, null, null); }
    /** mobAttack */ public class_1282 method_48812(class_1309 p0) { return this.standinCreate(class_8111.STANDIN_MOB_ATTACK, p0, p0); }
    /** onFire */ public class_1282 method_48813() { return this.standinCreate(class_8111.field_42337, null, null); }
    /** fall */ public class_1282 method_48827() { return this.standinCreate(class_8111.field_42345, null, null); }
    /** generic */ public class_1282 method_48830() { return this.standinCreate(class_8111.STANDIN_GENERIC, null, null); }
    /** magic */ public class_1282 method_48831() { return this.standinCreate(class_8111.field_42349, null, null); }
    /** wither */ public class_1282 method_48832() { return this.standinCreate(class_8111.field_42350, null, null); }
    /** genericKill */ public class_1282 standinGenericKill() { return this.standinCreate(class_8111.STANDIN_GENERIC_KILL, null, null); }
    /** outOfWorld */ public class_1282 standinOutOfWorld() { return this.standinCreate(class_8111.STANDIN_OUT_OF_WORLD, null, null); }
    /** starve */ public class_1282 standinStarve() { return this.standinCreate(class_8111.STANDIN_STARVE, null, null); }
    /** inFire */ public class_1282 standinInFire() { return this.standinCreate(class_8111.field_42335, null, null); }
    /** lava */ public class_1282 standinLava() { return this.standinCreate(class_8111.field_42338, null, null); }
    /** drown */ public class_1282 standinDrown() { return this.standinCreate(class_8111.field_42342, null, null); }
    /** freeze */ public class_1282 standinFreeze() { return this.standinCreate(class_8111.field_42354, null, null); }
    /** dragonBreath */ public class_1282 standinDragonBreath() { return this.standinCreate(class_8111.field_42351, null, null); }
    /** playerAttack */ public class_1282 standinPlayerAttack(class_1657 attacker) { return this.standinCreate(class_8111.STANDIN_PLAYER_ATTACK, attacker, attacker); }
    /** indirectMagic */ public class_1282 standinIndirectMagic(class_1297 source, class_1297 attacker) { return this.standinCreate(class_8111.field_42329, source, attacker); }
    /** arrow */ public class_1282 standinArrow(class_1297 projectile, class_1297 attacker) { return this.standinCreate(class_8111.field_42321, projectile, attacker); }
    /** trident */ public class_1282 standinTrident(class_1297 trident, class_1297 attacker) { return this.standinCreate(class_8111.field_42322, trident, attacker); }
    /** mobProjectile */ public class_1282 standinMobProjectile(class_1297 projectile, class_1309 attacker) { return this.standinCreate(class_8111.STANDIN_MOB_PROJECTILE, projectile, attacker); }
    /** fireball */ public class_1282 standinFireball(class_1297 fireball, class_1297 attacker) {
        return this.standinCreate(attacker == null ? class_8111.STANDIN_UNATTRIBUTED_FIREBALL : class_8111.STANDIN_FIREBALL, fireball, attacker);
    }
    /** witherSkull */ public class_1282 standinWitherSkull(class_1297 skull, class_1297 attacker) { return this.standinCreate(class_8111.STANDIN_WITHER_SKULL, skull, attacker); }
    /** fireworks */ public class_1282 standinFireworks(class_1297 firework, class_1297 attacker) { return this.standinCreate(class_8111.STANDIN_FIREWORKS, firework, attacker); }
    /** thrown */ public class_1282 standinThrown(class_1297 projectile, class_1297 attacker) { return this.standinCreate(class_8111.STANDIN_THROWN, projectile, attacker); }
    /** spit */ public class_1282 standinSpit(class_1297 spit, class_1309 attacker) { return this.standinCreate(class_8111.STANDIN_SPIT, spit, attacker); }
    /** thorns */ public class_1282 standinThorns(class_1297 attacker) { return this.standinCreate(class_8111.STANDIN_THORNS, attacker, attacker); }
}
