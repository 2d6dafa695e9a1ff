/*
 * Loads a JSON pricing config from the Fabric config directory and holds the sanitized result in
 * one static field that the public queries read. load() first writes a default file if none
 * exists, then parses it with Gson and replaces the field with a field-by-field sanitized copy.
 * Until load() runs, the field holds the built-in defaults. isEnabledItem matches an identifier
 * against the configured list, and rateForLevel turns a level into a price multiplier. Unreadable
 * files or malformed JSON throw RuntimeException instead of silently falling back.
 */
package quarito.items.materials;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

import quarito.items.materials.MaterialLevelPricingModels.Config;

public final class MaterialLevelPricingConfigService {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * The file lives at <config dir>/quarito/material_level_pricing.json; ensureFileExists creates
     * the quarito folder when it is missing.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("quarito").resolve("material_level_pricing.json");
    /**
     * Starts with the defaults, so the queries work before load(); each load replaces the whole
     * object rather than mutating it.
     */
    private static Config config = defaultConfig();

    private MaterialLevelPricingConfigService() {
    }

    public static void load() {
        ensureFileExists();
        // ensureFileExists must run first so that readConfig never opens a missing file on first
        // start; a fresh file is then read back as the defaults.
        config = sanitize(readConfig());
    }

    public static boolean isEnabledItem(class_2960 id) {
        if (id == null) {
            return false;
        }
        // Each raw string is parsed again on every call, as a linear scan. Entries that parse to
        // null are skipped instead of failing the lookup, and duplicates are harmless.
        for (String raw : config.enabledItems) {
            class_2960 allowed = class_2960.method_12829(raw);
            if (allowed != null && allowed.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clamps the level to 1..maxLevel and the percent to at least 0, so level 1 is always 1.0.
     * With the defaults, level 11 gives 1 + 10*8/100 = 1.8, level 0 gives 1.0, and level 500 is
     * capped at 100, giving 1 + 99*0.08 = 8.92.
     */
    public static double rateForLevel(int level) {
        int maxLevel = Math.max(1, config.maxLevel);
        int safeLevel = Math.max(1, Math.min(maxLevel, level));
        double percent = Math.max(0.0, config.percentPerLevel);
        return 1.0 + ((safeLevel - 1) * percent / 100.0);
    }

    private static Config readConfig() {
        try (Reader reader = Files.newBufferedReader(FILE)) {
            Config parsed = GSON.fromJson(reader, Config.class);
            // Gson yields null for an empty file, which is mapped to the defaults rather than
            // treated as an error.
            return parsed == null ? defaultConfig() : parsed;
        } catch (IOException | JsonSyntaxException e) {
            throw new RuntimeException("Could not read material_level_pricing.json", e);
        }
    }

    /**
     * Each field falls back to its default on its own. A null list, a null or blank rateMode, a
     * percentPerLevel <= 0 and a maxLevel <= 0 are all replaced, so a file value of 0 percent
     * becomes 8.0. An empty but non-null list is kept, and it matches no item.
     */
    private static Config sanitize(Config raw) {
        Config fallback = defaultConfig();
        if (raw == null) {
            return fallback;
        }

        Config out = new Config();
        out.enabledItems = raw.enabledItems == null ? fallback.enabledItems : raw.enabledItems;
        out.rateMode = raw.rateMode == null || raw.rateMode.isBlank() ? fallback.rateMode : raw.rateMode;
        out.percentPerLevel = raw.percentPerLevel <= 0.0 ? fallback.percentPerLevel : raw.percentPerLevel;
        out.maxLevel = raw.maxLevel <= 0 ? fallback.maxLevel : raw.maxLevel;
        return out;
    }

    private static void ensureFileExists() {
        try {
            Files.createDirectories(FILE.getParent());
            if (!Files.exists(FILE)) {
                // An existing file is never overwritten, so user edits survive restarts.
                Files.writeString(FILE, GSON.toJson(defaultConfig()));
            }
        } catch (IOException e) {
            throw new RuntimeException("Failed to create material_level_pricing.json", e);
        }
    }

    private static Config defaultConfig() {
        Config cfg = new Config();
        // Entries are namespace:path identifier strings checked by isEnabledItem; List.of makes
        // this default list immutable.
        cfg.enabledItems = List.of(
                "minecraft:lapis_block",
                "minecraft:lapis_lazuli",
                "bether_nether:lapis_pile",
                "minecraft:amethyst_block",
                "minecraft:amethyst_shard",
                "iceandfire:silver_ingot",
                "iceandfire:raw_silver",
                "iceandfire:silver_block",
                "iceandfire:silver_nugget",
                "iceandfire:dragonbone",
                "iceandfire:dragonbone_block",
                "iceandfire:dragon_skull_fire",
                "iceandfire:dragon_skull_ice",
                "iceandfire:dragon_skull_lightning",
                "minecraft:diamond",
                "minecraft:diamond_block",
                "minecraft:netherite_scrap",
                "minecraft:netherite_block",
                "minecraft:netherite_ingot",
                "minecraft:iron_ingot",
                "minecraft:iron_block",
                "minecraft:iron_nugget",
                "minecraft:raw_iron",
                "minecraft:gold_ingot",
                "minecraft:raw_gold",
                "minecraft:gold_block",
                "minecraft:raw_gold_block",
                "minecraft:golden_carrot",
                "minecraft:gold_nugget",
                "minecraft:copper_ingot",
                "minecraft:copper_block",
                "minecraft:raw_copper",
                "iceandfire:copper_nugget",
                "minecraft:nautilus_shell",
                "minecraft:blaze_rod",
                "minecraft:breeze_rod",
                "minecraft:ender_pearl",
                "minecraft:pufferfish",
                "minecraft:string",
                "minecraft:cod",
                "minecraft:potato",
                "minecraft:beetroot",
                "minecraft:salmon",
                "minecraft:tropical_fish",
                "minecraft:rotten_flesh",
                "minecraft:spider_eye",
                "minecraft:honey_bottle",
                "farmersdelight:onion",
                "farmersdelight:tomato",
                "farmersdelight:cabbage",
                "farmersdelight:rice",
                "minecraft:apple",
                "jewelry:ruby",
                "witcher_rpg:silver_ingot",
                "witcher_rpg:raw_silver",
                "witcher_rpg:silver_nugget",
                "witcher_rpg:silver_block",
                "witcher_rpg:steel_ingot",
                "witcher_rpg:steel_nugget",
                "witcher_rpg:steel_block",
                "witcher_rpg:raw_dark_iron",
                "witcher_rpg:dark_iron_ingot",
                "witcher_rpg:dark_iron_block",
                "witcher_rpg:meteorite",
                "witcher_rpg:meteorite_ingot",
                "witcher_rpg:meteorite_block",
                "witcher_rpg:meteorite_silver_ingot",
                "witcher_rpg:meteorite_silver_block",
                "witcher_rpg:meteorite_silver_ingot",
                "witcher_rpg:meteorite_silver_block",
                "betternether:cincinnasite_ingot",
                "betternether:cincinnasite_forged",
                "betternether:cincinnasite_block",
                "betternether:nether_ruby",
                "betternether:nether_ruby_block",
                "jewelry:topaz",
                "jewelry:citrine",
                "jewelry:jade",
                "jewelry:sapphire",
                "jewelry:tanzanite",
                "minecraft:wheat",
                "minecraft:leather",
                "minecraft:melon_slice",
                "minecraft:beef",
                "minecraft:porkchop",
                "minecraft:mutton",
                "minecraft:chicken",
                "minecraft:birch_log",
                "minecraft:jungle_log",
                "minecraft:acacia_log",
                "minecraft:dark_oak_log",
                "minecraft:mangrove_log",
                "minecraft:cherry_log",
                "minecraft:crimson_stem",
                "minecraft:warped_stem",
                "minecraft:bone",
                "minecraft:glow_berries",
                "minecraft:sweet_berries",
                "minecraft:egg",
                "minecraft:bread"
        );
        // Defaults are 8 percent per level with a cap at level 100, giving a top multiplier of
        // 8.92.
        cfg.rateMode = "percent_per_level";
        cfg.percentPerLevel = 8.0;
        cfg.maxLevel = 100;
        return cfg;
    }
}
