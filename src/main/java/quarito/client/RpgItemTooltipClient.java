/*
 * Decorates item tooltips on the client by registering five tooltip listeners, each of which reads
 * one kind of stack data (material level, waystone, plain sell price, upgrade material or RPG item
 * data, auction enchant) and appends lines only when that data is present. The RPG listener does
 * most of the work: it rewrites the name line, lists level, rarity and refine, then base stats or
 * preview ranges, affixes, sockets and auction value, moves advanced-tooltip lines to the end and
 * greys out broken items. Its helpers find the item's base tier by stored id with a fallback by
 * item level, rate values as a percentage of their configured range, and map tier strings to
 * letters, names and formatting. The last RPG rarity shown is kept in a static field exposed
 * through a public getter. Listeners exist only after register() is called, and each call adds
 * another set.
 */
package quarito.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.OptionalInt;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_5250;
import net.minecraft.class_7923;

import quarito.auction.AuctionRpgPriceService;
import quarito.auction.AuctionTooltipPriceService;
import quarito.auction.AuctionWaystoneNbt;
import quarito.auction.enchant.AuctionEnchantNbt;
import quarito.items.StatDisplayNames;
import quarito.items.config.ItemsConfigModels;
import quarito.items.config.ItemsConfigStore;
import quarito.items.data.ItemRpgData;
import quarito.items.materials.MaterialLevelApplyService;
import quarito.items.nbt.ItemPreviewNbt;
import quarito.items.nbt.ItemRpgNbt;
import quarito.items.nbt.MaterialLevelNbt;
import quarito.items.nbt.UpgradeMaterialNbt;
import quarito.items.roll.AffixPoolResolver;
import quarito.items.roll.AffixValueService;
import quarito.items.roll.BaseStatsPreviewRangeService;
import quarito.items.roll.ItemBaseTierResolver;
import quarito.items.roll.ItemLevelStepsService;
import quarito.items.upgrade.TwoHandCostHelper;
import quarito.repair.RpgRepairPriceService;

@Environment(EnvType.CLIENT)
public final class RpgItemTooltipClient {
    /**
     * Factor applied to affix values shown on one-handed weapons: a rolled 10 is shown as 6 (10 ×
     * 0.60).
     */
    private static final double ONE_HANDED_AFFIX_MULTIPLIER = 0.60D;
    /**
     * Factor applied to each socketed gem stat on two-handed items: a gem stat of 5 is shown as
     * 10.
     */
    private static final double TWO_HANDED_GEM_MULTIPLIER = 2.0D;

    /**
     * Holds only static helpers and listeners, so it is never instantiated.
     */
    private RpgItemTooltipClient() {
    }

    /**
     * Rarity of the RPG item whose tooltip was built most recently, trimmed and lower-cased. It is
     * reset to empty at the start of each run of the main listener and set only when the stack
     * carries RPG data, so upgrade materials and non-RPG stacks leave it empty.
     */
    private static String currentTooltipRarity = "";

    /**
     * Returns the rarity stored by the last main-listener run, or empty when that stack had no RPG
     * data.
     */
    public static String currentTooltipRarity() {
        return currentTooltipRarity;
    }

    /**
     * Registers five independent listeners; each returns without touching the lines when its own
     * kind of data is missing from the stack.
     */
    public static void register() {
        ItemTooltipCallback.EVENT.register((stack, ctx, type, lines) -> {
            // Material level listener: the level line is shown only when no sell price applies,
            // leaving stacks that have one to the sell price listener.
            if (stack == null || stack.method_7960()) return;

            OptionalInt levelOpt = MaterialLevelNbt.readAverageLevel(stack);
            if (levelOpt.isEmpty()) return;

            var sellInfo = AuctionTooltipPriceService.getSellTooltipPrice(stack);
            if (sellInfo != null) return;

            lines.add(class_2561.method_43470(""));
            lines.add(class_2561.method_43470("Material Level: ")
                    .method_27692(class_124.field_1065)
                    .method_10852(class_2561.method_43470(String.valueOf(levelOpt.getAsInt())).method_27692(class_124.field_1054)));
        });

        ItemTooltipCallback.EVENT.register((stack, ctx, type, lines) -> {
            // Waystone listener: the rarity sets both the heading prefix and its formatting, e.g.
            // rarity 'rare' gives 'Rare Waystone', and the maximum zone level is repeated in the
            // flavor line.
            Optional<AuctionWaystoneNbt.Data> opt = AuctionWaystoneNbt.read(stack);
            if (opt.isEmpty()) return;

            AuctionWaystoneNbt.Data data = opt.get();

            lines.add(class_2561.method_43470(""));
            lines.add(class_2561.method_43470(cap(data.rarity()) + " Waystone").method_27692(rarityFormatting(data.rarity())));
            lines.add(class_2561.method_43470("Maximum Zone Level: ")
                    .method_27692(class_124.field_1065)
                    .method_10852(class_2561.method_43470(String.valueOf(data.maxZoneLevel())).method_27692(class_124.field_1054)));
            lines.add(class_2561.method_43470("This waystone can only anchor in regions up to level "
                            + data.maxZoneLevel() + ".")
                    .method_27692(class_124.field_1080));
            lines.add(class_2561.method_43470("Beyond this threshold, dark energies prevent its connection.")
                    .method_27692(class_124.field_1079));
        });

        ItemTooltipCallback.EVENT.register((stack, ctx, type, lines) -> {
            // Sell price listener for plain items: RPG items and stacks that accept a material
            // level are skipped; RPG items get an auction value line from the main listener
            // instead.
            if (stack == null || stack.method_7960()) return;

            if (ItemRpgNbt.read(stack).isPresent()) return;
            if (MaterialLevelApplyService.canApply(stack)) return;

            var sellInfo = AuctionTooltipPriceService.getSellTooltipPrice(stack);
            if (sellInfo == null) return;

            lines.add(class_2561.method_43470(""));
            lines.add(class_2561.method_43470(AuctionTooltipPriceService.formatSellText(sellInfo))
                    .method_27692(class_124.field_1065));
        });

        ItemTooltipCallback.EVENT.register((stack, ctx, type, lines) -> {
            // Reset on every tooltip so a rarity from an earlier stack cannot linger when this
            // stack is not an RPG item.
            currentTooltipRarity = "";

            Optional<UpgradeMaterialNbt.Data> materialOpt = UpgradeMaterialNbt.read(stack);
            // Upgrade materials are handled first and return early, so the RPG section below never
            // runs for them even if they also carry RPG data.
            if (materialOpt.isPresent()) {
                UpgradeMaterialNbt.Data data = materialOpt.get();
                String tier = UpgradeMaterialNbt.safeTier(data.tier());
                class_124 fmt = materialFormatting(tier);

                if (!lines.isEmpty()) {
                    lines.set(0, class_2561.method_43470(UpgradeMaterialNbt.displayName(tier) + " ")
                            .method_27692(fmt)
                            .method_10852(stack.method_7964().method_27661().method_27692(fmt)));
                }

                lines.add(class_2561.method_43470(""));
                lines.add(class_2561.method_43470("Upgrade Material").method_27692(class_124.field_1065));
                lines.add(class_2561.method_43470("Tier: ")
                        .method_27692(class_124.field_1065)
                        .method_10852(class_2561.method_43470(UpgradeMaterialNbt.displayName(tier)).method_27692(fmt)));
                // Materials are usable from item level 1 up to the stored maximum, e.g.
                // maxItemLevel 20 prints '1 - 20'.
                lines.add(class_2561.method_43470("Valid Item Levels: ")
                        .method_27692(class_124.field_1065)
                        .method_10852(class_2561.method_43470("1 - " + data.maxItemLevel()).method_27692(class_124.field_1054)));
                lines.add(class_2561.method_43470("Used for item upgrades, sockets, refine and rerolls.").method_27692(class_124.field_1063));
                return;
            }

            Optional<ItemRpgData> opt = ItemRpgNbt.read(stack);
            if (opt.isEmpty()) return;

            ItemRpgData data = opt.get();
            // Advanced lines are stripped before anything is appended and re-added near the end,
            // so they sit below all RPG lines but above the broken notice.
            List<class_2561> advancedLines = pullAdvancedLines(lines);
            // Broken state is read up front; the rewrite at the end then covers every line,
            // including those added here.
            boolean broken = RpgRepairPriceService.isBroken(stack);

            int ilvl = data.itemLevel();
            // Missing refine data counts as refine level 0 here and as multiplier 1.0 below.
            int refine = data.refine() != null ? data.refine().level() : 0;
            String rarity = safe(data.rarity());
            currentTooltipRarity = rarity;
            class_124 rarityFmt = rarityFormatting(rarity);

            // The hide flags only count when the stack is marked as an item-level or rarity
            // preview; a stack with neither marker shows exact stats and affixes.
            boolean isAnyPreview = ItemPreviewNbt.isItemLevelPreview(stack) || ItemPreviewNbt.isRarityPreview(stack);
            boolean hideExactBaseStats = isAnyPreview && ItemPreviewNbt.shouldHideExactBaseStats(stack);
            boolean hideExactAffixes = isAnyPreview && ItemPreviewNbt.shouldHideExactAffixes(stack);

            if (!lines.isEmpty()) {
                // Refine level 3 on an epic item gives a name line 'Epic <name> +3'; refine 0 adds
                // no suffix.
                String refineSuffix = refine > 0 ? " +" + refine : "";
                class_5250 newName = class_2561.method_43470(cap(rarity) + " ").method_27692(rarityFmt)
                        .method_10852(stack.method_7964().method_27661().method_27692(rarityFmt))
                        .method_10852(class_2561.method_43470(refineSuffix).method_27692(class_124.field_1068));
                lines.set(0, newName);
            }

            lines.add(class_2561.method_43470(" "));
            lines.add(class_2561.method_43470("Item Level: ")
                    .method_27692(class_124.field_1065)
                    .method_10852(class_2561.method_43470(String.valueOf(ilvl)).method_27692(class_124.field_1054)));

            lines.add(class_2561.method_43470("Rarity: ")
                    .method_27692(class_124.field_1065)
                    .method_10852(class_2561.method_43470(cap(rarity)).method_27692(rarityFmt)));

            // Printed with two decimals, e.g. 1.25 shows 'x1.25' and missing refine data shows
            // 'x1.00'.
            double refineMultiplier = data.refine() != null ? data.refine().rarityMultiplier() : 1.0D;
            lines.add(class_2561.method_43470("Refine Multiplier: ")
                    .method_27692(class_124.field_1062)
                    .method_10852(class_2561.method_43470("x" + fmtMultiplier(refineMultiplier)).method_27692(class_124.field_1075)));

            lines.add(class_2561.method_43470("▮▮▮▮▮▮▮▮▮▮").method_27692(rarityFmt));

            // Tier found by stored id, else resolved from the stack and item level; this tier is
            // used only for the next-base hint further down.
            ItemsConfigModels.ItemBaseTierDef tier = ItemsConfigStore.baseTierById(data.baseTierId());
            if (tier == null) tier = ItemBaseTierResolver.resolveFor(stack, ilvl);

            boolean hasRolledBaseStats = data.baseStats() != null
                    && data.baseStats().rolled() != null
                    && !data.baseStats().rolled().isEmpty();

            // The header also appears for previews that hide exact values with no rolled stats;
            // when hiding is on, ranges replace the rolled values entirely.
            boolean shouldShowBaseStats = hasRolledBaseStats || hideExactBaseStats;

            if (shouldShowBaseStats) {
                lines.add(class_2561.method_43470("Base Stats:").method_27692(class_124.field_1068));

                if (hideExactBaseStats) {
                    // For item-level previews the ranges use the previewed next level when it is
                    // positive, e.g. ilvl 10 previewing 11 uses 11; other previews use the current
                    // level.
                    int rangeIlvl = ilvl;
                    if (ItemPreviewNbt.isItemLevelPreview(stack)) {
                        int previewNextIlvl = ItemPreviewNbt.getPreviewNextIlvl(stack);
                        rangeIlvl = previewNextIlvl > 0 ? previewNextIlvl : ilvl;
                    }

                    // The stored tier is reused only if the range level lies inside its min/max;
                    // otherwise the tier is resolved again, e.g. a 1-10 tier with range level 11
                    // leads to resolveFor(stack, 11).
                    ItemsConfigModels.ItemBaseTierDef previewTier = ItemsConfigStore.baseTierById(data.baseTierId());
                    if (previewTier == null
                            || rangeIlvl < previewTier.minItemLevel()
                            || rangeIlvl > previewTier.maxItemLevel()) {
                        previewTier = ItemBaseTierResolver.resolveFor(stack, rangeIlvl);
                    }

                    if (previewTier != null && previewTier.baseStatPools() != null && !previewTier.baseStatPools().isEmpty()) {
                        List<BaseStatsPreviewRangeService.PreviewRange> ranges =
                                BaseStatsPreviewRangeService.buildRanges(rangeIlvl, previewTier.baseStatPools());

                        for (BaseStatsPreviewRangeService.PreviewRange range : ranges) {
                            lines.add(class_2561.method_43470("  " + formatPreviewRangeLine(range)).method_27692(class_124.field_1062));
                        }
                    } else {
                        // A single placeholder line stands in when no tier or no base stat pools
                        // are available.
                        lines.add(class_2561.method_43470("  [?]").method_27692(class_124.field_1063));
                    }
                } else if (hasRolledBaseStats) {
                    // Stats are listed alphabetically by trimmed lower-case key, with a null key
                    // sorting as an empty string ahead of the rest.
                    data.baseStats().rolled().stream()
                            .sorted(Comparator.comparing(stat -> safe(stat.stat())))
                            .forEach(rolledStat -> {
                                String statKey = rolledStat.stat();
                                double baseValue = rolledStat.value();
                                double refineBonus = rolledStat.refineBonus();
                                double totalValue = rolledStat.effectiveValue();

                                // A non-positive effective value is treated as not stored and
                                // rebuilt from its parts, e.g. base 12 and refine bonus 3 show as
                                // 15.
                                if (totalValue <= 0D) {
                                    totalValue = baseValue + refineBonus;
                                }

                                // The shown number is the total, while the percent suffix is
                                // computed from the base value.
                                lines.add(formatBaseStatLine(stack, data, statKey, baseValue, totalValue));
                            });
                }
            }

            // The next-base hint appears once the item level reaches or passes the tier's maximum,
            // looked up by the id string obtained from class_7923.field_41178 for the stack's
            // item.
            if (tier != null && ilvl >= tier.maxItemLevel()) {
                ItemsConfigModels.ItemBaseProgressionConfig prog = ItemsConfigStore.baseProgression();
                if (prog != null && prog.progression() != null) {
                    String baseId = class_7923.field_41178.method_10221(stack.method_7909()).toString();
                    ItemsConfigModels.BaseProgressionStep step = prog.progression().get(baseId);
                    if (step != null && step.next() != null && !step.next().isBlank()) {
                        lines.add(class_2561.method_43470("Next base: ")
                                .method_27692(class_124.field_1063)
                                .method_10852(class_2561.method_43470(step.next()).method_27692(class_124.field_1080)));
                    }
                }
            }

            // The affix section needs at least one rolled entry, whether or not the values are
            // hidden.
            if (data.affixes() != null && data.affixes().rolled() != null && !data.affixes().rolled().isEmpty()) {
                lines.add(class_2561.method_43470("Affixes:").method_27692(class_124.field_1068));

                if (hideExactAffixes) {
                    // Hidden mode prints one placeholder per list entry, nulls included, so the
                    // count matches the list size; the visible branch skips nulls.
                    for (int i = 0; i < data.affixes().rolled().size(); i++) {
                        lines.add(class_2561.method_43470("  [?] Hidden Affix").method_27692(class_124.field_1063));
                    }
                } else {
                    for (ItemRpgData.Affixes.AffixLine affix : data.affixes().rolled()) {
                        if (affix == null) continue;
                        lines.add(formatAffixLine(stack, data, affix));
                    }
                }
            }

            if (data.sockets() != null) {
                // Negative counts are clamped to 0; the summary reads gems/opened, e.g. 2 gems in
                // 3 opened sockets with 1 attempt prints '2/3 (attempts used: 1)'.
                int opened = Math.max(0, data.sockets().opened());
                int used = Math.max(0, data.sockets().attemptsUsed());
                int gems = data.sockets().gems() == null ? 0 : data.sockets().gems().size();

                lines.add(class_2561.method_43470("Sockets: ")
                        .method_27692(class_124.field_1068)
                        .method_10852(class_2561.method_43470(gems + "/" + opened).method_27692(class_124.field_1075))
                        .method_10852(class_2561.method_43470(" (attempts used: " + used + ")").method_27692(class_124.field_1080)));

                if (data.sockets().gems() != null && !data.sockets().gems().isEmpty()) {
                    for (ItemRpgData.Sockets.Gem gem : data.sockets().gems()) {
                        if (gem == null) continue;

                        // The name combines a prefix from the gem's first stat with a base name
                        // from its tier, e.g. first stat life_pct at tier g3 gives 'Vital Rune'.
                        String gemStatKey = firstGemStatKey(gem);
                        String gemName = formatSocketedGemName(gem.tier(), gemStatKey);
                        GemTierDisplay gemTier = gemTierDisplay(gem.tier());

                        lines.add(class_2561.method_43470("  [")
                                .method_27692(class_124.field_1063)
                                .method_10852(class_2561.method_43470(gemTier.letter()).method_27692(gemTier.formatting()))
                                .method_10852(class_2561.method_43470("] ").method_27692(class_124.field_1063))
                                .method_10852(class_2561.method_43470(gemName).method_27692(gemTier.formatting())));

                        // A gem with no stats list still gets its name line.
                        if (gem.stats() == null) continue;

                        for (ItemRpgData.Sockets.GemStat stat : gem.stats()) {
                            if (stat == null) continue;

                            double shownValue = stat.value();
                            // Two-handed status is checked per stat; the doubling changes only the
                            // local shown value, not the stat record.
                            boolean twoHandBonus = TwoHandCostHelper.isTwoHanded(stack, data);
                            if (twoHandBonus) {
                                shownValue *= TWO_HANDED_GEM_MULTIPLIER;
                            }

                            class_5250 line = class_2561.method_43470("    +").method_27692(class_124.field_1068)
                                    .method_10852(class_2561.method_43470(StatDisplayNames.formatValue(stat.stat(), shownValue) + " ").method_27692(class_124.field_1075))
                                    .method_10852(class_2561.method_43470(prettifyGemStat(stat.stat())).method_27692(class_124.field_1068));

                            if (twoHandBonus) {
                                line = line.method_10852(class_2561.method_43470(" (2H Bonus)").method_27692(class_124.field_1065));
                            }

                            lines.add(line);
                        }
                    }
                }
            }

            // Both prices are fetched, and the line appears only when the maximum is positive,
            // e.g. '120 / 400 Copper'.
            long currentAuctionValue = AuctionRpgPriceService.getSellPrice(stack);
            long maxAuctionValue = AuctionRpgPriceService.getMaxSellPrice(stack);

            if (maxAuctionValue > 0L) {
                lines.add(class_2561.method_43470(" "));
                lines.add(class_2561.method_43470("Auction Value: ")
                        .method_27692(class_124.field_1065)
                        .method_10852(class_2561.method_43470(currentAuctionValue + " / " + maxAuctionValue + " Copper")
                                .method_27692(class_124.field_1054)));
            }

            // Advanced lines pulled earlier go back after the auction value.
            lines.addAll(advancedLines);

            if (broken) {
                // Broken items get every line greyed out as plain text
                for (int i = 0; i < lines.size(); i++) {
                    // Each line is rebuilt from its plain string, which drops all earlier styling
                    // and nested parts before the uniform formatting is applied.
                    class_2561 line = lines.get(i);
                    lines.set(i, class_2561.method_43470(line.getString()).method_27692(class_124.field_1063));
                }

                // The broken notice is appended after the rewrite so it keeps its own formatting.
                lines.add(class_2561.method_43470(" "));
                lines.add(class_2561.method_43470("BROKEN").method_27695(class_124.field_1079, class_124.field_1067));
                lines.add(class_2561.method_43470("Repair this item in an anvil before using it.").method_27692(class_124.field_1061));
            }
        });

        ItemTooltipCallback.EVENT.register((stack, ctx, type, lines) -> {
            // Auction enchant listener: the enchant name is styled by its numeric tier and the
            // valid levels print as 'min - max', e.g. '5 - 15'.
            Optional<AuctionEnchantNbt.Data> opt = AuctionEnchantNbt.read(stack);
            if (opt.isEmpty()) return;

            AuctionEnchantNbt.Data data = opt.get();

            lines.add(class_2561.method_43470(""));
            lines.add(class_2561.method_43470("Auction Enchant").method_27692(class_124.field_1065));
            lines.add(class_2561.method_43470(data.enchantDisplayName()).method_27692(formatTier(data.tier())));
            lines.add(class_2561.method_43470("Valid Item Levels: " + data.minIlvl() + " - " + data.maxIlvl())
                    .method_27692(class_124.field_1054));
            lines.add(class_2561.method_43470(
                    data.enchantDisplayName()
                            + " is bound by ancient magic. It fades once the item exceeds level "
                            + data.maxIlvl() + "."
            ).method_27692(class_124.field_1079));
        });
    }

    /**
     * Maps an upgrade-material tier to formatting after normalizing it; 'normal' and any unknown
     * tier share the same formatting.
     */
    private static class_124 materialFormatting(String tier) {
        return switch (safe(tier)) {
            case "normal" -> class_124.field_1080;
            case "magic" -> class_124.field_1060;
            case "rare" -> class_124.field_1078;
            case "epic" -> class_124.field_1076;
            case "legendary" -> class_124.field_1065;
            case "unique" -> class_124.field_1061;
            default -> class_124.field_1080;
        };
    }

    /**
     * Maps a numeric enchant tier from 2 to 6 to formatting; 1, 0, negatives and values above 6
     * fall to the default.
     */
    private static class_124 formatTier(int tier) {
        return switch (tier) {
            case 2 -> class_124.field_1060;
            case 3 -> class_124.field_1078;
            case 4 -> class_124.field_1076;
            case 5 -> class_124.field_1065;
            case 6 -> class_124.field_1061;
            default -> class_124.field_1080;
        };
    }

    // Removes advanced-tooltip lines (item id, component count) so they can be re-appended at the end
    private static List<class_2561> pullAdvancedLines(List<class_2561> lines) {
        // Works in place: lines are split into advanced and kept, then the list is cleared and
        // refilled with the kept lines in their original order. A null or empty list yields an
        // immutable empty list.
        if (lines == null || lines.isEmpty()) return List.of();

        List<class_2561> advanced = new ArrayList<>();
        List<class_2561> kept = new ArrayList<>();

        for (class_2561 line : lines) {
            // Null entries read as blank, never match, and are kept.
            String value = line == null ? "" : line.getString();
            String normalized = value.trim().toLowerCase(Locale.ROOT);

            if (isAdvancedTooltipLine(normalized)) {
                advanced.add(line.method_27661());
            } else {
                kept.add(line);
            }
        }

        lines.clear();
        lines.addAll(kept);
        return advanced;
    }

    /**
     * A line counts as advanced when it mentions 'component(s)' or looks like a namespaced id.
     */
    private static boolean isAdvancedTooltipLine(String normalized) {
        if (normalized == null || normalized.isBlank()) return false;

        return normalized.contains("component(s)")
                || isItemIdLine(normalized);
    }

    /**
     * Accepts any non-blank line holding a colon and no space, e.g. 'minecraft:diamond_sword';
     * 'item level: 5' is rejected by its spaces.
     */
    private static boolean isItemIdLine(String normalized) {
        if (normalized == null || normalized.isBlank()) return false;
        if (!normalized.contains(":")) return false;
        if (normalized.contains(" ")) return false;
        return true;
    }

    /**
     * Shows the total value but rates the base value against its configured range, e.g. base 12 in
     * a 10-20 range gets ' [20%]' even if refine lifts the total.
     */
    private static class_2561 formatBaseStatLine(class_1799 stack, ItemRpgData data, String statKey, double baseValue, double totalValue) {
        String pct = baseStatPercentSuffix(stack, data, statKey, baseValue);

        return class_2561.method_43470("  +").method_27692(class_124.field_1068)
                .method_10852(class_2561.method_43470(StatDisplayNames.formatValue(statKey, totalValue) + " ").method_27692(class_124.field_1075))
                .method_10852(class_2561.method_43470(prettifyStat(statKey)).method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43470(pct).method_27692(class_124.field_1054));
    }

    /**
     * Value and name share one formatting that switches when the affix is locked, and a lock
     * marker is appended; the tier letter keeps the tier's own formatting.
     */
    private static class_2561 formatAffixLine(class_1799 stack, ItemRpgData data, ItemRpgData.Affixes.AffixLine affix) {
        TierDisplay tier = tierDisplay(affix.tier());
        double shownValue = effectiveAffixValue(stack, data, affix);
        String pct = affixPercentSuffix(stack, data, affix);
        String lock = affix.locked() ? " 🔒" : "";
        class_124 valueFmt = affix.locked() ? class_124.field_1054 : class_124.field_1068;

        return class_2561.method_43470("  [").method_27692(class_124.field_1063)
                .method_10852(class_2561.method_43470(tier.letter()).method_27692(tier.formatting()))
                .method_10852(class_2561.method_43470("] +").method_27692(class_124.field_1063))
                .method_10852(class_2561.method_43470(StatDisplayNames.formatValue(affix.key(), shownValue) + " ").method_27692(valueFmt))
                .method_10852(class_2561.method_43470(prettifyStat(affix.key())).method_27692(valueFmt))
                .method_10852(class_2561.method_43470(pct).method_27692(class_124.field_1054))
                .method_10852(class_2561.method_43470(lock).method_27692(class_124.field_1054));
    }

    // One-handed weapons show their affixes scaled down
    private static double effectiveAffixValue(class_1799 stack, ItemRpgData data, ItemRpgData.Affixes.AffixLine affix) {
        // A null affix yields 0.
        if (affix == null) return 0D;

        double value = affix.value();
        if (isOneHandedWeapon(stack, data)) {
            value *= ONE_HANDED_AFFIX_MULTIPLIER;
        }
        return value;
    }

    /**
     * True only for weapon types that TwoHandCostHelper does not report as two-handed.
     */
    private static boolean isOneHandedWeapon(class_1799 stack, ItemRpgData data) {
        return isWeapon(stack, data) && !TwoHandCostHelper.isTwoHanded(stack, data);
    }

    /**
     * Weapon status comes from the base tier's itemType; the tier is found by id, else resolved by
     * stack and item level, and an unresolved tier or blank type means not a weapon.
     */
    private static boolean isWeapon(class_1799 stack, ItemRpgData data) {
        if (stack == null || stack.method_7960()) return false;
        if (data == null) return false;

        ItemsConfigModels.ItemBaseTierDef tier = ItemsConfigStore.baseTierById(data.baseTierId());
        if (tier == null) {
            tier = ItemBaseTierResolver.resolveFor(stack, data.itemLevel());
        }

        if (tier == null || tier.itemType() == null || tier.itemType().isBlank()) {
            return false;
        }

        return isWeaponType(tier.itemType());
    }

    /**
     * Substring match on the trimmed lower-case type, so compound types count too, e.g.
     * 'great_axe' matches 'axe'.
     */
    private static boolean isWeaponType(String itemType) {
        if (itemType == null || itemType.isBlank()) return false;

        String key = itemType.trim().toLowerCase(Locale.ROOT);
        return key.contains("sword")
                || key.contains("axe")
                || key.contains("mace")
                || key.contains("spear")
                || key.contains("dagger")
                || key.contains("wand")
                || key.contains("staff")
                || key.contains("bow")
                || key.contains("crossbow")
                || key.contains("weapon")
                || key.contains("polearm");
    }

    /**
     * Returns empty when no base tier is found and ' [?]' when the affix key or its range is
     * unknown. The range depends on the affix tier and the step index of the item level, and the
     * rated value is the stored one, not the one-handed scaled value shown beside it.
     */
    private static String affixPercentSuffix(class_1799 stack, ItemRpgData data, ItemRpgData.Affixes.AffixLine affix) {
        if (stack == null || stack.method_7960()) return "";
        if (data == null || affix == null) return "";

        ItemsConfigModels.ItemBaseTierDef baseTier = ItemsConfigStore.baseTierById(data.baseTierId());
        if (baseTier == null) baseTier = ItemBaseTierResolver.resolveFor(stack, data.itemLevel());
        if (baseTier == null) return "";

        ItemsConfigModels.AffixPoolDef affixDef = AffixPoolResolver.findByKey(baseTier, affix.key());
        if (affixDef == null) return " [?]";

        int stepIndex = ItemLevelStepsService.stepIndexOf(data.itemLevel());
        AffixValueService.ResolvedRange range =
                AffixValueService.resolveRangeFor(affixDef, affix.tier(), stepIndex);

        if (range == null) return " [?]";

        return percentSuffix(affix.value(), range.min(), range.max());
    }

    /**
     * Uses the first pool whose stat equals the key exactly, then the range covering the item
     * level; no tier, no matching pool or no covering range gives an empty suffix.
     */
    private static String baseStatPercentSuffix(class_1799 stack, ItemRpgData data, String statKey, double value) {
        if (stack == null || stack.method_7960()) return "";
        if (data == null || statKey == null || statKey.isBlank()) return "";

        ItemsConfigModels.ItemBaseTierDef baseTier = ItemsConfigStore.baseTierById(data.baseTierId());
        if (baseTier == null) baseTier = ItemBaseTierResolver.resolveFor(stack, data.itemLevel());
        if (baseTier == null || baseTier.baseStatPools() == null) return "";

        for (ItemsConfigModels.BaseStatPool pool : baseTier.baseStatPools()) {
            if (pool == null || pool.stat() == null) continue;

            if (statKey.equals(pool.stat())) {
                ItemsConfigModels.BaseStatRange range = findBaseStatRange(data.itemLevel(), pool.ranges());
                if (range == null) return "";

                return percentSuffix(value, range.minValue(), range.maxValue());
            }
        }

        return "";
    }

    /**
     * Bounds are inclusive and the first covering range wins, e.g. ranges 1-10 and 10-20 both
     * cover 10 and the first is picked; null when none covers the level.
     */
    private static ItemsConfigModels.BaseStatRange findBaseStatRange(int ilvl, List<ItemsConfigModels.BaseStatRange> ranges) {
        if (ranges == null || ranges.isEmpty()) return null;

        for (ItemsConfigModels.BaseStatRange range : ranges) {
            if (range == null) continue;
            if (ilvl < range.minItemLevel()) continue;
            if (ilvl > range.maxItemLevel()) continue;
            return range;
        }

        return null;
    }

    // Where the value sits within [min, max], as a clamped percentage
    private static String percentSuffix(double value, double min, double max) {
        // Any non-finite input gives no suffix, and max <= min always rates 100%. Otherwise e.g.
        // value 15 in 10..20 gives ' [50%]', and 25 is clamped to ' [100%]'.
        if (Double.isNaN(value) || Double.isInfinite(value)) return "";
        if (Double.isNaN(min) || Double.isInfinite(min)) return "";
        if (Double.isNaN(max) || Double.isInfinite(max)) return "";

        if (max <= min) return " [100%]";

        double pct = ((value - min) / (max - min)) * 100.0D;
        pct = Math.max(0.0D, Math.min(100.0D, pct));

        return " [" + Math.round(pct) + "%]";
    }

    /**
     * Builds 'Label: [?] min - max', e.g. min 4.4 and max 7.6 with rounding show '4 - 8', and a
     * percent stat adds '%' after each bound.
     */
    private static String formatPreviewRangeLine(BaseStatsPreviewRangeService.PreviewRange range) {
        String label = prettifyStat(range.stat());
        String min = range.roundToInt() ? String.valueOf((int) Math.round(range.min())) : fmtNum(range.min());
        String max = range.roundToInt() ? String.valueOf((int) Math.round(range.max())) : fmtNum(range.max());

        String suffix = StatDisplayNames.isPercentStat(range.stat()) ? "%" : "";
        return label + ": [?] " + min + suffix + " - " + max + suffix;
    }

    /**
     * Unlike materialFormatting, 'common' takes the place of 'normal', 'mystic' is added and
     * unknown rarities fall to a separate default.
     */
    private static class_124 rarityFormatting(String rarity) {
        return switch (safe(rarity)) {
            case "common" -> class_124.field_1080;
            case "magic" -> class_124.field_1060;
            case "rare" -> class_124.field_1078;
            case "epic" -> class_124.field_1076;
            case "legendary" -> class_124.field_1065;
            case "unique" -> class_124.field_1061;
            case "mystic" -> class_124.field_1054;
            default -> class_124.field_1068;
        };
    }

    /**
     * Matches affix tiers exactly as stored, without normalization, so only 'T2' to 'T5' get their
     * own letters and any other string shows D.
     */
    private static TierDisplay tierDisplay(String tier) {
        return switch (tier) {
            case "T5" -> new TierDisplay("S", class_124.field_1061);
            case "T4" -> new TierDisplay("A", class_124.field_1065);
            case "T3" -> new TierDisplay("B", class_124.field_1078);
            case "T2" -> new TierDisplay("C", class_124.field_1060);
            default -> new TierDisplay("D", class_124.field_1080);
        };
    }

    /**
     * Null becomes empty; otherwise trims and lower-cases, e.g. ' Rare ' becomes 'rare'.
     */
    private static String safe(String value) {
        return value == null ? "" : value.trim().toLowerCase(Locale.ROOT);
    }

    /**
     * Lower-cases, then upper-cases the first character, e.g. 'LEGENDARY' becomes 'Legendary';
     * null or blank gives empty, and no trimming is done.
     */
    private static String cap(String value) {
        if (value == null || value.isBlank()) return "";
        String lower = value.toLowerCase(Locale.ROOT);
        return lower.substring(0, 1).toUpperCase(Locale.ROOT) + lower.substring(1);
    }

    /**
     * Values within 0.00001 of a whole number print without decimals, e.g. 3.0000001 prints '3';
     * others get two decimals, e.g. 2.5 prints '2.50'; NaN or infinity prints '0'.
     */
    private static String fmtNum(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return "0";
        if (Math.abs(value - Math.rint(value)) < 0.00001D) return String.valueOf((long) Math.rint(value));
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /**
     * Always two decimals; NaN or infinity prints '1.00'.
     */
    private static String fmtMultiplier(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return "1.00";
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /**
     * Display label lookup shared by base stat, affix and preview range lines.
     */
    private static String prettifyStat(String stat) {
        return StatDisplayNames.displayName(stat);
    }

    /**
     * Letter and formatting for an affix tier, built by tierDisplay.
     */
    @Environment(EnvType.CLIENT)
    private record TierDisplay(String letter, class_124 formatting) {
    }

    /**
     * Letter and formatting for a socketed gem tier, built by gemTierDisplay.
     */
    @Environment(EnvType.CLIENT)
    private record GemTierDisplay(String letter, class_124 formatting) {
    }

    /**
     * Gem tiers are normalized first, so 'G5' and 'g5' both give S; unknown tiers give D.
     */
    private static GemTierDisplay gemTierDisplay(String tier) {
        return switch (safe(tier)) {
            case "g5" -> new GemTierDisplay("S", class_124.field_1065);
            case "g4" -> new GemTierDisplay("A", class_124.field_1076);
            case "g3" -> new GemTierDisplay("B", class_124.field_1078);
            case "g2" -> new GemTierDisplay("C", class_124.field_1060);
            default -> new GemTierDisplay("D", class_124.field_1080);
        };
    }

    private static String formatSocketedGemName(String tier, String stat) {
        return gemPrefixForStat(stat) + " " + gemTierBaseName(tier);
    }

    /**
     * Base name by normalized gem tier; unknown tiers become 'Fragment'.
     */
    private static String gemTierBaseName(String tier) {
        return switch (safe(tier)) {
            case "g5" -> "Relic";
            case "g4" -> "Crystal";
            case "g3" -> "Rune";
            case "g2" -> "Gem";
            default -> "Fragment";
        };
    }

    /**
     * Prefix by normalized stat key; unknown or empty keys become 'Polished', so a gem with no
     * stats and an unknown tier reads 'Polished Fragment'.
     */
    private static String gemPrefixForStat(String stat) {
        return switch (safe(stat)) {
            case "life_pct" -> "Vital";
            case "armor_pct" -> "Ironbound";
            case "physical_damage_pct" -> "Jagged";
            case "spell_damage_pct" -> "Arcane";
            case "attack_speed_pct" -> "Swift";
            case "spell_haste_pct" -> "Echoing";
            case "move_speed_pct" -> "Fleet";
            case "accuracy_pct" -> "Precise";
            default -> "Polished";
        };
    }

    /**
     * Empty when the gem, its stat list, the first entry or its key is missing; only the first
     * stat is considered.
     */
    private static String firstGemStatKey(ItemRpgData.Sockets.Gem gem) {
        if (gem == null || gem.stats() == null || gem.stats().isEmpty()) return "";
        ItemRpgData.Sockets.GemStat first = gem.stats().getFirst();
        if (first == null || first.stat() == null) return "";
        return first.stat();
    }

    /**
     * Gem stat names use the same display lookup as other stats.
     */
    private static String prettifyGemStat(String stat) {
        return StatDisplayNames.displayName(stat);
    }
}
