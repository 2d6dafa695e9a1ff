/*
 * Turns damage on RPG-tagged mobs into player rewards. A damage listener keeps a per-mob ledger of
 * total damage and of damage credited to players, resolving credit from the attacker, the direct
 * source or recent credit held by CombatCreditTracker. On death the ledger decides who is paid: a
 * lone credited killer, a fallback credited player when players dealt under 80% of the damage, or
 * every nearby damager plus their nearby party members. Each paid player gets vigor and scaled XP,
 * then one set of item, gem, currency and material drops is rolled from the paid players' average
 * vigor.
 */
package quarito.events;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_8111;

import quarito.anticheat.FarmPunishService;
import quarito.combat.BurnDamageTracker;
import quarito.combat.CombatCreditTracker;
import quarito.combat.DotDamageContext;
import quarito.economy.CurrencyDropService;
import quarito.economy.MoneyWithdrawDropService;
import quarito.items.config.ItemsConfigModels;
import quarito.items.config.ItemsConfigStore;
import quarito.items.gems.GemDropCountService;
import quarito.items.gems.GemDropSelector;
import quarito.items.gems.GemRollService;
import quarito.items.materials.MaterialDropService;
import quarito.items.materials.MaterialLevelApplyService;
import quarito.items.nbt.GemNbt;
import quarito.items.roll.ItemBaseTierSelector;
import quarito.items.roll.ItemDropCountService;
import quarito.items.roll.ItemLevelDropService;
import quarito.items.roll.ItemRarityRollService;
import quarito.items.roll.ItemRollService;
import quarito.leveling.XpRewards;
import quarito.mob.MobRarity;
import quarito.mob.MobRarityService;
import quarito.mob.MobRpgDataStore;
import quarito.mount.RpgPetService;
import quarito.party.PartyData;
import quarito.party.PartyService;
import quarito.tags.ModTags;
import quarito.vigor.VigorService;

/**
 * Combat rewards event segment:
 * - track damage ledger per mob
 * - handle death rewards (XP/vigor/items/currency/etc.)
 */
public final class CombatRewardsEvents {

    /**
     * Players must have dealt at least this share of the mob's recorded damage to share rewards;
     * e.g. 70 of 100 damage gives 0.70 and falls back to a single credited player.
     */
    private static final float MIN_PLAYERS_RATIO = 0.80f;
    /**
     * Block radius a damager or fallback player must be within, measured from the mob's death
     * position.
     */
    private static final double PARTY_RADIUS = 32.0;

    private CombatRewardsEvents() {
    }

    /**
     * Damage ledgers keyed by mob UUID; the outer map is concurrent while each ledger's inner map
     * is a plain HashMap. Entries leave on unload or in the death handler for non-player mobs.
     */
    private static final Map<UUID, DamageLedger> LEDGERS = new ConcurrentHashMap<>();

    public static void register() {
        // Unloaded living entities drop their ledger and credit and burn tracking, so entries are
        // not kept for mobs that never die here.
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, world) -> {
            if (entity instanceof class_1309 living) {
                LEDGERS.remove(living.method_5667());
                CombatCreditTracker.clear(living);
                BurnDamageTracker.clear(living);
            }
        });

        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, baseDamageTaken, damageTaken, blocked) -> {
            // Only server worlds are tracked, and zero or negative damage adds nothing.
            if (!(entity.method_37908() instanceof class_3218 world)) return;

            if (damageTaken <= 0.0f) return;

            // The ledger is created and its total grows for any damaged living entity, even when
            // no player is credited, so the total also reflects non-player damage.
            var ledger = LEDGERS.computeIfAbsent(entity.method_5667(), id -> new DamageLedger());
            ledger.totalDamageTaken += damageTaken;

            // Credit falls back to recent combat credit when the source names no player;
            // uncredited hits count only toward the total. The resolved player is remembered so
            // later untraceable hits can still be credited.
            UUID playerUuid = resolveRewardPlayerUuid(world, entity, source);
            if (playerUuid == null) {
                playerUuid = CombatCreditTracker.resolveRecentCredit(entity);
            }
            if (playerUuid == null) return;
            CombatCreditTracker.rememberPlayerUuid(entity, playerUuid);

            float prev = ledger.damageByPlayer.getOrDefault(playerUuid, 0.0f);
            ledger.damageByPlayer.put(playerUuid, prev + damageTaken);
        });

        ServerLivingEntityEvents.AFTER_DEATH.register((dead, source) -> {
            if (!(dead.method_37908() instanceof class_3218 world)) return;

            // Player deaths only reset that player's vigor and earn no rewards.
            if (dead instanceof class_3222 player) {
                VigorService.reset(player);
                return;
            }
            // class_1646 deaths and mobs outside all three RPG tags grant nothing; their tracking
            // is discarded.
            if (dead instanceof class_1646) {
                LEDGERS.remove(dead.method_5667());
                CombatCreditTracker.clear(dead);
                BurnDamageTracker.clear(dead);
                return;
            }

            class_1299<?> type = dead.method_5864();
            if (!type.method_20210(ModTags.RPG_WHITELIST)
                    && !type.method_20210(ModTags.RPG_ELITE)
                    && !type.method_20210(ModTags.RPG_BOSS)) {
                LEDGERS.remove(dead.method_5667());
                CombatCreditTracker.clear(dead);
                BurnDamageTracker.clear(dead);
                return;
            }

            // The ledger is removed before any reward branch, so every later return leaves no
            // ledger behind.
            var ledger = LEDGERS.remove(dead.method_5667());
            UUID deathCredit = resolveRewardPlayerUuid(world, dead, source);
            if (deathCredit == null) {
                deathCredit = CombatCreditTracker.resolveRecentCredit(dead);
            }
            // With no ledger, only the death-credit player is paid, and only if online and not
            // reward-blocked.
            if (ledger == null) {
                UUID killer = deathCredit;
                if (killer == null) return;

                class_3222 p = world.method_8503().method_3760().method_14602(killer);
                if (p == null) return;
                if (FarmPunishService.isRewardBlocked(world, p)) return;

                grantXpSingle(world, dead, p);
                FarmPunishService.onRpgMobKilled(world, dead, java.util.Set.of(p.method_5667()));
                double averageVigor = calculateAverageVigor(List.of(p));
                doAllDrops(world, dead, averageVigor);
                return;
            }

            float total = ledger.totalDamageTaken;
            if (total <= 0.0f) return;

            float playersTotal = 0.0f;
            for (float v : ledger.damageByPlayer.values()) playersTotal += v;
            // Damage was recorded but none was credited to players, so this matches the no-ledger
            // case and pays only the death-credit player.
            if (playersTotal <= 0.0f) {
                UUID killer = deathCredit;
                if (killer == null) return;

                class_3222 p = world.method_8503().method_3760().method_14602(killer);
                if (p == null) return;
                if (FarmPunishService.isRewardBlocked(world, p)) return;

                grantXpSingle(world, dead, p);
                FarmPunishService.onRpgMobKilled(world, dead, java.util.Set.of(p.method_5667()));
                double averageVigor = calculateAverageVigor(List.of(p));
                doAllDrops(world, dead, averageVigor);
                return;
            }

            // Example: total 200 with 170 credited gives 0.85, enough to share; 150 credited gives
            // 0.75, so only the death-credit player may be paid, and drops roll only if that
            // player passed the checks.
            float playersRatio = playersTotal / total;
            if (playersRatio < MIN_PLAYERS_RATIO) {
                class_3222 fallbackPlayer = grantFallbackCreditKill(world, dead, deathCredit);
                if (fallbackPlayer != null) {
                    double averageVigor = calculateAverageVigor(List.of(fallbackPlayer));
                    doAllDrops(world, dead, averageVigor);
                }
                return;
            }

            // Every credited damager is reported, whether online or near, and before any
            // reward-block check.
            var damagers = new java.util.HashSet<UUID>(ledger.damageByPlayer.keySet());
            if (damagers.isEmpty() && deathCredit != null) {
                damagers.add(deathCredit);
            }
            FarmPunishService.onRpgMobKilled(world, dead, damagers);

            var rewarded = new java.util.HashSet<UUID>();
            var rewardedPlayers = new java.util.ArrayList<class_3222>();
            // Each damager must be online and within PARTY_RADIUS; the rewarded set ensures a
            // player who is both a damager and another damager's party member gets XP only once.
            for (var entry : ledger.damageByPlayer.entrySet()) {

                class_3222 damager = world.method_8503().method_3760().method_14602(entry.getKey());
                if (damager == null) continue;
                if (!isNear(dead.method_19538(), damager, PARTY_RADIUS)) continue;

                PartyData party = PartyService.getParty(damager);
                // A solo damager is its own list; otherwise the list is PartyService's nearby
                // members, which are not checked against PARTY_RADIUS here.
                List<class_3222> members = party == null
                        ? List.of(damager)
                        : PartyService.getNearbyPartyMembers(damager);

                // A blocked damager is skipped entirely, so their party members receive nothing
                // through them.
                if (FarmPunishService.isRewardBlocked(world, damager)) continue;

                if (rewarded.add(damager.method_5667())) {
                    grantXpSingle(world, dead, damager);
                    rewardedPlayers.add(damager);
                }
                if (party != null) {
                    for (class_3222 m : members) {
                        // A member is marked rewarded before the block check, so a blocked member
                        // is not retried when reached through another damager.
                        if (!rewarded.add(m.method_5667())) continue;
                        if (FarmPunishService.isRewardBlocked(world, m)) continue;
                        grantXpSingle(world, dead, m);
                        rewardedPlayers.add(m);
                    }
                }
            }

            // Drops need at least one paid player.
            if (rewardedPlayers.isEmpty()) return;

            // The highest credited damage wins; the strict comparison keeps the first entry found
            // on ties, and HashMap order is not fixed.
            UUID topDamager = null;
            float best = -1.0f;
            for (var e : ledger.damageByPlayer.entrySet()) {
                if (e.getValue() > best) {
                    best = e.getValue();
                    topDamager = e.getKey();
                }
            }

            class_3222 topPlayer = topDamager == null ? null : world.method_8503().method_3760().method_14602(topDamager);
            // If the top damager is online and reward-blocked, no drops are rolled, though XP
            // already granted to others stays.
            if (topPlayer != null && FarmPunishService.isRewardBlocked(world, topPlayer)) return;

            // Average vigor of the paid players scales every drop roll; drops are rolled once for
            // the mob, not per player.
            double averageVigor = calculateAverageVigor(rewardedPlayers);
            doAllDrops(world, dead, averageVigor);

            CombatCreditTracker.clear(dead);
            BurnDamageTracker.clear(dead);
        });
    }

    private static boolean isDotOrBurnDamage(class_1282 source) {
        if (source == null) return false;
        if (DotDamageContext.isCustomDot()) return true;
        return source.method_49708(class_8111.field_42350)
                || source.method_49708(class_8111.field_42349)
                || source.method_49708(class_8111.field_42329)
                || source.method_49708(class_8111.field_42337)
                || source.method_49708(class_8111.field_42335)
                || source.method_49708(class_8111.field_42338);
    }

    /**
     * Grants kill vigor from the mob's RPG level and rarity when data exists, then scaled XP in
     * either case.
     */
    private static void grantXpSingle(class_3218 world, class_1309 dead, class_3222 p) {
        var data = MobRpgDataStore.getOrCompute(world, dead);
        if (data != null) {
            VigorService.grantForKill(p, data.level(), data.rarity());
        }
        XpRewards.grantXpForKillScaled(world, dead, p);
    }

    /**
     * Rolls a drop count from the mob's rarity text, level and average vigor, then builds each
     * item on its own: an item level rolled around the base level derived from the mob level, a
     * rarity from the item-rarity config, a base tier matching that item level, then rolled stats.
     * A drop whose tier, registered item id or stack is missing is skipped without a replacement,
     * so fewer items than the count may appear.
     */
    private static void doRpgDrops(class_3218 world, class_1309 dead, MobRpgDataStore.MobRpgData data, double averageVigor) {
        if (data == null) return;

        int mobLevel = data.level();
        String mobRarity = MobRarityService.getRarityText(world, dead);
        int dropCount = ItemDropCountService.rollDropCount(mobRarity, mobLevel, averageVigor, world.method_8409());
        if (dropCount <= 0) return;

        List<ItemsConfigModels.ItemBaseTierDef> tiers = ItemsConfigStore.baseTiers();
        if (tiers == null || tiers.isEmpty()) return;

        for (int i = 0; i < dropCount; i++) {
            int baseIlvl = ItemLevelDropService.baseIlvlFromMobLevel(mobLevel);
            int ilvl = ItemLevelDropService.rollDropIlvl(baseIlvl, world.method_8409());
            // The rarity roll uses a java.util.Random seeded from the world random, so it still
            // advances the world random sequence.
            String itemRarity = ItemRarityRollService.rollItemRarity(
                    ItemsConfigStore.itemRarityDrop(),
                    mobLevel,
                    mobRarity,
                    averageVigor,
                    new java.util.Random(world.method_8409().method_43055())
            );

            ItemsConfigModels.ItemBaseTierDef baseTier = ItemBaseTierSelector.pickRandomByIlvl(tiers, ilvl, world.method_8409());
            if (baseTier == null) continue;

            class_2960 itemId = class_2960.method_60654(baseTier.baseItem());
            if (!class_7923.field_41178.method_10250(itemId)) continue;

            class_1799 stack = new class_1799(class_7923.field_41178.method_10223(itemId));
            if (stack.method_7960()) continue;

            ItemRollService.rollNewItem(
                    stack,
                    ilvl,
                    itemRarity,
                    baseTier,
                    ItemsConfigStore.rarities(),
                    ItemsConfigStore.stats(),
                    world.method_8409()
            );

            spawnDrop(world, dead.method_19538(), stack);
        }
    }

    /**
     * Rolls a gem count, then for each gem picks an id, skips blank or unregistered ids, rolls gem
     * stats from level, rarity and vigor and writes them to the stack before spawning it.
     */
    private static void doGemDrops(class_3218 world, class_1309 dead, int mobLevel, byte mobRarityByte, double averageVigor) {
        int gemCount = GemDropCountService.rollGemDropCount(mobRarityByte, mobLevel, averageVigor, world.method_8409());
        if (gemCount <= 0) return;

        for (int i = 0; i < gemCount; i++) {
            String gemIdStr = GemDropSelector.pickRandomGemId(world.method_8409());
            if (gemIdStr == null || gemIdStr.isBlank()) continue;

            class_2960 gemId = class_2960.method_60654(gemIdStr);
            if (!class_7923.field_41178.method_10250(gemId)) continue;

            class_1799 stack = new class_1799(class_7923.field_41178.method_10223(gemId));
            if (stack.method_7960()) continue;

            GemNbt.GemRoll roll = GemRollService.rollGem(mobLevel, mobRarityByte, averageVigor, world.method_8409());
            GemNbt.write(stack, roll);

            spawnDrop(world, dead.method_19538(), stack);
        }
    }

    /**
     * Converts the rarity byte to its key for the copper roll; zero or negative copper spawns
     * nothing, otherwise coins drop at the death position.
     */
    private static void doCurrencyDrop(class_3218 world, class_1309 dead, int mobLevel, byte mobRarityByte, double averageVigor) {
        String rarityKey = MobRarity.toKey(mobRarityByte);
        long copper = CurrencyDropService.rollCopperDrop(rarityKey, mobLevel, averageVigor, world.method_8409());
        if (copper <= 0L) return;

        MoneyWithdrawDropService.dropCoinsAt(world, dead.method_19538(), copper);
    }

    /**
     * Each rolled material stack gets its level applied from the mob level before it is spawned.
     */
    private static void doMaterialDrops(class_3218 world, class_1309 dead, int mobLevel, byte mobRarityByte, double averageVigor) {
        ItemsConfigModels.MaterialsDropConfig cfg = ItemsConfigStore.materialsDrop();
        List<class_1799> stacks = MaterialDropService.rollDrops(cfg, mobLevel, mobRarityByte, averageVigor, world.method_8409());
        if (stacks.isEmpty()) return;

        for (class_1799 stack : stacks) {
            MaterialLevelApplyService.applyFromLevel(mobLevel, stack);
            spawnDrop(world, dead.method_19538(), stack);
        }
    }

    /**
     * Without RPG data for the mob nothing drops. The four rollers share the world random, so
     * their order changes the values each one draws.
     */
    private static void doAllDrops(class_3218 world, class_1309 dead, double averageVigor) {
        MobRpgDataStore.MobRpgData data = MobRpgDataStore.getOrCompute(world, dead);
        if (data == null) return;

        doRpgDrops(world, dead, data, averageVigor);
        doGemDrops(world, dead, data.level(), data.rarity(), averageVigor);
        doCurrencyDrop(world, dead, data.level(), data.rarity(), averageVigor);
        doMaterialDrops(world, dead, data.level(), data.rarity(), averageVigor);
    }

    private static void spawnDrop(class_3218 world, class_243 pos, class_1799 stack) {
        if (stack.method_7960()) return;
        // Spawns the stack a quarter block above the position, with the default pickup delay.
        class_1542 itemEntity = new class_1542(world, pos.field_1352, pos.field_1351 + 0.25, pos.field_1350, stack);
        itemEntity.method_6988();
        world.method_8649(itemEntity);
    }

    /**
     * Compares squared distances to avoid a square root; e.g. dx 20, dy 0, dz 25 gives 1025, just
     * over 1024 for radius 32, so the player is out of range.
     */
    private static boolean isNear(class_243 pos, class_3222 p, double radius) {
        double dx = p.method_23317() - pos.field_1352;
        double dy = p.method_23318() - pos.field_1351;
        double dz = p.method_23321() - pos.field_1350;
        return dx * dx + dy * dy + dz * dz <= radius * radius;
    }

    /**
     * Mean of visual vigor over non-null players; e.g. 10 and 20 give 15. Empty, null or all-null
     * input gives 0.
     */
    private static double calculateAverageVigor(Collection<class_3222> players) {
        if (players == null || players.isEmpty()) return 0.0;

        double total = 0.0;
        int count = 0;
        for (class_3222 player : players) {
            if (player == null) continue;
            total += VigorService.getVisualVigor(player);
            count++;
        }
        if (count <= 0) return 0.0;
        return total / count;
    }

    /**
     * Pays the credited player only if online, within PARTY_RADIUS and not reward-blocked, and
     * reports the kill. It returns that player so the caller can roll drops, or null when any
     * check fails.
     */
    private static class_3222 grantFallbackCreditKill(class_3218 world, class_1309 dead, UUID creditedUuid) {
        if (creditedUuid == null) return null;

        class_3222 player = world.method_8503().method_3760().method_14602(creditedUuid);
        if (player == null) return null;
        if (!isNear(dead.method_19538(), player, PARTY_RADIUS)) return null;
        if (FarmPunishService.isRewardBlocked(world, player)) return null;

        grantXpSingle(world, dead, player);
        FarmPunishService.onRpgMobKilled(world, dead, java.util.Set.of(player.method_5667()));
        return player;
    }

    /**
     * Credit comes from the attacker first, then the direct source entity, then recent credit on
     * the target; whichever entity produced the credit is remembered on the target.
     */
    private static UUID resolveRewardPlayerUuid(class_3218 world, class_1309 target, class_1282 source) {
        if (world == null || target == null || source == null) return null;

        UUID attackerCredit = CombatCreditTracker.resolveRewardPlayerUuid(world, source.method_5529());
        if (attackerCredit != null) {
            CombatCreditTracker.remember(target, source.method_5529());
            return attackerCredit;
        }

        UUID sourceCredit = CombatCreditTracker.resolveRewardPlayerUuid(world, source.method_5526());
        if (sourceCredit != null) {
            CombatCreditTracker.remember(target, source.method_5526());
            return sourceCredit;
        }

        return CombatCreditTracker.resolveRecentCredit(target);
    }

    private static UUID resolvePetOwnerUuid(class_3218 world, class_1297 entity) {
        if (world == null || entity == null) return null;
        return RpgPetService.resolveOnlinePetOwner(world.method_8503(), entity)
                .map(class_1297::method_5667)
                .orElse(null);
    }

    /**
     * totalDamageTaken sums all positive damage the mob took, while damageByPlayer sums only
     * damage credited to a player, so the player share never exceeds 1.
     */
    private static final class DamageLedger {
        float totalDamageTaken = 0.0f;
        final Map<UUID, Float> damageByPlayer = new HashMap<>();
    }
}
