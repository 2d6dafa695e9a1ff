/*
 * Keeps a saved, per-chunk record of where tagged static boss and elite mobs stand and where they
 * died, and answers which recorded level covers a block position. register() hooks three server
 * events: a successful data pack reload empties SEEN, entity load feeds registerAnchor, and death
 * feeds markCleared. Both writers fetch the one BossAnchorState through getState, append to a list
 * under the packed chunk key of the mob's position, and mark the state changed. findBestAnchorNear
 * and findBestClearedNear scan the chunk columns around a position and pick the highest level
 * whose sphere contains it. fromNbt and method_75 load and save the two maps with matching tag
 * names.
 */
package quarito.zone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_18;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;
import net.minecraft.class_4284;
import net.minecraft.class_7225;

import quarito.mob.MobRpgDataStore;
import quarito.tags.ModTags;

/**
 * Persists zone anchors for RPG *static* bosses/elites.
 *
 * Active anchors are recorded when such a mob loads.
 * Cleared anchors are recorded when such a mob dies.
 */
public final class BossAnchorService {
    private BossAnchorService() {}

    /**
     * Name of the saved entry in the overworld's data storage; a different name reads a different
     * entry, which starts empty.
     */
    private static final String KEY = "quarito_boss_anchors_v3";

    /**
     * Radius in blocks given to every anchor the event handlers record; it stays within the
     * 64-block search margin used by the finders, so any such anchor whose sphere reaches a
     * position sits in a scanned chunk column.
     */
    private static final int DEFAULT_RADIUS = 32;

    /**
     * Ties the state class to its two constructors: BossAnchorState::new when no saved entry
     * exists and fromNbt when one is read back.
     */
    private static final class_18.class_8645<BossAnchorState> TYPE =
            new class_18.class_8645<>(BossAnchorState::new, BossAnchorService::fromNbt, class_4284.field_19212);

    /**
     * Active anchor; record equality over all four components is what registerAnchor uses to drop
     * duplicates.
     */
    public record Anchor(class_2338 pos, int level, int radius, String rarityKey) {}

    /**
     * A cleared anchor is a location where a static boss/elite has been defeated.
     *
     * @param expiresAt world time in ticks when this cleared anchor should expire. 0 = never expire.
     */
    public record Cleared(class_2338 pos, int level, int radius, String rarityKey, long expiresAt) {}

    /**
     * Lookup result; level 0 with a null rarity means nothing matched, which is what the finders
     * return when no candidate has a positive level.
     */
    public record Hit(int level, String rarityKey) {
        public static Hit none() { return new Hit(0, null); }
    }

    // UUIDs of mobs whose anchor has already been recorded.
    private static final java.util.Set<java.util.UUID> SEEN =
            java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /**
     * Calling this twice registers every handler twice, and each death would then append two
     * Cleared entries.
     */
    public static void register() {
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.register((server, resourceManager, success) -> {
            // A failed reload keeps SEEN unchanged. After a clear, a mob that loads again is
            // recorded again unless an identical Anchor is already saved.
            if (!success) return;
            // Forget recorded mobs after a successful datapack/tag reload.
            SEEN.clear();
        });

        // Record static boss/elite anchors as soon as the entity loads.
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // Only server worlds carry the saved state, so loads in any other world stop here.
            if (!(world instanceof class_3218 sw)) return;
            if (!(entity instanceof class_1309 living)) return;

            class_1299<?> type = living.method_5864();
            boolean isStaticBoss = type.method_20210(ModTags.RPG_STATIC_BOSS);
            boolean isStaticElite = type.method_20210(ModTags.RPG_STATIC_ELITE);
            // When a type carries both tags, the Boss flag wins in the rarity chosen below.
            if (!isStaticBoss && !isStaticElite) return;

            // Record a single time per mob instance -- only on load
            UUID id = living.method_5667();
            // Set.add returns false for an id already present, so loading the same chunk again
            // does not re-append; the id is added before the data check, so a mob whose data comes
            // back null is not tried again until SEEN is cleared or drops the entry.
            if (!SEEN.add(id)) return;

            // Make sure the static boss/elite has its RPG data (level) computed
            MobRpgDataStore.MobRpgData data = MobRpgDataStore.getOrCompute(sw, living);
            if (data == null) return;

            // Clamping to 1 keeps registerAnchor's level > 0 guard from discarding the anchor: a
            // computed level of 0 or -3 is stored as 1.
            int lvl = Math.max(1, data.level());
            int radius = DEFAULT_RADIUS;
            String rarityKey = isStaticBoss ? "Boss" : "Elite";

            // The anchor centre is the mob's block position at load time; later movement is not
            // tracked.
            registerAnchor(sw, living.method_24515(), lvl, radius, rarityKey);
        });

        // No SEEN check here: every death of a tagged mob in a server world appends one Cleared
        // entry, and markCleared does not merge repeats at the same spot.
        ServerLivingEntityEvents.AFTER_DEATH.register((dead, source) -> {
            class_1937 w = dead.method_37908();
            if (!(w instanceof class_3218 sw)) return;

            class_1299<?> type = dead.method_5864();
            boolean isStaticBoss = type.method_20210(ModTags.RPG_STATIC_BOSS);
            boolean isStaticElite = type.method_20210(ModTags.RPG_STATIC_ELITE);
            if (!isStaticBoss && !isStaticElite) return;

            MobRpgDataStore.MobRpgData data = MobRpgDataStore.getOrCompute(sw, dead);
            // A null result skips the record, so that death leaves no Cleared entry.
            if (data == null) return;

            int lvl = Math.max(1, data.level());
            int radius = DEFAULT_RADIUS;

            String rarityKey = isStaticBoss ? "Boss" : "Elite";
            markCleared(sw, dead.method_24515(), lvl, radius, rarityKey);
        });
    }

    /**
     * Appends unless an identical anchor is already saved, so a mob loaded again after a restart or
     * a chunk reload is kept once; anchors that differ at one position are all kept.
     */
    public static void registerAnchor(class_3218 world, class_2338 pos, int level, int radius, String rarityKey) {
        // Non-positive level or radius is rejected, which is why the event handlers clamp level to
        // at least 1.
        if (world == null || pos == null) return;
        if (level <= 0 || radius <= 0) return;

        // safeKey normalises the rarity before it enters the record, so the duplicate check
        // compares normalised keys.
        String rk = RpgRarity.safeKey(rarityKey);

        // The server's overworld state is used whatever world was passed in, so every world writes
        // into one shared store.
        BossAnchorState st = getState(world.method_8503());
        class_1923 cp = new class_1923(pos);
        // Packs chunk x and z into one long; the finders rebuild the same key from block x and z
        // shifted right by 4.
        long chunkKey = class_1923.method_8331(cp.field_9181, cp.field_9180);

        List<Anchor> anchors = st.anchorsByChunk.computeIfAbsent(chunkKey, k -> new ArrayList<>());
        Anchor anchor = new Anchor(pos, level, radius, rk);
        // Example: an anchor at (10, 64, 10), level 5, radius 32, Boss, loaded twice is kept once,
        // but the same spot at level 6 adds a second entry.
        if (anchors.contains(anchor)) return;
        anchors.add(anchor);
        // Marks the state changed so the new entry is written on the next save; the duplicate path
        // returns before this since nothing changed.
        st.method_80();
    }

    /**
     * Same validation and keying as registerAnchor, but with no duplicate check, so each call
     * grows the list by one entry.
     */
    public static void markCleared(class_3218 world, class_2338 pos, int level, int radius, String rarityKey) {
        if (world == null || pos == null) return;
        if (level <= 0 || radius <= 0) return;

        String rk = RpgRarity.safeKey(rarityKey);

        BossAnchorState st = getState(world.method_8503());
        class_1923 cp = new class_1923(pos);
        long chunkKey = class_1923.method_8331(cp.field_9181, cp.field_9180);

        // Entries from this path always carry expiresAt 0; nonzero values can only come from saved
        // data read in fromNbt.
        st.clearedByChunk
                .computeIfAbsent(chunkKey, k -> new ArrayList<>())
                .add(new Cleared(pos, level, radius, rk, 0));
        st.method_80();
    }

    /**
     * Find the highest-level cleared anchor near {@code pos}.
     */
    public static Hit findBestClearedNear(class_3218 world, class_2338 pos) {
        if (world == null || pos == null) return Hit.none();

        BossAnchorState st = getState(world.method_8503());

        int bestLevel = 0;
        String bestRarity = null;

        // Scan margin of 64 blocks each side: for x = 100 the columns run from (36 >> 4) = 2 to
        // (164 >> 4) = 10, nine columns, and likewise on z, giving 81 keys; the arithmetic shift
        // floors, so x = -65 gives column -5.
        int searchBlocks = 64;
        int minCx = (pos.method_10263() - searchBlocks) >> 4;
        int maxCx = (pos.method_10263() + searchBlocks) >> 4;
        int minCz = (pos.method_10260() - searchBlocks) >> 4;
        int maxCz = (pos.method_10260() + searchBlocks) >> 4;

        // World time in ticks, compared against each entry's expiresAt.
        final long now = world.method_8510();

        for (int cx = minCx; cx <= maxCx; cx++) {
            for (int cz = minCz; cz <= maxCz; cz++) {
                long key = class_1923.method_8331(cx, cz);
                List<Cleared> list = st.clearedByChunk.get(key);
                if (list == null || list.isEmpty()) continue;

                for (Cleared c : list) {
                    if (c == null) continue;
                    // expiresAt 0 never expires; otherwise an entry still counts on the tick equal
                    // to expiresAt and is skipped after it.
                    if (c.expiresAt() > 0 && now > c.expiresAt()) continue;
                    if (!isInside(pos, c.pos(), c.radius())) continue;

                    // Only a strictly greater level replaces the best, so among equal levels the
                    // first met in scan order (x column, then z column, then list order) is kept,
                    // except that a Boss key replaces a non-Boss one.
                    if (c.level() > bestLevel) {
                        bestLevel = c.level();
                        bestRarity = c.rarityKey();
                    } else if (c.level() == bestLevel && RpgRarity.isBoss(c.rarityKey()) && !RpgRarity.isBoss(bestRarity)) {
                        // tie-break: prefer explicit Boss
                        bestRarity = c.rarityKey();
                    }
                }
            }
        }

        // bestLevel stays 0 when nothing matched or every match had level 0 or less, which saved
        // data can hold since fromNbt does not clamp levels.
        if (bestLevel <= 0) return Hit.none();
        return new Hit(bestLevel, bestRarity);
    }

    /**
     * Same scan, margin and tie-break as findBestClearedNear, over active anchors and with no
     * expiry check because Anchor has no expiry.
     */
    public static Hit findBestAnchorNear(class_3218 world, class_2338 pos) {
        if (world == null || pos == null) return Hit.none();

        BossAnchorState st = getState(world.method_8503());

        int bestLevel = 0;
        String bestRarity = null;

        int searchBlocks = 64;
        int minCx = (pos.method_10263() - searchBlocks) >> 4;
        int maxCx = (pos.method_10263() + searchBlocks) >> 4;
        int minCz = (pos.method_10260() - searchBlocks) >> 4;
        int maxCz = (pos.method_10260() + searchBlocks) >> 4;

        for (int cx = minCx; cx <= maxCx; cx++) {
            for (int cz = minCz; cz <= maxCz; cz++) {
                long key = class_1923.method_8331(cx, cz);
                List<Anchor> list = st.anchorsByChunk.get(key);
                if (list == null || list.isEmpty()) continue;

                for (Anchor a : list) {
                    if (a == null) continue;
                    if (!isInside(pos, a.pos(), a.radius())) continue;

                    if (a.level() > bestLevel) {
                        bestLevel = a.level();
                        bestRarity = a.rarityKey();
                    } else if (a.level() == bestLevel && RpgRarity.isBoss(a.rarityKey()) && !RpgRarity.isBoss(bestRarity)) {
                        // tie-break: prefer explicit Boss
                        bestRarity = a.rarityKey();
                    }
                }
            }
        }

        if (bestLevel <= 0) return Hit.none();
        return new Hit(bestLevel, bestRarity);
    }

    /**
     * Inclusive sphere test on squared distances, so no square root is needed: with radius 32 an
     * offset of (20, 0, 24) gives 400 + 576 = 976 <= 1024 and counts as inside; the vertical
     * offset weighs the same as the horizontal ones.
     */
    private static boolean isInside(class_2338 p, class_2338 center, int radius) {
        int dx = p.method_10263() - center.method_10263();
        int dy = p.method_10264() - center.method_10264();
        int dz = p.method_10260() - center.method_10260();
        return (dx * dx + dy * dy + dz * dz) <= (radius * radius);
    }

    /**
     * Reads from the overworld's saved-data storage whichever world the caller used, creating or
     * loading the state on first access; throws if the server returns no overworld.
     */
    private static BossAnchorState getState(net.minecraft.server.MinecraftServer server) {
        class_3218 world = server.method_3847(class_1937.field_25179);
        if (world == null) throw new IllegalStateException("Overworld is null");
        return world.method_17983().method_17924(TYPE, KEY);
    }

    /**
     * Rebuilds both maps from the lists method_75 writes; tag type 10 selects compounds, 8 strings
     * and 4 longs, so a missing or differently typed 't' falls back to Elite and a missing 'e' to
     * 0, which never expires.
     */
    private static BossAnchorState fromNbt(class_2487 nbt, class_7225.class_7874 lookup) {
        BossAnchorState s = new BossAnchorState();

        var chunks = nbt.method_10554("chunks", 10);
        for (int i = 0; i < chunks.size(); i++) {
            var row = chunks.method_10602(i);
            long key = row.method_10537("k");
            var list = row.method_10554("a", 10);
            // Rows with empty lists are skipped, so the maps never receive an empty list from
            // loading.
            if (list.isEmpty()) continue;

            ArrayList<Anchor> out = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                var a = list.method_10602(j);
                int x = a.method_10550("x");
                int y = a.method_10550("y");
                int z = a.method_10550("z");
                int lvl = a.method_10550("l");
                int rad = a.method_10550("r");
                String rk = a.method_10573("t", 8) ? a.method_10558("t") : "Elite";
                // Levels and radii are taken as stored; a level of 0 or below loads but never wins
                // a lookup, since the finders require a level above 0.
                out.add(new Anchor(new class_2338(x, y, z), lvl, rad, RpgRarity.safeKey(rk)));
            }
            s.anchorsByChunk.put(key, out);
        }

        var clearedChunks = nbt.method_10554("cleared_chunks", 10);
        for (int i = 0; i < clearedChunks.size(); i++) {
            var row = clearedChunks.method_10602(i);
            long key = row.method_10537("k");
            var list = row.method_10554("c", 10);
            if (list.isEmpty()) continue;

            ArrayList<Cleared> out = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                var c = list.method_10602(j);
                int x = c.method_10550("x");
                int y = c.method_10550("y");
                int z = c.method_10550("z");
                int lvl = c.method_10550("l");
                int rad = c.method_10550("r");
                String rk = c.method_10573("t", 8) ? c.method_10558("t") : "Elite";
                // 'e' exists only on cleared entries; active anchor rows never store it.
                long exp = c.method_10573("e", 4) ? c.method_10537("e") : 0;
                out.add(new Cleared(new class_2338(x, y, z), lvl, rad, RpgRarity.safeKey(rk), exp));
            }
            s.clearedByChunk.put(key, out);
        }

        return s;
    }

    /**
     * Saved-data holder whose maps are keyed by packed chunk coordinate and mutated directly by
     * registerAnchor and markCleared, which must mark it changed afterwards for the change to
     * reach disk.
     */
    public static final class BossAnchorState extends class_18 {
        final Map<Long, List<Anchor>> anchorsByChunk = new HashMap<>();
        final Map<Long, List<Cleared>> clearedByChunk = new HashMap<>();

        /**
         * Writes each map as a list of rows holding 'k' plus an 'a' or 'c' entry list, skipping
         * empty lists and null entries; values are clamped on the way out (level at least 0,
         * radius at least 1, expiresAt at least 0) and a null rarity is written as Elite, matching
         * fromNbt's fallback.
         */
        @Override
        public class_2487 method_75(class_2487 nbt, class_7225.class_7874 lookup) {
            // Active anchors
            class_2499 chunks = new class_2499();
            for (var e : anchorsByChunk.entrySet()) {
                var listIn = e.getValue();
                if (listIn == null || listIn.isEmpty()) continue;

                class_2487 row = new class_2487();
                row.method_10544("k", e.getKey());
                class_2499 list = new class_2499();
                for (var a : listIn) {
                    if (a == null) continue;
                    class_2487 an = new class_2487();
                    an.method_10569("x", a.pos().method_10263());
                    an.method_10569("y", a.pos().method_10264());
                    an.method_10569("z", a.pos().method_10260());
                    an.method_10569("l", Math.max(0, a.level()));
                    an.method_10569("r", Math.max(1, a.radius()));
                    an.method_10582("t", a.rarityKey() == null ? "Elite" : a.rarityKey());
                    list.add(an);
                }
                row.method_10566("a", list);
                chunks.add(row);
            }
            nbt.method_10566("chunks", chunks);

            // Cleared anchors
            class_2499 clearedChunks = new class_2499();
            for (var e : clearedByChunk.entrySet()) {
                var listIn = e.getValue();
                if (listIn == null || listIn.isEmpty()) continue;

                class_2487 row = new class_2487();
                row.method_10544("k", e.getKey());
                class_2499 list = new class_2499();
                for (var c : listIn) {
                    if (c == null) continue;
                    class_2487 cn = new class_2487();
                    cn.method_10569("x", c.pos().method_10263());
                    cn.method_10569("y", c.pos().method_10264());
                    cn.method_10569("z", c.pos().method_10260());
                    cn.method_10569("l", Math.max(0, c.level()));
                    cn.method_10569("r", Math.max(1, c.radius()));
                    cn.method_10582("t", c.rarityKey() == null ? "Elite" : c.rarityKey());
                    cn.method_10544("e", Math.max(0, c.expiresAt()));
                    list.add(cn);
                }
                row.method_10566("c", list);
                clearedChunks.add(row);
            }
            nbt.method_10566("cleared_chunks", clearedChunks);

            return nbt;
        }
    }
}
