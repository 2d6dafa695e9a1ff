package quarito.zone;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1263;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2621;
import net.minecraft.class_2646;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3719;
import net.minecraft.class_7923;

import quarito.items.materials.MaterialLevelApplyService;
import quarito.items.materials.MaterialLevelMergeService;

public final class RpgChestService {

    // === Rarity weights (80/17/3) ===
    private static final double NORMAL_CUTOFF = 0.80;
    /**
     * Cumulative cutoffs. A roll below 0.80 is Normal (80%), from 0.80 to below 0.97 is Magic
     * (17%), and the rest is Rare (3%).
     */
    private static final double MAGIC_CUTOFF  = 0.97;

    private static final boolean DEBUG_CHEST = false;

    private RpgChestService() {}

    /**
     * A level and rarity key pair, written to chest state once and only upgraded before rewards
     * are given.
     */
    private static final class Seal {
        final int level;
        final String rarityKey;

        Seal(int level, String rarityKey) {
            this.level = level;
            this.rarityKey = rarityKey;
        }
    }

    /**
     * UNKNOWN makes sealing defer until a later interaction and makes activation accept either
     * vault key.
     */
    private enum VaultKind {
        NORMAL,
        OMINOUS,
        UNKNOWN
    }

    /**
     * Main entry:
     * - Seals level+rarity ONCE
     * - Applies scaled MATERIAL tier onto items already inside THIS container (once)
     * - Rolls item + currency rewards (unless excluded)
     * - Inserts rewards into container inventory correctly (merge/stack/fill)
     */
    public static void sealAndRewardIfNeeded(class_3218 sw, class_2338 pos, class_3222 player) {
        // Every failure is printed and swallowed. If it happens before setBonusDone, the container
        // stays unrewarded and the next interaction runs again.
        try {
            if (sw == null || pos == null || player == null) return;

            class_2586 be = sw.method_8321(pos);
            if (be == null) return;

            class_1263 inv = (be instanceof class_1263 inventory) ? inventory : null;
            class_2621 lootBe = (be instanceof class_2621 lootable) ? lootable : null;

            // Read current state
            RpgChestStateService.ChestData cd = RpgChestStateService.get(sw, pos);

            // Respect exclusion
            if (cd != null && cd.excluded()) return;

            // Determine lootTableId (best effort)
            class_2960 lootId = getLootTableId(sw, be);

            // ==========================================================
            // 0) Only handle RPG containers
            // ==========================================================
            if (!isSupportedRpgContainer(sw, pos, be)) return;

            boolean isVault = isVaultBlockEntity(be);
            // The kind is resolved only for vaults. Other containers keep UNKNOWN and use the
            // loot-id rules instead.
            VaultKind vaultKind = isVault ? resolveVaultKind(sw, be, lootId) : VaultKind.UNKNOWN;

            // Vaults must be loot-aware. If the kind cannot be resolved,
            // defer silently and try again on the next interaction instead of guessing.
            if (isVault && vaultKind == VaultKind.UNKNOWN) return;

            // Vanilla chests often roll loot lazily on first open. Force it BEFORE
            // we touch the inventory, so our rewards are not merged into an empty chest.
            if (!isVault && lootBe != null) {
                // All five attempts run in order, not just until one succeeds. A missing method or
                // a failed call is swallowed by tryInvokeReflect.
                ensureVanillaLootGenerated(lootBe, player);
                class_2960 refreshedLootId = getLootTableId(sw, be);
                // Keeps the earlier loot id when the refreshed lookup returns null.
                if (refreshedLootId != null) lootId = refreshedLootId;
            }

            // Re-read state after forcing generation.
            cd = RpgChestStateService.get(sw, pos);
            if (cd != null && cd.excluded()) return;

            // Only a container with no state record and no vault gets here. Village chests get a
            // permanent excluded flag. An unidentified loot table stores nothing, so the next
            // interaction tries again.
            if (cd == null && !isVault) {
                // Village chests stay vanilla.
                // Mark them as excluded so every future interaction skips the RPG treatment.
                if (lootId != null && isVillageChestLoot(lootId)) {
                    RpgChestStateService.setExcluded(sw, pos, true);
                    return;
                }
                if (lootId == null) {
                    // Could not identify the loot table yet; leave the container untouched.
                    return;
                }
            }

            // Read sealed + bonus
            boolean bonusDone = (cd != null && cd.bonusDone());
            int sealedLvl = (cd != null) ? cd.level() : 0;
            String sealedRarity = (cd != null) ? cd.rarityKey() : null;

            // ==========================================================
            // 1) Seal (vault/special rules OR boss-zone relevance)
            //    If not sealed yet -> seal once.
            //    If sealed already -> only UPGRADE if desired is better
            //      AND upgrade is allowed only if contents haven't been rewarded yet.
            // ==========================================================
            Seal desired = isVault
                    ? computeDesiredVaultSeal(sw, pos, vaultKind)
                    : computeDesiredSeal(sw, pos, lootId);
            // Only computeDesiredVaultSeal returns null, for a kind other than NORMAL or OMINOUS.
            if (desired == null) return;

            // A level of 0 or less, or a null or blank rarity, counts as unsealed. A missing state
            // record gives level 0, so it lands here.
            if (sealedLvl <= 0 || sealedRarity == null || sealedRarity.isBlank()) {
                // First seal
                RpgChestStateService.setSeal(sw, pos, desired.level, desired.rarityKey);
                // The locals follow the new seal so the reward roll uses it.
                sealedLvl = desired.level;
                sealedRarity = desired.rarityKey;
            } else if (!bonusDone) {
                // Not rewarded yet -> allow upgrade if better (e.g. sealed Normal, later Rare)
                Seal best = upgradeIfBetter(sealedLvl, sealedRarity, desired);

                // Compares normalized rarity keys, so a stored key that differs only before
                // normalization does not trigger a rewrite.
                if (best.level != sealedLvl || !RpgRarity.safeKey(best.rarityKey).equals(RpgRarity.safeKey(sealedRarity))) {
                    RpgChestStateService.setSeal(sw, pos, best.level, best.rarityKey);
                    sealedLvl = best.level;
                    sealedRarity = best.rarityKey;
                }
            }

            // Normalize
            int lvl = Math.max(1, sealedLvl);
            String rarity = RpgRarity.safeKey(sealedRarity);

            // ==========================================================
            // 2) Re-read fresh bonusDone (don’t trust old var)
            // ==========================================================
            cd = RpgChestStateService.get(sw, pos);
            // Fresh state is the only guard against rewarding twice. Once bonusDone is set, every
            // later call returns here.
            if (cd != null && cd.bonusDone()) return; // already rewarded once (items+coins)

                // ==========================================================
                // 3) Reward ONCE: apply material tier to existing items + insert rewards
                // ==========================================================
                // A) Upgrade materials on items already in THIS inventory (once)
                if (inv != null) {
                    // Runs before rewards are inserted, so only the items already inside get the
                    // level applied.
                    applyMaterialLevelToInventory(inv, lvl);
                }

            // B) Roll rewards (items + currency) – pass level+rarity
            List<class_1799> extra = RpgChestRewardsService.rollAllRewards(sw, pos,
                    new RpgChestRewardsService.ChestContext(lvl, rarity)
            );

            // C) Put into the SAME inventory (merge/fill)
            List<class_1799> leftovers;
            if (inv != null) {
                int beforeCount = countNonEmpty(inv);

                leftovers = insertAllReturningLeftovers(inv, extra);

                int afterCount = countNonEmpty(inv);
            } else {
                // With no inventory, every rolled reward becomes a leftover and is dropped in the
                // world.
                leftovers = List.copyOf(extra);
            }

            // D) Drop leftovers so rewards never vanish
            for (class_1799 s : leftovers) {
                if (s == null || s.method_7960()) continue;
                class_243 p = pos.method_46558();
                // Each leftover is spawned as a copy at the point given by pos.method_46558().
                class_1542 e = new class_1542(sw, p.field_1352, p.field_1351, p.field_1350, s.method_7972());
                sw.method_8649(e);
            }

            // E) Currency fallback
            RpgChestRewardsService.dropCurrencyFallback(sw, pos, lvl, rarity);

            // F) Mark rewarded (even if inv null / vault / etc.)
            RpgChestStateService.setBonusDone(sw, pos, true);

        } catch (Throwable t) {
            // extremely defensive: never crash interactions
            t.printStackTrace();
        }
    }

    /**
     * Returns true only for containers this RPG system is allowed to modify.
     *
     * - Chests, trapped chests, barrels and vaults are allowed directly.
     * - Other containers are allowed only for vault + ancient city special loot tables.
     */
    public static boolean isSupportedRpgContainer(class_3218 sw, class_2338 pos, class_2586 be) {
        // A null block entity is looked up from pos. Chests, barrels and vaults pass before any
        // loot table is read.
        if (sw == null || pos == null) return false;
        if (be == null) be = sw.method_8321(pos);
        if (be == null) return false;

        // Explicit allow
        if (be instanceof class_2595) return true;
        if (be instanceof class_2646) return true;
        if (be instanceof class_3719) return true;

        // Vaults are matched by block id.
        if (isVaultBlockEntity(be)) return true;

        // Everything else must be loottable based
        class_2960 lootId = getLootTableId(sw, be);
        if (lootId == null) return false;

        // Allow only vault + ancient city special
        return isTrialVaultLoot(lootId)
                || isOminousTrialVaultLoot(lootId)
                || isAncientCitySpecialLoot(lootId);
    }

    /**
     * Matches a block entity whose block is minecraft:vault.
     */
    public static boolean isVaultBlockEntity(class_2586 be) {
        if (be == null) {
            return false;
        }

        // Match by the block's registry id, which is the same in every install.
        return class_7923.field_41175.method_10221(be.method_11010().method_26204()).equals(class_2960.method_60655("minecraft", "vault"));
    }

    /**
     * Returns true only when the player is actually allowed to open/activate the vault.
     * - Trial Chamber Vault loot table -> requires mc:trial_key
     * - Ominous Vault loot table -> requires mc:ominous_trial_key
     * If the loot table cannot be resolved, fall back to the type-specific vault hints,
     * then to "either vault key" only when type is truly unknown.
     */
    public static boolean isValidVaultActivation(class_3218 sw, class_2338 pos, class_3222 player, class_2586 be) {
        if (sw == null || pos == null || player == null || be == null) {
            return false;
        }

        // An empty hand gives a null id, so activation is refused.
        class_2960 heldId = getHeldItemId(player);
        if (heldId == null) {
            return false;
        }

        class_2960 lootId = getLootTableId(sw, be);
        if (lootId != null) {
            if (isTrialVaultLoot(lootId)) {
                return heldId.equals(TRIAL_KEY);
            }
            if (isOminousTrialVaultLoot(lootId)) {
                return heldId.equals(OMINOUS_TRIAL_KEY);
            }
        }

        // Runs even when a loot id exists but is not a vault table. For a block entity that is not
        // a vault this is UNKNOWN, so either key is accepted.
        VaultKind kind = resolveVaultKind(sw, be, lootId);
        if (kind == VaultKind.NORMAL) {
            return heldId.equals(TRIAL_KEY);
        }
        if (kind == VaultKind.OMINOUS) {
            return heldId.equals(OMINOUS_TRIAL_KEY);
        }

        // No loot table reference and no type hint: accept either vault key.
        // Specific modes above already use the exact key match, so this only affects opaque cases.
        return heldId.equals(TRIAL_KEY) || heldId.equals(OMINOUS_TRIAL_KEY);
    }

    public static class_2960 getLootTableId(class_3218 sw, class_2586 be) {
        return LootTableIdResolver.tryGetLootTableId(sw, be);
    }

    public static boolean isTrialVaultLoot(class_2960 id) {
        if (id == null) return false;
        // Only the minecraft namespace counts, and paths must match exactly.
        if (!"minecraft".equals(id.method_12836())) return false;
        String p = id.method_12832();
        if (p == null) return false;

        return p.equals("chests/trial_chambers/reward")
                || p.equals("chests/trial_chambers/reward_common")
                || p.equals("chests/trial_chambers/reward_rare")
                || p.equals("chests/trial_chambers/reward_unique");
    }

    public static boolean isOminousTrialVaultLoot(class_2960 id) {
        if (id == null) {
            return false;
        }
        if (!"minecraft".equals(id.method_12836())) {
            return false;
        }
        String p = id.method_12832();
        if (p == null) {
            return false;
        }
        return p.equals("chests/trial_chambers/reward_ominous")
                || p.equals("chests/trial_chambers/reward_ominous_common")
                || p.equals("chests/trial_chambers/reward_ominous_rare")
                || p.equals("chests/trial_chambers/reward_ominous_unique");
    }

    public static boolean isAncientCitySpecialLoot(class_2960 id) {
        if (id == null) return false;
        if (!"minecraft".equals(id.method_12836())) return false;
        String p = id.method_12832();
        if (p == null) return false;

        // The startsWith check accepts any loot table nested under chests/ancient_city/.
        return p.equals("chests/ancient_city")
                || p.equals("chests/ancient_city_ice_box")
                || p.startsWith("chests/ancient_city/");
    }

    // ------------------------------------------------------------
    // Desired seal rules
    // ------------------------------------------------------------

    private static Seal computeDesiredSeal(class_3218 sw, class_2338 pos, class_2960 lootId) {
        // The zone level is at least 1 for every seal rule.
        int zoneLvl = Math.max(1, ZoneService.getZone(sw, pos).baseZoneLevel);

        // Trial Vault = Magic or Rare
        if (isTrialVaultLoot(lootId)) {
            return new Seal(zoneLvl, rollTrialVaultRarity(sw, pos));
        }

        // Ominous Vault = Magic, Rare or Elite
        if (isOminousTrialVaultLoot(lootId)) {
            return new Seal(zoneLvl, rollOminousVaultRarity(sw, pos));
        }

        // Ancient City special = Rare or Elite
        if (isAncientCitySpecialLoot(lootId)) {
            return new Seal(zoneLvl, rollAncientCityRarity(sw, pos));
        }

        // Normal Vanilla loot: cleared nearby boss anchors override
        BossAnchorService.Hit h = BossAnchorService.findBestClearedNear(sw, pos);
        // A cleared boss anchor replaces the default roll. It applies only when its level is above
        // 0 and its rarity is non-null. The level is the larger of the zone and anchor levels, and
        // the rarity is the anchor's even if lower.
        if (h.level() > 0 && h.rarityKey() != null) {
            int finalLvl = Math.max(zoneLvl, h.level());
            String finalR = RpgRarity.safeKey(h.rarityKey());
            return new Seal(finalLvl, finalR);
        }

        // Default vanilla distribution
        return new Seal(zoneLvl, rollChestRarity(sw, pos));
    }

    private static Seal computeDesiredVaultSeal(class_3218 sw, class_2338 pos, VaultKind kind) {
        int zoneLvl = Math.max(1, ZoneService.getZone(sw, pos).baseZoneLevel);
        if (kind == VaultKind.NORMAL) {
            return new Seal(zoneLvl, rollTrialVaultRarity(sw, pos));
        }
        if (kind == VaultKind.OMINOUS) {
            return new Seal(zoneLvl, rollOminousVaultRarity(sw, pos));
        }
        return null;
    }

    /**
     * Order matters. Exact loot ids are tried first, then a fresh loot id, then reflective text,
     * then NBT text. On the text paths the ominous test runs first, because an ominous path such
     * as "trial_chambers/reward_ominous" also contains "trial_chambers/reward". Any text
     * mentioning "ominous" counts as OMINOUS.
     */
    private static VaultKind resolveVaultKind(class_3218 sw, class_2586 be, class_2960 currentLootId) {
        if (be == null || !isVaultBlockEntity(be)) {
            return VaultKind.UNKNOWN;
        }

        // First try the already-resolved loot id.
        if (isOminousTrialVaultLoot(currentLootId)) {
            return VaultKind.OMINOUS;
        }
        if (isTrialVaultLoot(currentLootId)) {
            return VaultKind.NORMAL;
        }

        // Re-read the live loot id in case it resolves differently now.
        class_2960 refreshedLootId = getLootTableId(sw, be);
        if (isOminousTrialVaultLoot(refreshedLootId)) {
            return VaultKind.OMINOUS;
        }
        if (isTrialVaultLoot(refreshedLootId)) {
            return VaultKind.NORMAL;
        }

        // Look for the raw loot table path through reflection, then NBT, before giving up.
        String reflectiveText = readVaultReflectiveText(be);
        if (!reflectiveText.isBlank()) {
            String lower = reflectiveText.toLowerCase();
            if (lower.contains("reward_ominous") || lower.contains("ominous")) {
                return VaultKind.OMINOUS;
            }
            if (lower.contains("trial_chambers/reward") || lower.contains("reward_common")
                    || lower.contains("reward_rare") || lower.contains("reward_unique")) {
                return VaultKind.NORMAL;
            }
        }

        String nbtText = readBlockEntityNbtText(sw, be);
        if (!nbtText.isBlank()) {
            String lower = nbtText.toLowerCase();
            if (lower.contains("reward_ominous") || lower.contains("ominous")) {
                return VaultKind.OMINOUS;
            }
            if (lower.contains("trial_chambers/reward") || lower.contains("reward_common")
                    || lower.contains("reward_rare") || lower.contains("reward_unique")) {
                return VaultKind.NORMAL;
            }
        }

        return VaultKind.UNKNOWN;
    }

    private static String rollTrialVaultRarity(class_3218 sw, class_2338 pos) {
        // A roll below 0.30 gives Magic (30%), otherwise Rare (70%).
        double roll = deterministicRoll(sw, pos, 20903L);
        if (roll < 0.30) {
            return "Magic";
        }
        return "Rare";
    }

    private static String rollOminousVaultRarity(class_3218 sw, class_2338 pos) {
        // Magic below 0.10 (10%), Rare below 0.70 (60%), Elite for the rest (30%).
        double roll = deterministicRoll(sw, pos, 659909L);
        if (roll < 0.10) {
            return "Magic";
        }
        if (roll < 0.70) {
            return "Rare";
        }
        return "Elite";
    }

    private static String rollAncientCityRarity(class_3218 sw, class_2338 pos) {
        // Rare below 0.40 (40%), Elite for the rest (60%).
        double roll = deterministicRoll(sw, pos, 44055L);
        if (roll < 0.40) {
            return "Rare";
        }
        return "Elite";
    }

    /**
     * Mixes the world seed, each coordinate times its own multiplier, and a per-rule salt. The
     * same world, position and salt always give the same value in [0, 1), so re-evaluating a seal
     * never re-rolls its rarity. The separate salts keep the trial, ominous and ancient city rolls
     * from sharing one draw.
     */
    private static double deterministicRoll(class_3218 sw, class_2338 pos, long salt) {
        long seed = sw.method_8412();
        long mix = seed
                ^ ((long) pos.method_10263() * 73428767L)
                ^ ((long) pos.method_10264() * 912931L)
                ^ ((long) pos.method_10260() * 42317861L)
                ^ salt;
        return new Random(mix).nextDouble();
    }


    // ------------------------------------------------------------
    // Upgrade rules
    // ------------------------------------------------------------

    private static Seal upgradeIfBetter(int sealedLvl, String sealedRarity, Seal desired) {
        // Simple rule: take the max level, and the higher rarity (by rank)
        // You already protect "rewarded == locked" outside.
        int lvl = Math.max(sealedLvl, desired.level);

        String r = pickHigherRarity(sealedRarity, desired.rarityKey);
        return new Seal(lvl, r);
    }

    /**
     * Ties keep a, the already sealed rarity. Normal and unknown keys rank 0. For example, sealed
     * (5, Magic) against desired (3, Rare) becomes (5, Rare).
     */
    private static String pickHigherRarity(String a, String b) {
        String ra = RpgRarity.safeKey(a);
        String rb = RpgRarity.safeKey(b);
        int ia = rarityRank(ra);
        int ib = rarityRank(rb);
        return (ib > ia) ? rb : ra;
    }

    private static int rarityRank(String r) {
        r = RpgRarity.safeKey(r);
        return switch (r) {
            case "Magic" -> 1;
            case "Rare"  -> 2;
            case "Elite" -> 3;
            case "Boss"  -> 4;
            default -> 0;
        };
    }

    // ------------------------------------------------------------
    // Vanilla chest rarity roll (deterministic, stable)
    // Includes NORMAL + MAGIC + RARE
    // ------------------------------------------------------------
    private static boolean isVillageChestLoot(class_2960 lootId) {
        if (lootId == null) {
            return false;
        }
        if (!"minecraft".equals(lootId.method_12836())) {
            return false;
        }
        String path = lootId.method_12832();
        return path != null && path.startsWith("chests/village/");
    }
    /**
     * Uses the same mix as deterministicRoll without a salt; since x ^ 0 == x, this equals
     * deterministicRoll(sw, pos, 0L).
     */
    private static String rollChestRarity(class_3218 sw, class_2338 pos) {
        long seed = sw.method_8412();
        long mix = seed
                ^ (pos.method_10263() * 73428767L)
                ^ (pos.method_10264() * 912931L)
                ^ (pos.method_10260() * 42317861L);

        double roll = new Random(mix).nextDouble();
        if (roll < NORMAL_CUTOFF) return "Normal";
        if (roll < MAGIC_CUTOFF)  return "Magic";
        return "Rare";
    }

    // ------------------------------------------------------------
    // Insert into SAME inventory (merge/stack/fill).
    // Returns leftovers that could not be inserted (drop them!)
    // ------------------------------------------------------------
    private static List<class_1799> insertAllReturningLeftovers(class_1263 inv, List<class_1799> stacks) {
        List<class_1799> leftovers = new ArrayList<>();

        for (class_1799 stack : stacks) {
            if (stack == null || stack.method_7960()) continue;

            // Works on a copy, so the caller's reward list is never changed.
            class_1799 remaining = stack.method_7972();

            // 1) try merge first (stacking)
            remaining = tryMerge(inv, remaining);
            if (!remaining.method_7960()) {
                // 2) then try place into empty slot
                remaining = tryPlaceEmpty(inv, remaining);
            }

            if (!remaining.method_7960()) {
                leftovers.add(remaining.method_7972());
            }
        }

        // Called once after all inserts, not once per slot.
        inv.method_5431();
        return leftovers;
    }

    /**
     * Material-level merging is tried before vanilla stacking on every non-empty slot. The vanilla
     * path fills up to the smaller of the two limits. With a limit of 64 and 60 already in the
     * slot, a stack of 10 moves 4 and keeps 6.
     */
    private static class_1799 tryMerge(class_1263 inv, class_1799 stack) {
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 cur = inv.method_5438(i);
            if (cur.method_7960()) continue;

            // material-level merge first
            if (MaterialLevelMergeService.tryMergeInto(cur, stack)) {
                inv.method_5447(i, cur);
                if (stack.method_7960()) return class_1799.field_8037;
                // The material merge may consume only part of the stack, so scanning continues
                // with the rest.
                continue;
            }

            // vanilla stack merge
            if (class_1799.method_31577(cur, stack)) {
                int max = Math.min(cur.method_7914(), inv.method_5444());
                int space = max - cur.method_7947();
                if (space > 0) {
                    int move = Math.min(space, stack.method_7947());
                    cur.method_7933(move);
                    stack.method_7934(move);
                    inv.method_5447(i, cur);
                    if (stack.method_7960()) return class_1799.field_8037;
                }
            }
        }
        return stack;
    }

    /**
     * The whole remainder goes, as a copy, into the first empty slot.
     */
    private static class_1799 tryPlaceEmpty(class_1263 inv, class_1799 stack) {
        for (int i = 0; i < inv.method_5439(); i++) {
            if (inv.method_5438(i).method_7960()) {
                inv.method_5447(i, stack.method_7972());
                return class_1799.field_8037;
            }
        }
        return stack;
    }
    /**
     * Exact item ids compared against the held item in isValidVaultActivation.
     */
    private static final class_2960 TRIAL_KEY =
            class_2960.method_60655("minecraft", "trial_key");

    private static final class_2960 OMINOUS_TRIAL_KEY =
            class_2960.method_60655("minecraft", "ominous_trial_key");

    private static void ensureVanillaLootGenerated(class_2621 lootBe, class_3222 player) {
        // Try the known loot-generation method names in order and ignore failures.
        tryInvokeAny(lootBe, "checkLootInteraction", new Class<?>[]{class_1657.class}, player);
        tryInvokeAny(lootBe, "checkLootInteraction", new Class<?>[]{class_3222.class}, player);
        tryInvokeAny(lootBe, "generateLoot", new Class<?>[]{class_1657.class}, player);
        tryInvokeAny(lootBe, "generateLoot", new Class<?>[]{class_3222.class}, player);
        tryInvokeAny(lootBe, "generateLoot", new Class<?>[]{});
    }

    /**
     * Public lookup first, which includes inherited public methods, then declared methods of the
     * runtime class at any visibility. A void method also returns null, so its success looks the
     * same as a failure.
     */
    private static Object tryInvokeAny(Object target, String methodName, Class<?>[] paramTypes, Object... args) {
        if (target == null) {
            return null;
        }
        Object out = tryInvokeReflect(target, methodName, true, paramTypes, args);
        if (out != null) {
            return out;
        }
        out = tryInvokeReflect(target, methodName, false, paramTypes, args);
        return out;
    }

    private static Object tryInvokeReflect(Object target, String methodName, boolean publicOnly, Class<?>[] paramTypes, Object... args) {
        try {
            Class<?> c = target.getClass();
            Method m = publicOnly
                    ? c.getMethod(methodName, paramTypes)
                    : c.getDeclaredMethod(methodName, paramTypes);
            // Needed so non-public declared methods can be invoked; any failure returns null.
            m.setAccessible(true);
            return m.invoke(target, args);
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static class_2960 getHeldItemId(class_3222 player) {
        if (player == null) {
            return null;
        }
        class_1799 held = player.method_6047();
        if (held.method_7960()) {
            return null;
        }
        return class_7923.field_41178.method_10221(held.method_7909());
    }

    /**
     * Concatenates the string form of every listed no-arg getter that exists and returns non-null.
     * The result is empty when none do, and the caller skips blank text.
     */
    private static String readVaultReflectiveText(Object target) {
        if (target == null) {
            return "";
        }

        List<String> methodNames = List.of(
                "getConfig",
                "getSharedData",
                "getServerData",
                "getState",
                "getVaultConfig",
                "getData",
                "getLootTable",
                "getLootTableId"
        );

        StringBuilder out = new StringBuilder();
        for (String methodName : methodNames) {
            Object value = tryInvokeReflect(target, methodName, true, new Class<?>[0]);
            if (value == null) {
                value = tryInvokeReflect(target, methodName, false, new Class<?>[0]);
            }
            if (value != null) {
                out.append(value).append(' ');
            }
        }
        return out.toString();
    }

    /**
     * Any failure building or printing the NBT gives an empty string, which resolveVaultKind
     * treats as no hint.
     */
    private static String readBlockEntityNbtText(class_3218 sw, class_2586 be) {
        if (sw == null || be == null) {
            return "";
        }
        try {
            return be.method_38244(sw.method_30349()).toString();
        } catch (Throwable ignored) {
            return "";
        }
    }

    private static String safeId(class_2960 id) {
        return id == null ? "null" : id.toString();
    }

    private static void debug(class_3222 player, String msg) {}

    private static int countNonEmpty(class_1263 inv) {
        int n = 0;
        for (int i = 0; i < inv.method_5439(); i++) {
            if (!inv.method_5438(i).method_7960()) n++;
        }
        return n;
    }
    /**
     * Each stack is written back to its slot after the level is applied, and method_5431 runs once
     * at the end.
     */
    private static void applyMaterialLevelToInventory(class_1263 inv, int level) {
        if (inv == null) return;

        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 s = inv.method_5438(i);
            if (s == null || s.method_7960()) continue;

            MaterialLevelApplyService.applyFromLevel(level, s);
            inv.method_5447(i, s);
        }
        inv.method_5431();
    }

}
