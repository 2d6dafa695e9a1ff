/*
 * Remembers, for each target UUID, which player should get kill credit and the server tick when
 * that was recorded, so a later death from lingering damage can still be rewarded. remember turns
 * a damage source into a player UUID and stores it. That source can be the player directly, the
 * owner of a projectile, or the online owner of a pet. resolveRecentCredit returns the UUID only
 * inside the credit window and removes stale entries when it reads them. clear drops the entry.
 */
package quarito.combat;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import quarito.mount.RpgPetService;

/**
 * Keeps recent attacker attribution for players so rewards can still be granted
 * after a delayed death caused by poison ticks, Wither/decay, or similar effects.
 */
public final class CombatCreditTracker {
    /**
     * 20 ticks times 45 gives 900 ticks, which is 45 seconds at the standard 20 ticks per second.
     */
    private static final long CREDIT_WINDOW_TICKS = 20L * 45L;
    private CombatCreditTracker() {}

    private static final Map<UUID, CreditSnapshot> CREDITS = new ConcurrentHashMap<>();

    public static void remember(class_1309 target, class_1297 source) {
        if (target == null || source == null) return;
        if (!(target.method_37908() instanceof class_3218 world)) return;
        UUID rewardPlayerUuid = resolveRewardPlayerUuid(world, source);
        if (rewardPlayerUuid == null) return;
        rememberPlayerUuid(target, rewardPlayerUuid);
    }

    public static void rememberPlayerUuid(class_1309 target, UUID playerUuid) {
        if (target == null || playerUuid == null) return;
        if (!(target.method_37908() instanceof class_3218 world)) return;
        // Overwrites any earlier entry, so the most recent crediting hit wins and restarts the
        // window.
        CREDITS.put(target.method_5667(), new CreditSnapshot(playerUuid, world.method_8503().method_3780()));
    }

    public static UUID resolveRecentCredit(class_1309 target) {
        if (target == null) return null;
        if (!(target.method_37908() instanceof class_3218 world)) return null;
        CreditSnapshot snapshot = CREDITS.get(target.method_5667());
        if (snapshot == null) return null;
        // Example: an entry stored at tick 1000 and read at tick 1900 has age 900 and is still
        // credited; at tick 1901 the age is 901, so the entry is removed and null is returned.
        long age = world.method_8503().method_3780() - snapshot.tick();
        if (age > CREDIT_WINDOW_TICKS) {
            CREDITS.remove(target.method_5667());
            return null;
        }
        return snapshot.playerUuid();
    }

    public static void clear(class_1309 target) {
        if (target == null) return;
        CREDITS.remove(target.method_5667());
    }

    public static UUID resolveRewardPlayerUuid(class_3218 world, class_1297 source) {
        if (world == null || source == null) return null;
        if (source instanceof class_3222 player) {
            return player.method_5667();
        }
        if (source instanceof class_1676 projectile) {
            class_1297 owner = projectile.method_24921();
            // When the owner is null or not a player, this recursion can return null, and lookup
            // falls through to the pet check with the projectile itself.
            UUID ownerUuid = resolveRewardPlayerUuid(world, owner);
            if (ownerUuid != null) return ownerUuid;
        }
        // Any other source is credited to its online pet owner, if there is one, or to nobody.
        return RpgPetService.resolveOnlinePetOwner(world.method_8503(), source).map(class_1297::method_5667).orElse(null);
    }

    private record CreditSnapshot(UUID playerUuid, long tick) {}
}
