/*
 * Rewrites the tooltip of gem items on the client from the roll stored by GemNbt. It moves the
 * advanced-info lines aside, replaces the tooltip with a tier-tagged title and one stat line, and
 * appends the moved lines at the end. A quality percentage comes from the configured stat-pool
 * range for the roll's tier, and that percentage picks the adjective in the title. The normalized
 * tier of the gem being shown is kept in a static field for other client code to read.
 */
package quarito.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;

import quarito.items.ModItems;
import quarito.items.StatDisplayNames;
import quarito.items.config.ItemsConfigModels;
import quarito.items.config.ItemsConfigStore;
import quarito.items.nbt.GemNbt;

@Environment(EnvType.CLIENT)
public final class GemTooltipClient {
    private GemTooltipClient() {
    }

    /**
     * Holds the trimmed, lowercased tier of the current gem tooltip, or "" when the last stack was
     * not a gem carrying roll data.
     */
    private static String currentTooltipGemTier = "";

    public static String currentTooltipGemTier() {
        return currentTooltipGemTier;
    }

    public static void register() {
        ItemTooltipCallback.EVENT.register((stack, ctx, type, lines) -> {
            // Reset first so that every early return leaves the tier empty.
            currentTooltipGemTier = "";

            if (stack == null || stack.method_7960()) {
                return;
            }

            if (stack.method_7909() != ModItems.GEM) {
                return;
            }

            Optional<GemNbt.GemRoll> opt = GemNbt.read(stack);
            if (opt.isEmpty()) {
                return;
            }

            // Pulled out before the lines are cleared, so the advanced lines survive and can be
            // re-added at the end.
            List<class_2561> advancedLines = pullAdvancedLines(lines);
            GemNbt.GemRoll roll = opt.get();
            TierDisplay tier = tierDisplay(roll.tier());
            currentTooltipGemTier = safe(roll.tier());

            // The tier has already been recorded, so even a gem with no stats reports its tier.
            if (roll.stats() == null || roll.stats().isEmpty()) {
                lines.clear();
                lines.add(class_2561.method_43470("Unstable Gem").method_27692(class_124.field_1080));
                lines.add(class_2561.method_43470("No rolled stat").method_27692(class_124.field_1063));
                lines.addAll(advancedLines);
                return;
            }

            // Only the first rolled stat is shown; any further stats are ignored.
            GemNbt.GemStat s = roll.stats().getFirst();

            // An empty suffix, when no pool entry matches, parses to 0 and selects the lowest
            // prefix.
            String pct = gemPercentSuffix(roll.tier(), s.stat(), s.value());
            String prefix = prefixForGem(s.stat(), pct);

            lines.clear();

            // For tier "g3", stat "damage_pct" and "[90%]", the title reads "[B] Savage Crystal".
            lines.add(
                    class_2561.method_43470("[").method_27692(class_124.field_1063)
                            .method_10852(class_2561.method_43470(tier.letter()).method_27692(tier.formatting()))
                            .method_10852(class_2561.method_43470("] ").method_27692(class_124.field_1063))
                            .method_10852(
                                    class_2561.method_43470(
                                            prefix + " " + tierBaseName(roll.tier())
                                    ).method_27692(tier.formatting())
                            )
            );

            // The stat line reads "+<value> <stat name> [pct]"; when pct is empty it ends in a
            // trailing space.
            lines.add(
                    class_2561.method_43470("+").method_27692(class_124.field_1068)
                            .method_10852(class_2561.method_43470(StatDisplayNames.formatValue(s.stat(), s.value()) + " ").method_27692(class_124.field_1075))
                            .method_10852(class_2561.method_43470(prettifyStat(s.stat())).method_27692(class_124.field_1068))
                            .method_10852(class_2561.method_43470(" " + pct).method_27692(class_124.field_1054))
            );

            lines.addAll(advancedLines);
        });
    }

    /**
     * Any tier other than g2 through g5 falls back to "Shard".
     */
    private static String tierBaseName(String tier) {
        return switch (safe(tier)) {
            case "g5" -> "Prismatic Crystal";
            case "g4" -> "Refined Crystal";
            case "g3" -> "Crystal";
            case "g2" -> "Crystal Fragment";
            default -> "Shard";
        };
    }

    /**
     * Splits the list in place: matching lines are copied into the returned list, and the rest
     * stay in their original order.
     */
    private static List<class_2561> pullAdvancedLines(List<class_2561> lines) {
        ArrayList<class_2561> advanced = new ArrayList<>();
        ArrayList<class_2561> kept = new ArrayList<>();

        for (class_2561 line : lines) {
            // A null line becomes "", which never matches, so it stays in the list and is never
            // dereferenced.
            String s = line == null ? "" : line.getString();
            String normalized = s.trim().toLowerCase(Locale.ROOT);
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

    private static boolean isAdvancedTooltipLine(String normalized) {
        if (normalized == null || normalized.isBlank()) {
            return false;
        }

        // A line counts as advanced if it is exactly "quarito:gem" or contains "component(s)",
        // after trimming and lowercasing.
        return normalized.equals("quarito:gem")
                || normalized.contains("component(s)");
    }

    private static String gemPercentSuffix(String tier, String stat, double value) {
        ItemsConfigModels.GemsConfig cfg = ItemsConfigStore.gems();
        if (cfg == null || cfg.statPools() == null) {
            return "";
        }

        // The pool is looked up by the raw tier string, while stat names are compared after
        // trimming and lowercasing. The first matching entry wins.
        List<ItemsConfigModels.GemsConfig.GemStatPoolEntry> entries = cfg.statPools().get(tier);
        if (entries == null || entries.isEmpty()) {
            return "";
        }

        for (ItemsConfigModels.GemsConfig.GemStatPoolEntry entry : entries) {
            if (entry == null || !safe(entry.stat()).equals(safe(stat))) {
                continue;
            }

            return percentSuffix(value, entry.min(), entry.max());
        }

        return "";
    }

    /**
     * Example: value 7.5 with min 5 and max 10 gives 50, so "[50%]". A value of 12 would give 140,
     * which is clamped to "[100%]". A range where max is at or below min always gives "[100%]",
     * and any non-finite input gives "".
     */
    private static String percentSuffix(double value, double min, double max) {
        if (Double.isNaN(value) || Double.isInfinite(value) || Double.isNaN(min) || Double.isInfinite(min) || Double.isNaN(max) || Double.isInfinite(max)) {
            return "";
        }

        if (max <= min) {
            return "[100%]";
        }

        double pct = ((value - min) / (max - min)) * 100.0;
        pct = Math.max(0.0, Math.min(100.0, pct));
        // Math.round rounds halves upward, so 49.5 prints as 50%.
        return "[" + Math.round(pct) + "%]";
    }

    /**
     * Percentages of 85 or more give the top word, 50 to 84 the middle word, and anything lower
     * the bottom word; "[84%]" on damage_pct gives "Brutal".
     */
    private static String prefixForGem(String stat, String pctText) {
        int pct = parsePercent(pctText);
        return switch (safe(stat)) {
            case "life_pct" -> pct >= 85 ? "Vital" : (pct >= 50 ? "Living" : "Faint");
            case "life_regen_pct" -> pct >= 85 ? "Regenerating" : (pct >= 50 ? "Renewing" : "Mending");
            case "damage_pct" -> pct >= 85 ? "Savage" : (pct >= 50 ? "Brutal" : "Rough");
            case "attack_speed_pct" -> pct >= 85 ? "Frenzied" : (pct >= 50 ? "Swift" : "Light");
            case "armor_pct" -> pct >= 85 ? "Ironbound" : (pct >= 50 ? "Guarded" : "Cracked");
            case "magic_resistance_pct" -> pct >= 85 ? "Runed" : (pct >= 50 ? "Warded" : "Veiled");
            case "ranged_damage_pct" -> pct >= 85 ? "Deadeye" : (pct >= 50 ? "Sharpshot" : "Feathered");
            case "ranged_haste_pct" -> pct >= 85 ? "Stormshot" : (pct >= 50 ? "Quickshot" : "Loose");
            case "accuracy_pct" -> pct >= 85 ? "Perfect" : (pct >= 50 ? "Precise" : "Sharp");
            case "energy_shield_pct" -> pct >= 85 ? "Aegis" : (pct >= 50 ? "Shielded" : "Flickering");
            case "spell_haste_pct" -> pct >= 85 ? "Echoing" : (pct >= 50 ? "Quickened" : "Soft");
            case "spell_power_arcane_pct" -> pct >= 85 ? "Astral" : (pct >= 50 ? "Arcane" : "Dim");
            case "spell_power_fire_pct" -> pct >= 85 ? "Infernal" : (pct >= 50 ? "Burning" : "Warm");
            case "spell_power_frost_pct" -> pct >= 85 ? "Frozen" : (pct >= 50 ? "Glacial" : "Cold");
            case "spell_power_air_pct" -> pct >= 85 ? "Tempest" : (pct >= 50 ? "Windborne" : "Breezy");
            case "spell_power_earth_pct" -> pct >= 85 ? "Titanic" : (pct >= 50 ? "Stonebound" : "Dusty");
            case "spell_power_water_pct" -> pct >= 85 ? "Tidal" : (pct >= 50 ? "Flowing" : "Damp");
            case "healing_power_pct" -> pct >= 85 ? "Blessed" : (pct >= 50 ? "Sacred" : "Kind");
            case "intensity_aard_pct" -> pct >= 85 ? "Cataclysmic" : (pct >= 50 ? "Forceful" : "Pushing");
            case "intensity_axii_pct" -> pct >= 85 ? "Dominating" : (pct >= 50 ? "Hypnotic" : "Whispering");
            case "intensity_igni_pct" -> pct >= 85 ? "Hellfire" : (pct >= 50 ? "Scorching" : "Smoking");
            case "intensity_quen_pct" -> pct >= 85 ? "Bulwark" : (pct >= 50 ? "Protected" : "Fading");
            case "intensity_yrden_pct" -> pct >= 85 ? "Abyssal" : (pct >= 50 ? "Binding" : "Marked");
            case "spell_vampire_pct" -> pct >= 85 ? "Souldrinking" : (pct >= 50 ? "Leeching" : "Hungry");
            case "life_steal_pct" -> pct >= 85 ? "Bloodthirsty" : (pct >= 50 ? "Draining" : "Cruel");
            default -> pct >= 85 ? "Perfect" : (pct >= 50 ? "Polished" : "Raw");
        };
    }

    /**
     * Strips the brackets and the percent sign before parsing; blank or unparsable text gives 0.
     */
    private static int parsePercent(String pctText) {
        if (pctText == null || pctText.isBlank()) {
            return 0;
        }

        try {
            return Integer.parseInt(pctText.replace("[", "").replace("]", "").replace("%", "").trim());
        } catch (Exception ignored) {
            return 0;
        }
    }

    @Environment(EnvType.CLIENT)
    private record TierDisplay(String letter, class_124 formatting) {
    }

    /**
     * Maps tiers g5 through g2 to the letters S through C. Every other tier gets D in gray.
     */
    private static TierDisplay tierDisplay(String tier) {
        return switch (safe(tier)) {
            case "g5" -> new TierDisplay("S", class_124.field_1065); // gold
            case "g4" -> new TierDisplay("A", class_124.field_1076); // light_purple
            case "g3" -> new TierDisplay("B", class_124.field_1078); // blue
            case "g2" -> new TierDisplay("C", class_124.field_1060); // green
            default -> new TierDisplay("D", class_124.field_1080);   // gray
        };
    }

    private static String prettifyStat(String stat) {
        return StatDisplayNames.displayName(stat);
    }

    private static String fmtNum(double v) {
        if (Double.isNaN(v) || Double.isInfinite(v)) {
            return "0";
        }

        if (Math.abs(v - Math.rint(v)) < 0.00001) {
            return String.valueOf((long) Math.rint(v));
        }

        return String.format(Locale.ROOT, "%.1f", v);
    }

    /**
     * Normalizes keys for the switches and comparisons, so " G5 " matches "g5" and null becomes
     * "".
     */
    private static String safe(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }
}
