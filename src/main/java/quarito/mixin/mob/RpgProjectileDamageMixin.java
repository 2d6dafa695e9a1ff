/*
 * Adds the owner's damage to hits from a fixed set of projectile classes, and from any projectile
 * whose type or class name looks fire-like. With a living owner, the best damage from
 * RpgOffensivePowerService is added in full on a direct hit. Each direct hit is recorded by
 * projectile UUID in a shared map, so an explosion from the same projectile within 500 ms adds
 * only 35%. Fire-like projectiles without a living owner are instead raised to at least 0.02 times
 * the target's method_6063 value.
 */
package quarito.mixin.mob;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1670;
import net.minecraft.class_1673;
import net.minecraft.class_1674;
import net.minecraft.class_1676;
import net.minecraft.class_1677;
import net.minecraft.class_1678;
import net.minecraft.class_1680;
import net.minecraft.class_1687;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import quarito.combat.RpgOffensivePowerService;

@Mixin(class_1309.class)
public abstract class RpgProjectileDamageMixin {

    @Unique private static final double DIRECT_DAMAGE_RATIO = 1.0;
    @Unique private static final double SPLIT_EXPLOSION_RATIO = 0.35;
    @Unique private static final double SOLO_EXPLOSION_RATIO = 1.0;

    @Unique private static final double NO_OWNER_FIRE_CHARGE_MAX_HP_PCT = 0.02;

    @Unique private static final long SPLIT_WINDOW_MS = 500L;

    /**
     * The map is static and concurrent, so it is shared by every entity instance. Old entries are
     * pruned on each read and write, not on a timer.
     */
    @Unique
    private static final Map<UUID, Long> RECENT_DIRECT_PROJECTILE_HITS =
            new ConcurrentHashMap<>();

    @ModifyVariable(
            method = "method_5643(Lnet/minecraft/class_1282;F)Z",
            at = @At("HEAD"),
            argsOnly = true,
            index = 2
    )
    private float quarito$addOwnerGenericDamageToSpecialProjectiles(
            float amount,
            class_1282 source
    ) {
        if (amount <= 0.0f) {
            return amount;
        }

        if (source == null) {
            return amount;
        }

        class_1297 src = source.method_5526();

        if (!(src instanceof class_1676 projectile)) {
            return amount;
        }

        if (!isSupportedProjectile(projectile)) {
            return amount;
        }

        class_1297 owner = projectile.method_24921();

        if (owner instanceof class_1309 ownerLiving) {
            double attackDamage = RpgOffensivePowerService.readBestDamage(ownerLiving);

            if (attackDamage <= 0.0) {
                return amount;
            }

            // This check picks the direct branch, which records the hit, or the explosion branch,
            // which consumes that record.
            boolean isExplosion = source.method_49708(class_8111.field_42331);
            UUID projectileUuid = projectile.method_5667();

            if (!isExplosion) {
                markDirectProjectileHit(projectileUuid);
                return (float) (amount + attackDamage * DIRECT_DAMAGE_RATIO);
            }

            // An explosion right after a direct hit from the same projectile only adds a reduced share
            double explosionRatio = hadRecentDirectProjectileHit(projectileUuid)
                    ? SPLIT_EXPLOSION_RATIO
                    : SOLO_EXPLOSION_RATIO;

            // Example: with owner damage 10, a direct hit adds 10, and an explosion 300 ms later
            // adds 3.5; the explosion adds the full 10 if no direct hit was recorded.
            return (float) (amount + attackDamage * explosionRatio);
        }

        // This is reached when the owner is not living, which includes having no owner at all.
        if (looksLikeModdedFireProjectile(projectile)) {
            class_1309 target = (class_1309) (Object) this;

            // The max means this floor never lowers a larger hit: if method_6063 returns 40,
            // anything below 0.8 becomes 0.8.
            return Math.max(
                    amount,
                    target.method_6063() * (float) NO_OWNER_FIRE_CHARGE_MAX_HP_PCT
            );
        }

        return amount;
    }

    /**
     * The name check at the end admits projectiles outside the listed classes.
     */
    private static boolean isSupportedProjectile(class_1676 projectile) {
        return projectile instanceof class_1678
                || projectile instanceof class_1677
                || projectile instanceof class_1674
                || projectile instanceof class_1687
                || projectile instanceof class_1670
                || projectile instanceof class_1673
                || projectile instanceof class_1680
                || looksLikeModdedFireProjectile(projectile);
    }

    /**
     * Both the type text and the class name are lower-cased, so matching ignores case; any of the
     * four fragments in either one qualifies.
     */
    private static boolean looksLikeModdedFireProjectile(class_1676 projectile) {
        String type = projectile.method_5864().toString().toLowerCase();
        String className = projectile.getClass().getName().toLowerCase();

        return type.contains("fire_charge")
                || type.contains("firecharge")
                || type.contains("magma")
                || type.contains("fireball")
                || className.contains("fire_charge")
                || className.contains("firecharge")
                || className.contains("magma")
                || className.contains("fireball");
    }

    /**
     * Any earlier time stored for the same projectile is overwritten with the current wall-clock
     * time.
     */
    private static void markDirectProjectileHit(UUID projectileUuid) {
        cleanupOldHits();
        RECENT_DIRECT_PROJECTILE_HITS.put(projectileUuid, System.currentTimeMillis());
    }

    private static boolean hadRecentDirectProjectileHit(UUID projectileUuid) {
        cleanupOldHits();

        // Removing the entry consumes it, so only the first explosion after a direct hit gets the
        // split ratio; a later one adds the full share.
        Long hitTime = RECENT_DIRECT_PROJECTILE_HITS.remove(projectileUuid);

        if (hitTime == null) {
            return false;
        }

        // A gap of exactly 500 ms still counts, and the cleanup above has already dropped any
        // entry older than that.
        return System.currentTimeMillis() - hitTime <= SPLIT_WINDOW_MS;
    }

    /**
     * Each call scans the whole map and drops every entry older than the window.
     */
    private static void cleanupOldHits() {
        long now = System.currentTimeMillis();

        RECENT_DIRECT_PROJECTILE_HITS.entrySet().removeIf(entry ->
                now - entry.getValue() > SPLIT_WINDOW_MS
        );
    }
}
