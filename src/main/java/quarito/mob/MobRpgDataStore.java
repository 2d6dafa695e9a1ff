/*
 * Keeps per-mob RPG data (level, rarity byte, profile id, loadout lock, applied flag) in a
 * concurrent map keyed by entity UUID, and computes it only the first time a mob is looked up.
 * getOrCompute returns the cached entry if there is one. Otherwise compute rejects RPG pets and
 * mobs that RpgEnemySelector turns down, then combines zone level, rarity, override minimums, a
 * rolled profile and any variant rule. register drops one entry when an entity unloads and drops
 * all entries after a successful datapack reload, so stale values get recomputed. markApplied only
 * flips the flag on an entry that already exists.
 */
package quarito.mob;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

import quarito.QuariTo;
import quarito.mob.profile.MobProfileRegistry;
import quarito.mob.profile.MobProfileRoller;
import quarito.mount.RpgPetService;
import quarito.rpg.MobOverrideRegistry;
import quarito.rpg.MobVariantOverrideRegistry;

public final class MobRpgDataStore {

    private MobRpgDataStore() {}

    /**
     * Only non-null results are stored, so an excluded mob goes through compute again on every
     * lookup.
     */
    private static final Map<UUID, MobRpgData> CACHE = new ConcurrentHashMap<>();

    public record MobRpgData(
            int level,
            byte rarity,
            String profileId,
            boolean lockLoadout,
            boolean applied
    ) {
        /**
         * Returns a copy with only the applied flag changed, because records cannot be modified in
         * place.
         */
        public MobRpgData withApplied(boolean applied) {
            return new MobRpgData(level, rarity, profileId, lockLoadout, applied);
        }
    }

    public static void register() {
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, world) -> {
            if (entity instanceof class_1309 living) {
                invalidate(living.method_5667());
            }
        });

        ServerLifecycleEvents.END_DATA_PACK_RELOAD.register((server, resourceManager, success) -> {
            // A failed reload keeps the old cache, since the data it was built from is still in
            // effect.
            if (!success) return;
            MobRpgDataStore.clearAll();
            QuariTo.LOGGER.info("[RPG] datapack reload -> cleared mob cache");
        });
    }

    /**
     *  если уже считали — возвращаем из кэша.
     */
    public static MobRpgData getOrCompute(class_3218 world, class_1309 living) {
        UUID uuid = living.method_5667();
        MobRpgData cached = CACHE.get(uuid);
        if (cached != null) return cached;

        MobRpgData computed = compute(world, living);
        // Null means the mob is excluded. It is not cached, so the caller must handle null on
        // every call.
        if (computed == null) return null;

        CACHE.put(uuid, computed);
        return computed;
    }

    public static void markApplied(UUID mobUuid) {
        // Does nothing for an unknown UUID. When the flag is already true it keeps the same
        // instance instead of making a new record.
        CACHE.computeIfPresent(mobUuid, (id, data) -> data.applied() ? data : data.withApplied(true));
    }

    private static MobRpgData compute(class_3218 world, class_1309 living) {
        if (RpgPetService.isRpgPetEntity(living)) return null;
        if (!RpgEnemySelector.shouldApplyRpg(living)) return null;


        MobVariantOverrideRegistry.Rule variant = MobVariantOverrideRegistry.find(living);

        int levelBase = MobLevelFormulas.zoneLevelFor(world, living);
        byte rarity = MobRarityService.getRarityByte(world, living);

        class_2960 entityId = class_7923.field_41177.method_10221(living.method_5864());
        int min = MobOverrideRegistry.getMinFor(entityId, rarity);
        // A positive override minimum only raises the zone level. For example, zone level 5 with
        // minimum 12 gives 12, while a minimum of 0 leaves 5.
        int finalLevel = (min > 0) ? Math.max(levelBase, min) : levelBase;

        boolean lockLoadout = false;
        if (variant != null) {
            if (variant.minLevel() > 0) {
                // The variant minimum can raise the level further. For example, 12 with a variant
                // minimum of 20 gives 20. It never lowers the level.
                finalLevel = Math.max(finalLevel, variant.minLevel());
            }
            lockLoadout = variant.lockLoadout();
        }

        // The roll always runs, even when variant profiles later replace its id, because its
        // lockLoadout still counts in the final result.
        MobProfileRoller.RolledProfile rolled = MobProfileRoller.roll(world, living);
        String profileId = rolled.profileId();

        if (variant != null && variant.profiles() != null && !variant.profiles().isEmpty()) {
            profileId = pickVariantProfile(
                    world.method_8412(),
                    entityId.toString(),
                    living.method_5667().getMostSignificantBits(),
                    variant.profiles()
            );
        }

        // The loadout is locked if either the variant or the rolled profile asks for it. New
        // entries always start with applied set to false.
        return new MobRpgData(finalLevel, rarity, profileId, lockLoadout || rolled.lockLoadout(), false);
    }

    private static String pickVariantProfile(long worldSeed, String entityId, long uuidMostSigBits, List<String> profiles) {
        if (profiles == null || profiles.isEmpty()) return "warrior";

        // Mixes the world seed, the entity id hash times 31 and the UUID high bits. The same mob
        // in the same world therefore always gets the same index.
        long mix = worldSeed ^ ((long) entityId.hashCode() * 31L) ^ uuidMostSigBits;
        int idx = new Random(mix).nextInt(profiles.size());

        String picked = profiles.get(idx);
        // Blank entries and ids not in MobProfileRegistry both fall back to "warrior", so the
        // result is never null.
        if (picked == null || picked.isBlank()) return "warrior";

        if (MobProfileRegistry.getProfileOrNull(picked) == null) {
            QuariTo.LOGGER.warn("[RPG] Variant profile '{}' does not exist, fallback to warrior", picked);
            return "warrior";
        }

        return picked;
    }



    public static void invalidate(UUID uuid) {
        CACHE.remove(uuid);
    }

    public static void clearAll() {
        CACHE.clear();
    }

}
