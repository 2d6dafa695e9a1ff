package quarito.commands;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.List;
import java.util.Locale;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5819;

import quarito.items.ModItems;
import quarito.items.config.ItemsConfigModels;
import quarito.items.config.ItemsConfigStore;
import quarito.items.gems.GemRollService;
import quarito.items.nbt.GemNbt;

/**
 * /givegem <tier> [count] [player]: gives gems of a fixed tier, each with its own stat roll from
 * the gems config, the same roll the gem upgrade recipe makes.
 */
public final class GiveGemCommand {
    private GiveGemCommand() {
    }

    /**
     * The tiers GemRollService falls back to when the gems config lists none.
     */
    private static final List<String> DEFAULT_TIERS = List.of("G1", "G2", "G3", "G4", "G5");

    private static final int MAX_COUNT = 64;

    public static void register() {
        // Permission level 2. Counts outside 1..64 are rejected while parsing; the tier is checked
        // in the handler against the tiers loaded at that moment.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(
                class_2170.method_9247("givegem")
                    .requires(source -> source.method_9259(2))
                    .then(class_2170.method_9244("tier", StringArgumentType.word())
                        .executes(context -> give(
                            context.getSource(),
                            StringArgumentType.getString(context, "tier"),
                            1,
                            null
                        ))
                        .then(class_2170.method_9244("count", IntegerArgumentType.integer(1, MAX_COUNT))
                            .executes(context -> give(
                                context.getSource(),
                                StringArgumentType.getString(context, "tier"),
                                IntegerArgumentType.getInteger(context, "count"),
                                null
                            ))
                            .then(class_2170.method_9244("player", StringArgumentType.word())
                                .executes(context -> give(
                                    context.getSource(),
                                    StringArgumentType.getString(context, "tier"),
                                    IntegerArgumentType.getInteger(context, "count"),
                                    StringArgumentType.getString(context, "player")
                                )))))
            )
        );
    }

    private static int give(class_2168 source, String tierArg, int count, String playerName) {
        class_3222 target = LevelCommands.resolveTarget(source, playerName);
        if (target == null) return 0;

        List<String> tiers = knownTiers();
        String tier = matchTier(tiers, tierArg);
        if (tier == null) {
            source.method_9213(class_2561.method_43470("Unknown gem tier: " + tierArg + ". Known tiers: " + String.join(", ", tiers)));
            return 0;
        }

        class_5819 rng = target.method_51469().method_8409();
        for (int i = 0; i < count; i++) {
            // One stack per gem: each has its own roll, so they would not stack anyway.
            class_1799 gem = new class_1799(ModItems.GEM);
            GemNbt.write(gem, GemRollService.rollGemOfTier(tier, rng));
            // A full inventory drops the gem at the player's feet instead of losing it.
            if (!target.method_7270(gem) && !gem.method_7960()) {
                target.method_7328(gem, false);
            }
        }

        String name = target.method_5477().getString();
        source.method_9226(() -> class_2561.method_43470("[QuariTo] Gave " + count + " " + tier + " gem" + (count == 1 ? "" : "s") + " to " + name + "."), false);
        return 1;
    }

    /**
     * The tiers of the gems config, or the default five when no config or no tier list is loaded.
     */
    private static List<String> knownTiers() {
        ItemsConfigModels.GemsConfig cfg = ItemsConfigStore.gems();
        if (cfg == null || cfg.tiers() == null || cfg.tiers().isEmpty()) return DEFAULT_TIERS;
        return cfg.tiers();
    }

    /**
     * Case-insensitive, so "g3" gives the configured "G3".
     */
    private static String matchTier(List<String> tiers, String tierArg) {
        if (tierArg == null) return null;
        String wanted = tierArg.trim().toUpperCase(Locale.ROOT);
        for (String tier : tiers) {
            if (tier != null && tier.trim().toUpperCase(Locale.ROOT).equals(wanted)) return tier.trim();
        }
        return null;
    }
}
