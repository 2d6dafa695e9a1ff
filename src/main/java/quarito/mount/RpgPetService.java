/*
 * Keeps the pet roster of each player (mounts, companions and hybrids) and moves pets between live
 * entities in the world and NBT snapshots held in the per-player RpgPetState. Taming feeds
 * registerTamedPet, which checks slot capacity and level, rolls level, rarity and profile, and
 * activates the new pet. activatePet, storePet, releasePet, renamePet and revivePet change the
 * roster, while callPet and summonStoredPet respawn a pet from its snapshot next to its owner.
 * Each time a live pet is stored, called, refreshed or levelled, its level stats are cleared and
 * re-applied, its health fraction is kept, and the snapshot is written again. Two server hooks tie
 * this to the game loop: a per-tick pass that refreshes stats and guards riding, and a death hook
 * that marks pets dead.
 */
package quarito.mount;

import com.iafenvoy.iceandfire.entity.DragonBaseEntity;
import com.iafenvoy.iceandfire.entity.HippocampusEntity;

import java.util.Locale;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1321;
import net.minecraft.class_1496;
import net.minecraft.class_1498;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import quarito.combat.EnergyShieldService;
import quarito.economy.Money;
import quarito.economy.MoneyCostService;
import quarito.leveling.LevelFormulas;
import quarito.leveling.LevelService;
import quarito.mob.MobLevelFormulas;
import quarito.mob.MobRarity;
import quarito.mob.MobRarityService;
import quarito.mob.MobRpgDataStore;
import quarito.mob.profile.MobProfileRoller;
import quarito.mob.profile.MobStatAllocator;

/**
 * Stateless service: all pet data lives in the RpgPetState reached through each player, plus the
 * shared swap cooldown field below.
 */
public final class RpgPetService {
    /**
     * Private constructor, so the class is only used through its static methods.
     */
    private RpgPetService() {
    }

    /**
     * Extra keys written into every stored snapshot of a class_1309 pet, next to the entity's own
     * "Health" tag, so health can be restored after the pet is respawned.
     */
    private static final String STORED_HEALTH_KEY = "quaritoStoredHealth";
    private static final String STORED_MAX_HEALTH_KEY = "quaritoStoredMaxHealth";
    /**
     * The fraction key takes priority over the absolute key in restoreStoredHealth.
     */
    private static final String STORED_HEALTH_PCT_KEY = "quaritoStoredHealthPct";

    // 4 monturi + 3 companioni + 2 hibrizi.
    private static final int MAX_MOUNTS = 4;
    /**
     * These caps are compared against every entry of the slot in the roster, dead pets included,
     * in hasFreePetSlot and maxPetsForSlot.
     */
    private static final int MAX_COMPANIONS = 3;
    private static final int MAX_HYBRIDS = 2;

    /**
     * Installs both hooks; call it once at startup, since each call adds another pair of
     * listeners.
     */
    public static void register() {
        // Runs tickPlayer for each online player at the end of every server tick, so stat refresh
        // and the riding check run 20 times per second of game time, with the refresh itself
        // limited inside.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                tickPlayer(player);
            }
        });

        // A dying player has their active pets put away as on logout. Any other dying entity is
        // matched against the rosters of online owners.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (entity instanceof class_3222 player) {
                storeActivePetsOnLogout(player);
                return;
            }

            // Only server worlds can reach the player list, so deaths seen elsewhere are ignored.
            class_1937 world = entity.method_37908();
            if (!(world instanceof class_3218 serverWorld)) {
                return;
            }

            net.minecraft.server.MinecraftServer server = serverWorld.method_8503();
            if (server == null) {
                return;
            }

            // Only online owners are scanned, so a pet whose owner is offline is not marked dead
            // by this hook.
            for (class_3222 owner : server.method_3760().method_14571()) {
                RpgPetState state = getState(owner);
                RpgPetEntry pet = state.find(entity.method_5667()).orElse(null);
                if (pet == null) {
                    continue;
                }

                // The last stored snapshot is preferred; a fresh one is built from the dying
                // entity only when the entry has none.
                class_2487 deadNbt = pet.entityNbtCopy();
                if (deadNbt == null) {
                    deadNbt = createStoredEntityNbt(entity);
                }

                // All three health values are set to zero and max health is kept, so the snapshot
                // shows the death until revivePet overwrites these keys.
                deadNbt.method_10548(STORED_HEALTH_KEY, 0.0F);
                deadNbt.method_10548(STORED_MAX_HEALTH_KEY, entity.method_6063());
                deadNbt.method_10548(STORED_HEALTH_PCT_KEY, 0.0F);
                deadNbt.method_10548("Health", 0.0F);

                // The entry is stored as dead with its snapshot and is then taken out of its
                // active slot; callPet and activatePet refuse dead entries.
                state.addOrUpdate(pet.withEntityNbt(deadNbt).withDead(true));
                state.deactivate(pet.uuid());

                owner.method_7353(class_2561.method_43470("Your pet died: " + pet.name()), true);
                // A pet UUID is taken to belong to one owner, so the scan stops at the first
                // match.
                return;
            }
        });
    }

    /**
     * Entry point after a tame: on success the entity joins the player's roster as the active pet
     * of its slot. A failed check calls removeVanillaTame, which takes the tame back so no owned
     * entity is left outside the roster.
     */
    public static void registerTamedPet(class_3222 player, class_1297 entity) {
        if (player == null || entity == null || player.method_37908().method_8608()) {
            return;
        }

        // Entities that RpgPetClassifier gives no slot stay ordinary tames and are not touched.
        RpgPetSlot slot = RpgPetClassifier.getSlot(entity);
        if (slot == null) {
            return;
        }

        // RpgPetTameRequirements can reject the tame outright; then the ownership set by the game
        // is removed.
        if (!RpgPetTameRequirements.canRegister(player, entity)) {
            removeVanillaTame(entity);
            return;
        }

        RpgPetState state = getState(player);

        class_2960 entityTypeId = class_7923.field_41177.method_10221(entity.method_5864());
        RpgPetEntry existingPetEntry = state.find(entity.method_5667()).orElse(null);
        boolean alreadyRegistered = existingPetEntry != null;

        // A pet already in the roster keeps its level, XP, rarity, profile and name; only its name
        // tag, owner link, stats and snapshot are refreshed.
        if (alreadyRegistered) {
            // Pet deja înregistrat: reaplicăm doar numele, owner-ul și statisticile.
            applyPetDisplayName(player, entity, existingPetEntry.name());

            if (entity instanceof RpgPetOwnerHolder ownerHolder) {
                ownerHolder.quarito$setRpgOwnerUuid(player.method_5667());
            }

            if (entity instanceof class_1309 livingPet) {
                applyPetLevelStats(player, livingPet, existingPetEntry);

                // The snapshot is taken after applyPetLevelStats, so it holds the re-applied stats
                // and the kept health fraction.
                class_2487 updatedNbt = createStoredEntityNbt(entity);
                state.updateEntityNbt(existingPetEntry.uuid(), updatedNbt);
            }

            return;
        }

        // Capacity counts every entry of the slot, dead ones too. For example, 3 companions
        // already stored give "Pet storage full (3/3)" and the new companion is untamed.
        if (!alreadyRegistered && !hasFreePetSlot(state, slot)) {
            removeVanillaTame(entity);

            int current = (int) state.pets().stream()
                    .filter(pet -> pet.slot() == slot)
                    .count();

            int max = maxPetsForSlot(slot);

            player.method_7353(class_2561.method_43470(
                    "Pet storage full ("
                            + current
                            + "/"
                            + max
                            + ")"
            ), true);

            return;
        }

        // Pet-urile nu se tamează când
        // nivelul jucătorului este mai mic decât nivelul mobului sursă.
        if (!alreadyRegistered && !canCapturePetByLevel(player, entity, slot)) {
            // These values only feed the message; the check above already used the same resolved
            // source level.
            int sourceLevel = sourceLevelForCaptureCheck(player, entity);
            int playerLevel = Math.max(1, LevelService.get(player).level);

            removeVanillaTame(entity);

            player.method_7353(class_2561.method_43470(
                    "You cannot tame this pet. Required level: "
                            + sourceLevel
                            + " / Your level: "
                            + playerLevel
            ), true);

            return;
        }

        // Since the registered case has already returned, this always takes the second branch:
        // level, rarity and profile come from the captured mob.
        CapturedPetData capturedPetData = alreadyRegistered
                ? new CapturedPetData(existingPetEntry.level(), existingPetEntry.xp(), existingPetEntry.rarity(), existingPetEntry.profile())
                : resolveCapturedPetData(player, entity, slot);

        String petName = alreadyRegistered
                ? existingPetEntry.name()
                : createAutoPetName(state, entity);

        int captureLevel = capturedPetData.level();
        long captureXp = capturedPetData.xp();
        byte captureRarity = capturedPetData.rarity();
        String captureProfile = capturedPetData.profile();

        applyPetDisplayName(player, entity, petName);

        if (entity instanceof RpgPetOwnerHolder ownerHolder) {
            ownerHolder.quarito$setRpgOwnerUuid(player.method_5667());
        }

        // The snapshot field starts as null and is filled in by withEntityNbt once the entity's
        // stats and health are set.
        RpgPetEntry pet = new RpgPetEntry(
                entity.method_5667(),
                entityTypeId.toString(),
                petName,
                slot,
                null,
                captureLevel,
                captureXp,
                captureRarity,
                captureProfile,
                false
        );

        // Drops any cached mob RPG data for this UUID, so the wild mob's level and rarity are not
        // reused for the pet.
        MobRpgDataStore.invalidate(entity.method_5667());

        class_2487 entityNbt;
        if (entity instanceof class_1309 livingPet) {
            // A new pet is healed to full before the snapshot and healed again after
            // applyPetLevelStats, because the stats may raise max health. For example, max 20
            // becomes 35 and health ends at 35, not at 20.
            if (!alreadyRegistered) {
                livingPet.method_6033(livingPet.method_6063());
            }

            entityNbt = createStoredEntityNbt(entity);
            // The fraction key is forced to 1.0, so a later respawn from this snapshot gives full
            // health.
            entityNbt.method_10548(STORED_HEALTH_PCT_KEY, 1.0F);

            applyPetLevelStats(player, livingPet, pet);

            if (!alreadyRegistered) {
                livingPet.method_6033(livingPet.method_6063());
            }
        } else {
            entityNbt = createStoredEntityNbt(entity);
        }

        RpgPetEntry registeredPet = pet.withEntityNbt(entityNbt);

        // Pets that share the slot's active place are put away and deactivated first; the pet
        // being registered is skipped in case it is already listed.
        for (UUID blockingUuid : state.activeUuidsBlockedBy(registeredPet.slot())) {
            if (blockingUuid.equals(registeredPet.uuid())) {
                continue;
            }

            storePetIfLoaded(player, blockingUuid);
            state.deactivate(blockingUuid);
        }

        // The entry is added before it is activated, so activate sees a known pet.
        state.addOrUpdate(registeredPet);
        state.activate(registeredPet);

        player.method_7353(class_2561.method_43470("Registered active pet: " + petName), true);
    }
    /**
     * Gives the level shown in the "Required level" message, at least 1.
     */
    private static int sourceLevelForCaptureCheck(class_3222 player, class_1297 entity) {
        SourceMobData sourceData = resolveSourceMobData(player, entity);
        return Math.max(1, sourceData.level());
    }

    /**
     * Decides if a player may capture a pet. Mounts and dragon entities always pass; any other pet
     * passes only when the resolved source level is at most the player's level. For example, a
     * level 25 mob and a level 20 player fail.
     */
    private static boolean canCapturePetByLevel(class_3222 player, class_1297 entity, RpgPetSlot slot) {
        if (player == null || entity == null || slot == null) {
            return false;
        }

        // Monturile și dragonii nu au restricție de nivel.
        if (slot == RpgPetSlot.MOUNT) {
            return true;
        }

        if (entity instanceof DragonBaseEntity) {
            return true;
        }

        SourceMobData sourceData = resolveSourceMobData(player, entity);

        int playerLevel = Math.max(1, LevelService.get(player).level);
        int sourceLevel = Math.max(1, sourceData.level());

        return sourceLevel <= playerLevel;
    }

    /**
     * The switch covers every RpgPetSlot value with no default, so a new slot value makes this
     * switch fail to compile until a cap is added.
     */
    private static int maxPetsForSlot(RpgPetSlot slot) {
        return switch (slot) {
            case MOUNT -> MAX_MOUNTS;
            case COMPANION -> MAX_COMPANIONS;
            case HYBRID -> MAX_HYBRIDS;
        };
    }

    private static boolean hasActivePetInSlot(RpgPetState state, RpgPetSlot slot) {
        if (state == null || slot == null) {
            return false;
        }

        if (slot == RpgPetSlot.MOUNT) {
            return state.activeMountUuid().isPresent();
        }

        if (slot == RpgPetSlot.COMPANION) {
            return state.activeCompanionUuid().isPresent();
        }

        if (slot == RpgPetSlot.HYBRID) {
            return state.activeHybridUuid().isPresent();
        }

        return false;
    }

    /**
     * Starting values for a new roster entry, produced by resolveCapturedPetData.
     */
    private record CapturedPetData(
            int level,
            long xp,
            byte rarity,
            String profile
    ) {
    }

    /**
     * Level, rarity and profile read from the wild mob before it became a pet.
     */
    private record SourceMobData(
            int level,
            byte rarity,
            String profile
    ) {
    }

    /**
     * Dragons start at level 1 with rarity 0. class_1498 entities and hippocampi start at the
     * player's level (clamped) with rarity 0. Any other pet gets a reduced level and a normalised
     * rarity from the source mob, and XP always starts at 0.
     */
    private static CapturedPetData resolveCapturedPetData(class_3222 player, class_1297 entity, RpgPetSlot slot) {
        if (entity instanceof DragonBaseEntity) {
            return new CapturedPetData(
                    1,
                    0L,
                    (byte) 0,
                    resolveCapturedProfile(player.method_51469(), entity)
            );
        }

        if (entity instanceof class_1498 || entity instanceof HippocampusEntity) {
            return new CapturedPetData(
                    clampPetLevel(LevelService.get(player).level),
                    0L,
                    (byte) 0,
                    resolveCapturedProfile(player.method_51469(), entity)
            );
        }

        SourceMobData sourceData = resolveSourceMobData(player, entity);

        // A stronger source mob keeps a smaller share of its level; the result is then clamped to
        // the player level range.
        int reducedLevel = reducedCapturedLevel(sourceData.level(), sourceData.rarity());

        return new CapturedPetData(
                clampPetLevel(reducedLevel),
                0L,
                normalizeCapturedRarity(sourceData.rarity()),
                sourceData.profile()
        );
    }

    /**
     * Multiplies the source level by a rarity factor and floors it, with 1 as the lowest result.
     * Examples: level 40 with rarity 0 gives 14, with rarity 1 gives 10, with rarity 2 gives 4;
     * level 2 with rarity 2 gives 0.2, floored to 0 and raised to 1.
     */
    private static int reducedCapturedLevel(int sourceLevel, byte rarity) {
        double multiplier = switch (rarity) {
            case 1 -> 0.25D;
            case 2 -> 0.10D;
            case 3, 4 -> 0.10D;
            default -> 0.35D;
        };

        return Math.max(1, (int) Math.floor(sourceLevel * multiplier));
    }

    /**
     * Tries the cached mob RPG data first and swallows any exception from it. If that fails or
     * returns null, it falls back to the zone level, the rarity service and a freshly rolled
     * profile. A non-class_1309 entity gets the player's level, rarity 0 and "warrior".
     */
    private static SourceMobData resolveSourceMobData(class_3222 player, class_1297 entity) {
        if (entity instanceof class_1309 living) {
            try {
                MobRpgDataStore.MobRpgData data = MobRpgDataStore.getOrCompute(player.method_51469(), living);

                if (data != null) {
                    return new SourceMobData(
                            Math.max(1, data.level()),
                            data.rarity(),
                            safeProfile(data.profileId())
                    );
                }
            } catch (Exception ignored) {
            }

            int level = resolveSourceMobLevelFallback(player, living);
            byte rarity = resolveSourceMobRarityFallback(player, living);
            String profile = resolveCapturedProfile(player.method_51469(), living);

            return new SourceMobData(level, rarity, profile);
        }

        return new SourceMobData(
                Math.max(1, LevelService.get(player).level),
                (byte) 0,
                "warrior"
        );
    }

    /**
     * If the zone formula throws, the player's level is used instead, and the result is at least 1
     * either way.
     */
    private static int resolveSourceMobLevelFallback(class_3222 player, class_1309 living) {
        try {
            return Math.max(
                    1,
                    MobLevelFormulas.zoneLevelFor(player.method_51469(), living)
            );
        } catch (Exception ignored) {
            return Math.max(1, LevelService.get(player).level);
        }
    }

    /**
     * Any failure of the rarity lookup gives rarity 0.
     */
    private static byte resolveSourceMobRarityFallback(class_3222 player, class_1309 living) {
        try {
            return MobRarityService.getRarityByte(player.method_51469(), living);
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * Maps BOSS and ELITE to RARE, keeps MAGIC and RARE, and turns any other value into 0, so a
     * captured pet holds only 0, MAGIC or RARE.
     */
    private static byte normalizeCapturedRarity(byte rarity) {
        if (rarity == MobRarity.BOSS || rarity == MobRarity.ELITE) {
            return MobRarity.RARE;
        }

        if (rarity == MobRarity.MAGIC || rarity == MobRarity.RARE) {
            return rarity;
        }

        return 0;
    }

    /**
     * Gives "warrior" when there is no world, when the entity is not a class_1309, or when rolling
     * throws; a blank rolled id also becomes "warrior" through safeProfile.
     */
    private static String resolveCapturedProfile(class_3218 world, class_1297 entity) {
        if (world == null || !(entity instanceof class_1309 living)) {
            return "warrior";
        }

        try {
            MobProfileRoller.RolledProfile rolled = MobProfileRoller.roll(world, living);
            return safeProfile(rolled.profileId());
        } catch (Exception ignored) {
            return "warrior";
        }
    }

    private static String safeProfile(String profile) {
        return profile == null || profile.isBlank() ? "warrior" : profile;
    }

    /**
     * Keeps a level within 1 to LevelService.MAX_LEVEL; for example 0 becomes 1.
     */
    private static int clampPetLevel(int value) {
        return Math.max(1, Math.min(LevelService.MAX_LEVEL, value));
    }

    /**
     * Numbers auto names by base name, going one past the highest numeric suffix found. With "Wolf
     * #1", "Wolf #3" and "Wolf #x" in the roster the result is "Wolf #4", because "x" fails to
     * parse and is skipped. An empty roster gives "Wolf #1". Gaps are not reused.
     */
    private static String createAutoPetName(RpgPetState state, class_1297 entity) {
        String baseName = basePetName(entity);
        int nextNumber = 1;

        for (RpgPetEntry pet : state.pets()) {
            if (pet == null || pet.name() == null) {
                continue;
            }

            if (!pet.name().startsWith(baseName + " #")) {
                continue;
            }

            String suffix = pet.name().substring((baseName + " #").length());

            try {
                nextNumber = Math.max(nextNumber, Integer.parseInt(suffix) + 1);
            } catch (NumberFormatException ignored) {
            }
        }

        return baseName + " #" + nextNumber;
    }

    /**
     * Uses the entity type's display name, cleaned, with "Pet" when there is no entity or the name
     * is blank.
     */
    private static String basePetName(class_1297 entity) {
        if (entity == null) {
            return "Pet";
        }

        String name = entity.method_5864().method_5897().getString();

        if (name == null || name.isBlank()) {
            return "Pet";
        }

        return sanitizePetName(name);
    }

    /**
     * Replaces "|", line feeds and carriage returns with spaces, trims, and cuts to 32 characters
     * with a second trim. For example "a|b\n" becomes "a b". Null gives "", which callers treat as
     * blank.
     */
    private static String sanitizePetName(String value) {
        if (value == null) {
            return "";
        }

        String cleaned = value
                .replace("|", " ")
                .replace("\n", " ")
                .replace("\r", " ")
                .trim();

        if (cleaned.length() > 32) {
            cleaned = cleaned.substring(0, 32).trim();
        }

        return cleaned;
    }

    /**
     * Builds the name tag "<pet> • <owner>" with the separator and owner name styled by the
     * class_124 fields. It shows only the pet name when the owner name cleans to blank, and
     * changes nothing when the pet name does.
     */
    private static void applyPetDisplayName(class_3222 owner, class_1297 entity, String petName) {
        if (owner == null || entity == null) {
            return;
        }

        String cleanPetName = sanitizePetName(petName);

        if (cleanPetName.isBlank()) {
            return;
        }

        String ownerName = sanitizePetName(owner.method_5477().getString());

        class_2561 displayName;

        if (ownerName.isBlank()) {
            displayName = class_2561.method_43470(cleanPetName);
        } else {
            displayName = class_2561.method_43470(cleanPetName)
                    .method_10852(class_2561.method_43470(" • ").method_27692(class_124.field_1080))
                    .method_10852(class_2561.method_43470(ownerName).method_27692(class_124.field_1076));
        }

        // The tag is set with method_5665 and switched on with method_5880;
        // clearReleasedPetIdentity undoes both.
        entity.method_5665(displayName);
        entity.method_5880(true);
    }

    /**
     * Undoes ownership on each type the entity matches: owner and flags for class_1321 and
     * hippocampus, owner and flag for class_1496, and the RPG owner UUID. One entity may match
     * several checks.
     */
    private static void removeVanillaTame(class_1297 entity) {
        if (entity instanceof class_1321 tameable) {
            tameable.method_6174(null);
            tameable.method_6173(false, true);
            tameable.method_24346(false);
        }

        if (entity instanceof class_1496 horse) {
            horse.method_6732(null);
            horse.method_6766(false);
        }

        if (entity instanceof HippocampusEntity hippocampus) {
            hippocampus.method_6174(null);
            hippocampus.method_6173(false, true);
            hippocampus.method_24346(false);
        }

        if (entity instanceof RpgPetOwnerHolder ownerHolder) {
            ownerHolder.quarito$setRpgOwnerUuid(null);
        }
    }

    /**
     * Returns true when the pet ends up called. If the pet is already active in its slot it is
     * just called again, without using the cooldown. Otherwise the swap is blocked until the
     * player's world time reaches nextPetSwapTick.
     */
    public static boolean activatePet(class_3222 player, UUID petUuid) {
        if (player == null || petUuid == null) {
            return false;
        }

        RpgPetState state = getState(player);
        RpgPetEntry selected = state.find(petUuid).orElse(null);

        if (selected == null) {
            return false;
        }

        if (selected.dead()) {
            player.method_7353(class_2561.method_43470("This pet is dead."), true);
            return false;
        }

        if (state.isActiveInCorrectSlot(selected)) {
            callPet(player, selected);
            return true;
        }

        // World time of the player's current world is used both to check and to set the cooldown.
        long now = currentWorldTick(player);

        if (!canSwap(state, now)) {
            sendCooldownMessage(player, state, now);
            return false;
        }

        // Pets currently holding the slot are put into storage before activate, so at most the new
        // pet stays loaded for that slot.
        for (UUID blockingUuid : state.activeUuidsBlockedBy(selected.slot())) {
            storePetIfLoaded(player, blockingUuid);
        }

        state.activate(selected);
        // Starts the cooldown only on a real swap; with the default 2400 ticks, a swap at time
        // 10000 blocks further swaps until time 12400.
        state.setNextPetSwapTick(now + petSwapCooldownTicks);

        callPet(player, selected);
        player.method_7353(class_2561.method_43470("Active pet changed: " + selected.name()), true);
        return true;
    }

    /**
     * Shared by all players and changed at runtime; the default 20 * 60 * 2 = 2400 ticks is two
     * minutes at 20 ticks per second.
     */
    private static long petSwapCooldownTicks = 20L * 60L * 2L;

    // Cooldown pentru schimbarea petului activ (în tick-uri) — configurabil
    public static long petSwapCooldownTicks() {
        return petSwapCooldownTicks;
    }

    /**
     * Converts seconds to ticks at 20 per second, and negative input becomes 0, which turns the
     * cooldown off. For example 30 gives 600.
     */
    public static void setPetSwapCooldownSeconds(long seconds) {
        petSwapCooldownTicks = Math.max(0, seconds * 20L);
    }

    /**
     * Snapshots and removes each loaded active pet. The active slots are not cleared, so the same
     * pets can be called back later; it is also used when a player dies.
     */
    public static void storeActivePetsOnLogout(class_3222 player) {
        if (player == null) {
            return;
        }

        RpgPetState state = getState(player);

        state.activeMountUuid().ifPresent(uuid -> storePetIfLoaded(player, uuid));
        state.activeCompanionUuid().ifPresent(uuid -> storePetIfLoaded(player, uuid));
        state.activeHybridUuid().ifPresent(uuid -> storePetIfLoaded(player, uuid));
    }

    /**
     * Snapshots the pet if it is loaded, then clears it from the active slot. The roster entry
     * stays, so a pet that is not loaded is only deactivated.
     */
    public static void storePet(class_3222 player, UUID petUuid) {
        if (player == null || petUuid == null) {
            return;
        }

        RpgPetState state = getState(player);
        storePetIfLoaded(player, petUuid);
        state.deactivate(petUuid);
        player.method_7353(class_2561.method_43470("Pet stored."), true);
    }

    /**
     * Removes the pet from the roster for good. If it is loaded, passengers and riding are ended,
     * then its name tag, owner links, tame flags and level stats are cleared before the entry is
     * dropped. The live entity stays in the world as an unowned mob.
     */
    public static void releasePet(class_3222 player, UUID petUuid) {
        if (player == null || petUuid == null) {
            return;
        }

        RpgPetState state = getState(player);
        class_1297 loaded = getLoadedEntity(player, petUuid);

        if (loaded != null) {
            if (loaded.method_5782()) {
                loaded.method_5772();
            }

            // Release = eliberare reală din taming/familie.
            // Entitatea nu mai aparține jucătorului și nu mai are nume RPG.
            loaded.method_5848();
            clearReleasedPetIdentity(loaded);
            removeVanillaTame(loaded);

            if (loaded instanceof class_1309 livingPet) {
                clearPetLevelStats(livingPet);
            }
        }

        state.remove(petUuid);
        player.method_7353(class_2561.method_43470("Pet released."), true);
    }

    /**
     * Clears the name tag set by applyPetDisplayName and the RPG owner link.
     */
    private static void clearReleasedPetIdentity(class_1297 entity) {
        if (entity == null) {
            return;
        }

        entity.method_5665(null);
        entity.method_5880(false);

        if (entity instanceof RpgPetOwnerHolder ownerHolder) {
            ownerHolder.quarito$setRpgOwnerUuid(null);
        }
    }

    /**
     * Renames through cleanPetName and ignores a blank result. The roster entry is updated first;
     * a loaded pet then gets the new name tag and a fresh snapshot, so a later respawn carries the
     * name.
     */
    public static void renamePet(
            class_3222 player,
            UUID petUuid,
            String requestedName
    ) {
        if (player == null || petUuid == null) {
            return;
        }

        String cleanName = cleanPetName(requestedName);

        if (cleanName.isBlank()) {
            return;
        }

        RpgPetState state = getState(player);
        RpgPetEntry current = state.find(petUuid).orElse(null);

        if (current == null) {
            return;
        }

        RpgPetEntry renamed = current.withName(cleanName);
        state.addOrUpdate(renamed);

        class_1297 loaded = getLoadedEntity(player, petUuid);

        if (loaded != null) {
            applyPetDisplayName(player, loaded, cleanName);

            class_2487 updatedNbt = createStoredEntityNbt(loaded);
            state.updateEntityNbt(petUuid, updatedNbt);
        }

        player.method_7353(class_2561.method_43470("Pet renamed to: " + cleanName), true);
    }

    /**
     * Same replacement and 32-character cut as sanitizePetName, but with no trim after the cut;
     * for example a name whose 32nd character is a space keeps that trailing space.
     */
    private static String cleanPetName(String value) {
        if (value == null) {
            return "";
        }

        String cleaned = value
                .replace("|", " ")
                .replace("\n", " ")
                .replace("\r", " ")
                .trim();

        if (cleaned.length() > 32) {
            return cleaned.substring(0, 32);
        }

        return cleaned;
    }

    /**
     * True only when the entity's UUID is in this player's roster, whatever its state or slot.
     */
    public static boolean isRegisteredToPlayer(class_3222 player, class_1297 entity) {
        if (player == null || entity == null) {
            return false;
        }

        return getState(player).find(entity.method_5667()).isPresent();
    }

    /**
     * Refreshes stats first, then dismounts the player from a roster mount or hybrid that is not
     * the active pet of its slot. Companions and entities outside the roster are never blocked.
     */
    private static void tickPlayer(class_3222 player) {
        refreshActivePetStatsEverySecond(player);

        RpgPetState state = getState(player);
        class_1297 vehicle = player.method_5854();

        if (vehicle == null) {
            return;
        }

        RpgPetEntry riddenPet = state.find(vehicle.method_5667()).orElse(null);

        if (riddenPet == null) {
            return;
        }

        if (riddenPet.slot() != RpgPetSlot.MOUNT && riddenPet.slot() != RpgPetSlot.HYBRID) {
            return;
        }

        if (state.isActiveInCorrectSlot(riddenPet)) {
            return;
        }

        player.method_5848();
        player.method_7353(class_2561.method_43470("This pet is not active."), true);
    }

    /**
     * World time modulo 20 limits the refresh to one tick per second: time 40 runs, time 41 is
     * skipped.
     */
    private static void refreshActivePetStatsEverySecond(class_3222 player) {
        if (player == null) {
            return;
        }

        if (player.method_51469().method_8510() % 20L != 0L) {
            return;
        }

        RpgPetState state = getState(player);

        state.activeMountUuid().ifPresent(uuid -> refreshLoadedPetStats(player, uuid));
        state.activeCompanionUuid().ifPresent(uuid -> refreshLoadedPetStats(player, uuid));
        state.activeHybridUuid().ifPresent(uuid -> refreshLoadedPetStats(player, uuid));
    }

    /**
     * Re-applies level stats to a live, loaded, non-dead pet and saves a new snapshot, so the
     * stored copy follows level and health changes.
     */
    private static void refreshLoadedPetStats(class_3222 player, UUID petUuid) {
        if (player == null || petUuid == null) {
            return;
        }

        RpgPetState state = getState(player);
        RpgPetEntry pet = state.find(petUuid).orElse(null);

        if (pet == null) {
            return;
        }

        if (pet.dead()) {
            return;
        }

        class_1297 loaded = getLoadedEntity(player, petUuid);

        if (!(loaded instanceof class_1309 livingPet)) {
            return;
        }

        applyPetLevelStats(player, livingPet, pet);

        class_2487 updatedNbt = createStoredEntityNbt(loaded);
        state.updateEntityNbt(petUuid, updatedNbt);
    }

    /**
     * Brings the pet to the player. A loaded pet in another world is snapshotted, discarded and
     * respawned here; a pet that is not loaded is respawned from its snapshot. A pet already in
     * this world is moved next to the player.
     */
    private static void callPet(class_3222 player, RpgPetEntry pet) {
        if (player == null || pet == null) {
            return;
        }

        if (pet.dead()) {
            player.method_7353(class_2561.method_43470("This pet is dead."), true);
            return;
        }

        class_3218 targetWorld = player.method_51469();

        class_1297 loaded = getLoadedEntity(player, pet.uuid());
        boolean spawnedFromStoredNbtSnapshot = false;

        if (
                loaded != null
                        && !isSameWorld(loaded, targetWorld)
        ) {
            if (loaded.method_5782()) {
                loaded.method_5772();
            }

            loaded.method_5848();

            // The health fraction is read before clearPetLevelStats, because clearing may lower
            // max health and clamp current health.
            float crossDimensionHealthPct = 1.0F;

            if (loaded instanceof class_1309 livingPet) {
                crossDimensionHealthPct = healthPct(livingPet);
                clearPetLevelStats(livingPet);
            }

            class_2487 movedNbt = createStoredEntityNbt(loaded);

            if (loaded instanceof class_1309) {
                movedNbt.method_10548(STORED_HEALTH_PCT_KEY, crossDimensionHealthPct);
            }

            // The old copy is discarded before respawning, so two entities with the same UUID
            // never exist at once.
            loaded.method_31472();
            getState(player).updateEntityNbt(pet.uuid(), movedNbt);

            // The entry is read again so summonStoredPet uses the snapshot just written, not the
            // one held by the pet argument.
            RpgPetEntry updatedPet = getState(player)
                    .find(pet.uuid())
                    .orElse(pet);

            loaded = summonStoredPet(player, updatedPet);
            spawnedFromStoredNbtSnapshot = loaded != null;
        }

        if (loaded == null) {
            loaded = summonStoredPet(player, pet);
            spawnedFromStoredNbtSnapshot = loaded != null;
        }

        if (loaded == null) {
            player.method_7353(class_2561.method_43470("Could not call this pet."), true);
            return;
        }

        // Passengers and riding are ended and sitting is cancelled before the teleport, so the pet
        // moves alone and can follow.
        if (loaded.method_5782()) {
            loaded.method_5772();
        }

        loaded.method_5848();

        unsitPetIfPossible(loaded);

        class_2338 spawnPos = findSafePetSpawnPos(targetWorld, player);
        // Places the pet at the centre of the chosen block, facing the player's yaw, with zero
        // pitch.
        loaded.method_5808(
                spawnPos.method_10263() + 0.5D,
                spawnPos.method_10264(),
                spawnPos.method_10260() + 0.5D,
                player.method_36454(),
                0.0F
        );

        if (loaded instanceof RpgPetOwnerHolder ownerHolder) {
            ownerHolder.quarito$setRpgOwnerUuid(player.method_5667());
        }

        // Invalidăm datele RPG cache-uite pentru această entitate.
        MobRpgDataStore.invalidate(loaded.method_5667());

        applyPetDisplayName(player, loaded, pet.name());

        // Stats are applied before health is restored, so the saved fraction is taken of the final
        // max health.
        if (loaded instanceof class_1309 livingPet) {
            applyPetLevelStats(player, livingPet, pet);

            // Pentru pet-ul recreat din NBT-ul salvat,
            // restaurăm viața salvată.
            if (spawnedFromStoredNbtSnapshot) {
                // The state is read again to pick up the snapshot saved during a cross-world move.
                restoreStoredHealth(livingPet, getState(player).find(pet.uuid()).orElse(pet).entityNbtCopy());
            }

            // Un pet fără viață primește minim 25% din viața maximă.
            if (livingPet.method_6032() <= 0.0F) {
                livingPet.method_6033(Math.max(1.0F, livingPet.method_6063() * 0.25F));
            }
        }

        // A final snapshot after the call keeps the roster in step with the pet's new place, stats
        // and health.
        class_2487 updatedNbt = createStoredEntityNbt(loaded);
        getState(player).updateEntityNbt(pet.uuid(), updatedNbt);

        player.method_7353(class_2561.method_43470("Called pet: " + pet.name()), true);
    }

    /**
     * Compares the two world keys from method_27983 by reference.
     */
    private static boolean isSameWorld(class_1297 entity, class_3218 world) {
        if (entity == null || world == null) {
            return false;
        }

        return entity.method_37908().method_27983() == world.method_27983();
    }

    /**
     * Builds a new entity from the stored type id and snapshot in the player's current world. It
     * returns null, after a message to the player, when the snapshot is missing or empty, the type
     * id fails to parse, or the type gives no entity.
     */
    private static class_1297 summonStoredPet(class_3222 player, RpgPetEntry pet) {
        if (player == null || pet == null) {
            return null;
        }

        if (!(player.method_37908() instanceof class_3218 world)) {
            return null;
        }

        class_2487 savedNbt = pet.entityNbtCopy();

        if (savedNbt == null || savedNbt.method_33133()) {
            player.method_7353(class_2561.method_43470("This pet has no stored entity data."), true);
            return null;
        }

        class_2960 entityTypeId = class_2960.method_12829(pet.entityTypeId());

        if (entityTypeId == null) {
            player.method_7353(class_2561.method_43470("Invalid pet entity type."), true);
            return null;
        }

        // The id is looked up in the class_7923.field_41177 registry before an instance is
        // created.
        class_1299<?> type = class_7923.field_41177.method_10223(entityTypeId);
        class_1297 entity = type.method_5883(world);

        if (entity == null) {
            player.method_7353(class_2561.method_43470("Could not recreate stored pet."), true);
            return null;
        }

        // The snapshot is loaded first; prepareSummonedPet then overrides UUID, owner, tame flags,
        // health and name.
        entity.method_5651(savedNbt);

        prepareSummonedPet(player, entity, pet);

        class_2338 spawnPos = findSafePetSpawnPos(world, player);

        entity.method_5808(
                spawnPos.method_10263() + 0.5D,
                spawnPos.method_10264(),
                spawnPos.method_10260() + 0.5D,
                player.method_36454(),
                0.0F
        );

        // The entity joins the world only after its UUID, owner and position are set.
        world.method_8649(entity);
        return entity;
    }

    private static void prepareSummonedPet(class_3222 player, class_1297 entity, RpgPetEntry pet) {
        if (player == null || entity == null || pet == null) {
            return;
        }

        // The UUID is set to the roster key, so later lookups by pet UUID find this new entity.
        entity.method_5826(pet.uuid());

        if (entity instanceof RpgPetOwnerHolder ownerHolder) {
            ownerHolder.quarito$setRpgOwnerUuid(player.method_5667());
        }

        if (entity instanceof class_1321 tameable) {
            tameable.method_6174(player.method_5667());
            tameable.method_6173(true, true);
            tameable.method_24346(false);
        }

        if (entity instanceof class_1496 horse) {
            horse.method_6732(player.method_5667());
            horse.method_6766(true);
        }

        // Full health here is only a default; callPet then restores the saved fraction, as the
        // existing comment says.
        if (entity instanceof class_1309 livingPet) {
            // Viață plină implicit; viața salvată se restaurează ulterior.
            livingPet.method_6033(Math.max(1.0F, livingPet.method_6063()));
        }

        applyPetDisplayName(player, entity, pet.name());
    }

    /**
     * Does nothing when the pet is not loaded. Otherwise it dismounts it, cancels sitting,
     * re-applies stats, snapshots it with its health fraction, drops cached mob data and shield
     * state, then discards it. The roster entry and active slot are not changed here.
     */
    private static void storePetIfLoaded(class_3222 player, UUID petUuid) {
        if (player == null || petUuid == null) {
            return;
        }

        class_1297 loaded = getLoadedEntity(player, petUuid);

        if (loaded == null) {
            return;
        }

        RpgPetState state = getState(player);

        if (loaded.method_5782()) {
            loaded.method_5772();
        }

        loaded.method_5848();

        unsitPetIfPossible(loaded);

        // Non-class_1309 pets get no fraction key; only the default here is unused.
        float healthPct = 1.0F;

        if (loaded instanceof class_1309 livingPet) {
            RpgPetEntry existing = state.find(petUuid).orElse(null);

            if (existing != null) {
                // Stats are re-applied before the snapshot, so a stored pet saves with the stats
                // of its current level.
                applyPetLevelStats(player, livingPet, existing);
            }

            healthPct = healthPct(livingPet);
        }

        class_2487 nbt = createStoredEntityNbt(loaded);

        if (loaded instanceof class_1309) {
            nbt.method_10548(STORED_HEALTH_PCT_KEY, healthPct);
        }

        state.updateEntityNbt(petUuid, nbt);

        MobRpgDataStore.invalidate(loaded.method_5667());
        EnergyShieldService.onEntityRemoved(loaded.method_5667());

        // Pet-ul dispare din lume,
        // dar rămâne în state-ul mod-ului.
        loaded.method_31472();
    }

    /**
     * Returns a fresh compound; a null entity gives an empty one, which summonStoredPet refuses.
     * Health and max health are read before the entity writes itself, so the stored keys and the
     * "Health" tag match the live values.
     */
    private static class_2487 createStoredEntityNbt(class_1297 entity) {
        class_2487 nbt = new class_2487();

        if (entity == null) {
            return nbt;
        }

        double health = 0.0D;
        double maxHealth = 0.0D;

        if (entity instanceof class_1309 livingPet) {
            health = livingPet.method_6032();
            maxHealth = livingPet.method_6063();
        }

        // method_5662 writes the entity's full state into the compound; the cleanup below then
        // edits it.
        entity.method_5662(nbt);

        // Scoatem din NBT starea care nu trebuie păstrată la stocare.
        sanitizeStoredPetNbt(nbt);

        if (entity instanceof class_1309) {
            nbt.method_10548(STORED_HEALTH_KEY, (float) health);
            nbt.method_10548(STORED_MAX_HEALTH_KEY, (float) maxHealth);
            nbt.method_10548("Health", (float) health);
        }

        return nbt;
    }

    /**
     * Removes hurt, death, leash, brain and patrol tags and the hand and armour drop chances. It
     * then forces CanPickUpLoot to false and PersistenceRequired to true, and tags the snapshot
     * with quaritoIsStoredPet.
     */
    private static void sanitizeStoredPetNbt(class_2487 nbt) {
        if (nbt == null) {
            return;
        }

        nbt.method_10551("DeathTime");
        nbt.method_10551("HurtTime");
        nbt.method_10551("HurtByTimestamp");

        // Nu păstrăm lead / brain / patrol state din NBT.
        nbt.method_10551("Leash");
        nbt.method_10551("LeashUUID");
        nbt.method_10551("Brain");
        nbt.method_10551("PatrolTarget");
        nbt.method_10551("PatrolLeader");

        nbt.method_10551("CanPickUpLoot");
        // Each key is removed and then written again, so these two values never come from the
        // entity.
        nbt.method_10551("PersistenceRequired");

        nbt.method_10556("CanPickUpLoot", false);
        nbt.method_10556("PersistenceRequired", true);

        if (nbt.method_10545("HandDropChances")) {
            nbt.method_10551("HandDropChances");
        }

        if (nbt.method_10545("ArmorDropChances")) {
            nbt.method_10551("ArmorDropChances");
        }

        nbt.method_10556("quaritoIsStoredPet", true);
    }

    /**
     * A saved fraction wins when present. Without one, the absolute health is clamped to at least
     * 1 and at most the current max; for example 50 saved with max 40 gives 40. With neither key,
     * health is left unchanged.
     */
    private static void restoreStoredHealth(class_1309 livingPet, class_2487 nbt) {
        if (livingPet == null || nbt == null) {
            return;
        }

        if (nbt.method_10545(STORED_HEALTH_PCT_KEY)) {
            restoreHealthPct(livingPet, nbt.method_10583(STORED_HEALTH_PCT_KEY));
            return;
        }

        if (!nbt.method_10545(STORED_HEALTH_KEY)) {
            return;
        }

        float storedHealth = nbt.method_10583(STORED_HEALTH_KEY);
        float clamped = Math.min(Math.max(1.0F, storedHealth), livingPet.method_6063());
        livingPet.method_6033(clamped);
    }

    /**
     * Looks for the UUID in every world of the server and returns the first live match, or null if
     * the pet is not loaded anywhere.
     */
    private static class_1297 getLoadedEntity(class_3222 player, UUID petUuid) {
        if (player == null || petUuid == null) {
            return null;
        }

        MinecraftServer server = player.method_5682();

        if (server == null) {
            return null;
        }

        for (class_3218 world : server.method_3738()) {
            class_1297 entity = world.method_14190(petUuid);

            if (entity != null) {
                return entity;
            }
        }

        return null;
    }

    /**
     * The cast assumes every class_3222 implements RpgPetStateHolder; any other would throw
     * ClassCastException. The state returned is the live object, so changes to it take effect with
     * no separate save call.
     */
    private static RpgPetState getState(class_3222 player) {
        return ((RpgPetStateHolder) player).quarito$getRpgPetState();
    }

    private static boolean canSwap(RpgPetState state, long now) {
        return now >= state.nextPetSwapTick();
    }

    /**
     * Rounds the remaining ticks up to whole seconds: 21 ticks give 2s, 20 give 1s, and a passed
     * deadline gives 0s.
     */
    private static void sendCooldownMessage(
            class_3222 player,
            RpgPetState state,
            long now
    ) {
        long remaining = Math.max(0L, state.nextPetSwapTick() - now);
        long seconds = (remaining + 19L) / 20L;

        player.method_7353(class_2561.method_43470("Pet swap cooldown: " + seconds + "s"), true);
    }

    private static long currentWorldTick(class_3222 player) {
        return player.method_51469().method_8510();
    }

    /**
     * Saves the health fraction, removes all earlier stat changes, then applies fresh ones and
     * restores the fraction. For example, health 30 of max 40 clamps to 20 when the max drops to
     * 20; once the max is 40 again, health goes back to 30.
     */
    private static void applyPetLevelStats(
            class_3222 player,
            class_1309 entity,
            RpgPetEntry pet
    ) {
        if (player == null || entity == null || pet == null) {
            return;
        }

        float pct = healthPct(entity);

        clearPetLevelStats(entity);

        // Mounts skip the level, rarity and armour logic; their stats come from the horse or
        // hippocampus service.
        if (pet.slot() == RpgPetSlot.MOUNT) {
            applyMountLevelStats(player, entity);
            restoreHealthPct(entity, pct);
            EnergyShieldService.refreshMaxFromAttributes(entity);
            return;
        }

        // Nivelul pet-ului nu depășește nivelul jucătorului.
        int level = Math.max(
                1,
                Math.min(
                        LevelService.get(player).level,
                        pet.level()
                )
        );

        double multiplier = petRarityStatMultiplier(pet);

        MobStatAllocator.applyPet(
                player.method_51469(),
                entity,
                level,
                normalizedPetRarityForStats(pet),
                pet.profile(),
                multiplier
        );

        RpgPetArmorBonusService.apply(entity);
        restoreHealthPct(entity, pct);
        EnergyShieldService.refreshMaxFromAttributes(entity);
    }

    private static double readAttribute(
            class_1309 entity,
            class_2960 attributeId
    ) {
        class_6880<class_1320> attribute = class_7923.field_41190
                .method_55841(attributeId)
                .orElse(null);

        if (attribute == null) {
            return 0.0D;
        }

        return entity.method_45325(attribute);
    }

    /**
     * Only MAGIC and RARE pass on to the stat allocator; any other rarity counts as 0.
     */
    private static byte normalizedPetRarityForStats(RpgPetEntry pet) {
        if (pet == null) {
            return 0;
        }

        if (pet.rarity() == MobRarity.MAGIC) {
            return MobRarity.MAGIC;
        }

        if (pet.rarity() == MobRarity.RARE) {
            return MobRarity.RARE;
        }

        return 0;
    }

    private static void applyMountStats(
            class_3222 player,
            class_1309 entity
    ) {
        if (entity instanceof class_1498 horse) {
            BoundHorseService.applyHorseLevelStats(player, horse);
            return;
        }

        if (entity instanceof HippocampusEntity hippocampus) {
            BoundHippocampusService.applyHippocampusLevelStats(player, hippocampus);
        }
    }

    /**
     * Health divided by max health, kept within 0.01 to 1. A zero or negative max gives 1, so a
     * healthy-looking fraction is used. A pet at 0 of 20 gives 0.01, never 0.
     */
    private static float healthPct(class_1309 entity) {
        if (entity == null) {
            return 1.0F;
        }

        float max = entity.method_6063();

        if (max <= 0.0F) {
            return 1.0F;
        }

        return Math.max(0.01F, Math.min(1.0F, entity.method_6032() / max));
    }

    private static void applyMountLevelStats(
            class_3222 player,
            class_1309 entity
    ) {
        if (entity instanceof class_1498 horse) {
            BoundHorseService.applyHorseLevelStats(player, horse);
            return;
        }

        if (entity instanceof HippocampusEntity hippocampus) {
            BoundHippocampusService.applyHippocampusLevelStats(player, hippocampus);
        }
    }

    /**
     * Sets health to the clamped fraction of current max health, with at least 1 point: 0.5 of max
     * 40 gives 20, and 0.01 of max 20 gives max(1, 0.2) = 1.
     */
    private static void restoreHealthPct(class_1309 entity, float pct) {
        if (entity == null) {
            return;
        }

        float safePct = Math.max(0.01F, Math.min(1.0F, pct));
        entity.method_6033(Math.max(1.0F, entity.method_6063() * safePct));
    }

    private static int effectivePetLevel(
            class_3222 player,
            RpgPetEntry pet
    ) {
        int playerLevel = Math.max(1, LevelService.get(player).level);

        if (pet.slot() == RpgPetSlot.MOUNT) {
            return playerLevel;
        }

        // Petul nu poate depăși nivelul jucătorului.
        return Math.max(
                1,
                Math.min(
                        playerLevel,
                        pet.level()
                )
        );
    }

    /**
     * Removes stats from MobStatAllocator and the armour bonus, then clamps health down to the new
     * max if it now exceeds it.
     */
    private static void clearPetLevelStats(class_1309 entity) {
        if (entity == null) {
            return;
        }

        MobStatAllocator.clearAll(entity);
        RpgPetArmorBonusService.clear(entity);

        if (entity.method_6032() > entity.method_6063()) {
            entity.method_6033(entity.method_6063());
        }
    }

    /**
     * Searches rings of radius 2 to 6 around the player's block and takes only the cells on each
     * ring's edge; the radius 2 ring has 16 cells. The first spot that findSafeY accepts wins. If
     * none is found, the player's own block is used.
     */
    private static class_2338 findSafePetSpawnPos(
            class_3218 world,
            class_3222 player
    ) {
        class_2338 origin = player.method_24515();

        for (int radius = 2; radius <= 6; radius++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    if (Math.abs(dx) != radius && Math.abs(dz) != radius) {
                        continue;
                    }

                    class_2338 candidate = origin.method_10069(dx, 0, dz);
                    class_2338 safe = findSafeY(world, candidate);

                    if (safe != null) {
                        return safe;
                    }
                }
            }
        }

        return origin;
    }

    /**
     * Checks feet heights from 2 above down to 4 below the base, 7 in total, and returns the first
     * where the ground block passes method_26212 and both feet and head blocks pass method_26215.
     * Returns null if none fits.
     */
    private static class_2338 findSafeY(
            class_3218 world,
            class_2338 base
    ) {
        for (int dy = 2; dy >= -4; dy--) {
            class_2338 feet = base.method_10069(0, dy, 0);
            class_2338 head = feet.method_10084();
            class_2338 ground = feet.method_10074();

            var groundState = world.method_8320(ground);
            var feetState = world.method_8320(feet);
            var headState = world.method_8320(head);

            if (
                    groundState.method_26212(world, ground)
                            && feetState.method_26215()
                            && headState.method_26215()
            ) {
                return feet;
            }
        }

        return null;
    }

    // ======================================================
    // STATS: multiplicator după raritatea pet-ului.
    // ======================================================
    private static double petRarityStatMultiplier(RpgPetEntry pet) {
        if (pet == null) {
            return 1.0D;
        }

        if (pet.slot() == RpgPetSlot.MOUNT) {
            return 1.0D;
        }

        return switch (pet.rarity()) {
            case 1 -> 0.90D;
            case 2, 3, 4 -> 0.75D;
            default -> 1.0D;
        };
    }

    /**
     * For an entity with a pet slot, any RpgPetOwnerHolder is decided by its RPG owner UUID alone.
     * Only other types fall back to the class_1321 or class_1496 tame flags; no roster is checked.
     */
    public static boolean isRpgPetEntity(class_1297 entity) {
        if (entity == null) {
            return false;
        }

        if (RpgPetClassifier.getSlot(entity) == null) {
            return false;
        }

        if (entity instanceof RpgPetOwnerHolder ownerHolder) {
            return ownerHolder.quarito$getRpgOwnerUuid().isPresent();
        }

        if (entity instanceof class_1321 tameable) {
            return tameable.method_6181();
        }

        if (entity instanceof class_1496 horse) {
            return horse.method_6727();
        }

        return false;
    }

    public record PetHudData(
            int level,
            byte rarity,
            String profileId,
            String ownerName
    ) {
    }

    /**
     * Returns null when the entity is not in this player's roster. Mounts show the player's level,
     * and other pets show their stored level, not the player-capped stat level, with a blank
     * profile shown as "warrior".
     */
    public static PetHudData getPetHudData(class_3222 player, class_1309 entity) {
        if (player == null || entity == null) {
            return null;
        }

        RpgPetState state = getState(player);
        RpgPetEntry pet = state.find(entity.method_5667()).orElse(null);

        if (pet == null) {
            return null;
        }

        int level = pet.slot() == RpgPetSlot.MOUNT
                ? Math.max(1, LevelService.get(player).level)
                : Math.max(1, pet.level());

        String profile = pet.profile();

        if (profile == null || profile.isBlank()) {
            profile = "warrior";
        }

        return new PetHudData(
                level,
                pet.rarity(),
                profile,
                player.method_5477().getString()
        );
    }

    /**
     * Reads the owner only from the RPG owner link; entities without one, or without the holder
     * type, give empty.
     */
    public static java.util.Optional<UUID> resolvePetOwnerUuid(class_1297 entity) {
        if (entity == null) {
            return java.util.Optional.empty();
        }

        if (entity instanceof RpgPetOwnerHolder ownerHolder) {
            java.util.Optional<UUID> selfOwner = ownerHolder.quarito$getRpgOwnerUuid();

            if (selfOwner.isPresent()) {
                return selfOwner;
            }
        }

        return java.util.Optional.empty();
    }

    /**
     * Tries the linked owner among online players first. If that owner is offline or missing,
     * every online player's roster is scanned for the entity's UUID.
     */
    public static java.util.Optional<class_3222> resolveOnlinePetOwner(
            net.minecraft.server.MinecraftServer server,
            class_1297 entity
    ) {
        if (server == null || entity == null) {
            return java.util.Optional.empty();
        }

        java.util.Optional<UUID> ownerUuid = resolvePetOwnerUuid(entity);

        if (ownerUuid.isPresent()) {
            class_3222 owner = server.method_3760().method_14602(ownerUuid.get());

            if (owner != null) {
                return java.util.Optional.of(owner);
            }
        }

        for (class_3222 player : server.method_3760().method_14571()) {
            RpgPetState state = getState(player);

            if (state.find(entity.method_5667()).isPresent()) {
                return java.util.Optional.of(player);
            }
        }

        return java.util.Optional.empty();
    }

    /**
     * Only class_1321 pets can be made to stand; others are left as they are.
     */
    private static void unsitPetIfPossible(class_1297 entity) {
        if (entity instanceof class_1321 tameable) {
            tameable.method_24346(false);
        }
    }

    // ======================================================
    // COMPANION / HYBRID LEVELING
    // ======================================================
    public static void grantXpToActiveProgressingPets(class_3222 player, long xpAmount) {
        if (player == null || xpAmount <= 0L) {
            return;
        }

        RpgPetState state = getState(player);

        state.activeCompanionUuid().ifPresent(uuid ->
                grantXpToActivePet(player, uuid, xpAmount)
        );

        state.activeHybridUuid().ifPresent(uuid ->
                grantXpToActivePet(player, uuid, xpAmount)
        );
    }

    /**
     * Adds XP only to a live, loaded, non-dead, non-mount pet within 32 blocks. It levels the pet
     * up while the XP covers the cost, caps it at the player's level and re-applies stats.
     */
    private static void grantXpToActivePet(
            class_3222 player,
            UUID petUuid,
            long xpAmount
    ) {
        if (player == null || petUuid == null || xpAmount <= 0L) {
            return;
        }

        RpgPetState state = getState(player);
        RpgPetEntry pet = state.find(petUuid).orElse(null);

        if (pet == null) {
            return;
        }

        if (pet.dead()) {
            return;
        }

        // Monturile nu primesc XP separat.
        // Ele urmează level-ul jucătorului.
        if (pet.slot() == RpgPetSlot.MOUNT) {
            return;
        }

        class_1297 loaded = getLoadedEntity(player, petUuid);

        if (!(loaded instanceof class_1309 livingPet)) {
            return;
        }

        // Trebuie să fie la cel mult 32 de blocuri de jucător ca să primească XP.
        if (livingPet.method_5858(player) > 32.0D * 32.0D) {
            return;
        }

        int playerLevel = Math.max(1, LevelService.get(player).level);
        int petLevel = Math.max(1, pet.level());
        long petXp = Math.max(0L, pet.xp());

        // Petul ajuns la nivelul jucătorului rămâne la acest nivel, fără XP.
        if (petLevel >= playerLevel) {
            // A pet already at or above the player's level is set to exactly the player's level
            // with 0 XP, which also lowers a pet stored above that level.
            state.updateLevelAndXp(petUuid, playerLevel, 0L);
            return;
        }

        petXp += xpAmount;

        // Example: if the halved costs are 60 at level 5 and 70 at level 6, a level 5 pet gaining
        // 130 XP with a player at level 10 goes to level 6 with 70 left, then to level 7 with 0.
        while (petLevel < playerLevel) {
            long needed = petXpToNextLevel(petLevel);

            if (petXp < needed) {
                break;
            }

            petXp -= needed;
            petLevel++;
        }

        // La atingerea nivelului jucătorului, XP-ul rămas se pierde.
        if (petLevel >= playerLevel) {
            petLevel = playerLevel;
            petXp = 0L;
        }

        state.updateLevelAndXp(petUuid, petLevel, petXp);

        // Stats are applied from the entry read back after the update, so they use the new level.
        RpgPetEntry updated = state.find(petUuid).orElse(null);

        if (updated == null) {
            return;
        }

        applyPetLevelStats(player, livingPet, updated);
    }

    /**
     * Half the player threshold, floored, and at least 1: a threshold of 101 gives 50, and a
     * threshold of 1 gives 0, which is raised to 1.
     */
    private static long petXpToNextLevel(int level) {
        long playerThreshold = LevelFormulas.xpToNextLevel(level);

        // Pet-urile urcă mai ușor decât jucătorul (jumătate din XP).
        return Math.max(
                1L,
                (long) Math.floor(playerThreshold * 0.50D)
        );
    }

    /**
     * Counts every roster entry of the slot, whatever its state, against the slot's cap; a null
     * state or slot means no room.
     */
    private static boolean hasFreePetSlot(
            RpgPetState state,
            RpgPetSlot slot
    ) {
        if (state == null || slot == null) {
            return false;
        }

        long count = state.pets().stream()
                .filter(pet -> pet.slot() == slot)
                .count();

        if (slot == RpgPetSlot.MOUNT) {
            return count < MAX_MOUNTS;
        }

        if (slot == RpgPetSlot.COMPANION) {
            return count < MAX_COMPANIONS;
        }

        if (slot == RpgPetSlot.HYBRID) {
            return count < MAX_HYBRIDS;
        }

        return false;
    }

    /**
     * Charges the revive cost first and changes nothing if payment fails. On success the entry is
     * rebuilt alive with a full-health snapshot, level cut by 10% and XP reset to 0. It is not
     * activated or respawned; callPet or activatePet must follow.
     */
    public static void revivePet(
            class_3222 player,
            UUID petUuid
    ) {
        if (player == null || petUuid == null) {
            return;
        }

        RpgPetState state = getState(player);

        RpgPetEntry pet = state.find(petUuid).orElse(null);

        if (pet == null) {
            return;
        }

        if (!pet.dead()) {
            player.method_7353(class_2561.method_43470("This pet is not dead."), true);
            return;
        }

        long copperCost = reviveCostCopper(pet);

        if (!MoneyCostService.payCopper(player, copperCost)) {
            player.method_7353(
                    class_2561.method_43470("Not enough money. Revive cost: " + Money.format(copperCost)),
                    true
            );
            return;
        }

        // Resetăm viața salvată.
        class_2487 storedNbt = pet.entityNbtCopy();

        if (storedNbt == null) {
            storedNbt = new class_2487();
        }

        // These literal keys match STORED_HEALTH_PCT_KEY and STORED_HEALTH_KEY; the fraction 1.0
        // wins in restoreStoredHealth, so the pet comes back at full health.
        storedNbt.method_10548("quaritoStoredHealthPct", 1.0F);
        storedNbt.method_10548("quaritoStoredHealth", 1.0F);
        storedNbt.method_10548("Health", 1.0F);

        int revivedLevel = revivedLevel(pet);

        RpgPetEntry revived = new RpgPetEntry(
                pet.uuid(),
                pet.entityTypeId(),
                pet.name(),
                pet.slot(),
                storedNbt,
                revivedLevel,
                0L,
                pet.rarity(),
                pet.profile(),
                false
        );

        state.addOrUpdate(revived);

        player.method_7353(
                class_2561.method_43470(
                        "Pet revived for "
                                + Money.format(copperCost)
                                + ". Level reduced to "
                                + revivedLevel
                                + "."
                ),
                true
        );
    }

    /**
     * Base cost plus half the base for each level above 1, rounded. A level 5 companion costs 2500
     * + 4 * 1250 = 7500 copper; a level 10 mount costs 1000 + 9 * 500 = 5500.
     */
    public static long reviveCostCopper(RpgPetEntry pet) {
        if (pet == null) {
            return 0L;
        }

        long base = reviveBaseCostCopper(pet);
        int level = Math.max(1, pet.level());

        return base + Math.round((level - 1) * (base * 0.50D));
    }

    /**
     * Mounts cost 1000 copper, dragon types 5000 and any other pet 2500; the slot check runs
     * first, so a dragon in the mount slot costs 1000.
     */
    private static long reviveBaseCostCopper(RpgPetEntry pet) {
        if (pet == null || pet.slot() == null) {
            return 0L;
        }

        if (pet.slot() == RpgPetSlot.MOUNT) {
            return 1000L;
        }

        if (isDragonPet(pet)) {
            return 5000L;
        }

        return 2500L;
    }

    /**
     * A plain substring test on the lowercased type id, so any id containing "dragon" anywhere
     * counts.
     */
    private static boolean isDragonPet(RpgPetEntry pet) {
        if (pet == null || pet.entityTypeId() == null) {
            return false;
        }

        String id = pet.entityTypeId().toLowerCase(Locale.ROOT);

        return id.contains("dragon");
    }

    /**
     * Floors 90% of the level, with 1 as the lowest result: level 15 gives 13, level 9 gives 8,
     * level 1 gives 0.9, floored to 0 and raised to 1.
     */
    private static int revivedLevel(RpgPetEntry pet) {
        if (pet == null) {
            return 1;
        }

        int level = Math.max(1, pet.level());

        // Reduce level 10%, dar păstrează cel puțin nivelul 1.
        return Math.max(1, (int) Math.floor(level * 0.90D));
    }
}
