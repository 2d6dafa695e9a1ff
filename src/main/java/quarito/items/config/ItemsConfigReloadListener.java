/*
 * Loads the item configuration on every resource reload, using one registered listener id for the
 * whole set. method_14491 first parses every file into ItemsConfigModels records, then hands them
 * to the ItemsConfigStore setters, so a read that throws stops the reload before any setter runs.
 * A file that is simply missing yields null and is passed on as null. Base tiers come from a
 * folder scan instead of a fixed id: files outside the "quarito" namespace are dropped, and tiers
 * whose baseItem is absent, unparsable or rejected by method_10250 are skipped, each with a
 * message.
 */
package quarito.items.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_7923;

/**
 * On each resource reload, reads every items JSON under the "quarito" namespace and passes
 * the results to ItemsConfigStore.
 */
public final class ItemsConfigReloadListener implements SimpleSynchronousResourceReloadListener {

    /**
     * Uses default field naming, so JSON keys must match record component names exactly; pretty
     * printing affects only serialization and plays no part in the fromJson calls here.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static final class_2960 RARITIES_ID =
            class_2960.method_60655("quarito", "items/rarities.json");

    private static final class_2960 STATS_ID =
            class_2960.method_60655("quarito", "items/stats.json");

    /**
     * A bare folder path with no namespace, so the scan can return entries from any namespace,
     * which readAllBaseTiers then filters.
     */
    private static final String BASE_TIER_FOLDER = "items/item_base_tiers";

    private static final class_2960 LISTENER_ID =
            class_2960.method_60655("quarito", "items_config_reload");

    private static final class_2960 ITEM_RARITY_DROP_ID =
            class_2960.method_60655("quarito", "items/item_rarity_drop.json");

    private static final class_2960 ITEM_LEVEL_STEPS_ID =
            class_2960.method_60655("quarito", "items/item_level_steps.json");

    private static final class_2960 MOB_DROP_ITEMLEVEL_ID =
            class_2960.method_60655("quarito", "items/mob_drop_itemlevel.json");

    private static final class_2960 ITEM_DROP_RULES_ID =
            class_2960.method_60655("quarito", "items/item_drop_rules.json");

    private static final class_2960 UPGRADE_REFINE_ID =
            class_2960.method_60655("quarito", "items/upgrade_refine.json");

    private static final class_2960 UPGRADE_RARITY_ID =
            class_2960.method_60655("quarito", "items/upgrade_rarity.json");

    private static final class_2960 UPGRADE_ITEM_LEVEL_ID =
            class_2960.method_60655("quarito", "items/upgrade_itemlevel.json");

    private static final class_2960 BASE_PROGRESSION_ID =
            class_2960.method_60655("quarito", "items/item_base_progression.json");

    private static final class_2960 UPGRADE_REROLL_ID =
            class_2960.method_60655("quarito", "items/upgrade_reroll.json");

    private static final class_2960 GEMS_ID =
            class_2960.method_60655("quarito", "items/gems.json");

    private static final class_2960 UPGRADE_SOCKET_ID =
            class_2960.method_60655("quarito", "items/upgrade_socket.json");

    private static final class_2960 GEM_DROP_RULES_ID =
            class_2960.method_60655("quarito", "items/gem_drop_rules.json");
    private static final class_2960 CURRENCY_DROP_RULES_ID =
            class_2960.method_60655("quarito", "items/currency_drop_rules.json");
    private static final class_2960 MATERIALS_DROP_ID =
            class_2960.method_60655("quarito", "items/materials_drop.json");



    /**
     * The id under which the listener is registered; it is separate from the resource ids below.
     */
    @Override
    public class_2960 getFabricId() {
        return LISTENER_ID;
    }

    /**
     * All reads come before all setter calls, so a parse failure aborts the reload without
     * publishing a partial mix of new and old values.
     */
    @Override
    public void method_14491(class_3300 manager) {
        try {
            ItemsConfigModels.RaritiesConfig rarities =
                    readJson(manager, RARITIES_ID, ItemsConfigModels.RaritiesConfig.class);

            ItemsConfigModels.StatsConfig stats =
                    readJson(manager, STATS_ID, ItemsConfigModels.StatsConfig.class);

            List<ItemsConfigModels.ItemBaseTierDef> tiers = readAllBaseTiers(manager);

            var stepsCfg = readJson(manager, ITEM_LEVEL_STEPS_ID, ItemsConfigModels.ItemLevelStepsConfig.class);
            var mobIlvlCfg = readJson(manager, MOB_DROP_ITEMLEVEL_ID, ItemsConfigModels.MobDropItemLevelConfig.class);
            var dropRules = readJson(manager, ITEM_DROP_RULES_ID, ItemsConfigModels.ItemDropRulesConfig.class);
            var refineCfg = readJson(manager, UPGRADE_REFINE_ID, ItemsConfigModels.UpgradeRefineConfig.class);
            var rarityCfg = readJson(manager, UPGRADE_RARITY_ID, ItemsConfigModels.UpgradeRarityConfig.class);
            var ilvlUpCfg = readJson(manager, UPGRADE_ITEM_LEVEL_ID, ItemsConfigModels.UpgradeItemLevelConfig.class);
            var prog = readJson(manager, BASE_PROGRESSION_ID, ItemsConfigModels.ItemBaseProgressionConfig.class);
            var rerollCfg = readJson(manager, UPGRADE_REROLL_ID, ItemsConfigModels.UpgradeRerollConfig.class);
            var gemsCfg = readJson(manager, GEMS_ID, ItemsConfigModels.GemsConfig.class);
            var socketCfg = readJson(manager, UPGRADE_SOCKET_ID, ItemsConfigModels.UpgradeSocketConfig.class);
            // Gem drop rules reuse the item drop rules record, so both JSON files must follow the
            // same key layout.
            var gemDropRules = readJson(manager, GEM_DROP_RULES_ID, ItemsConfigModels.ItemDropRulesConfig.class);
            var currencyDropCfg = readJson(manager, CURRENCY_DROP_RULES_ID, ItemsConfigModels.CurrencyDropRulesConfig.class);
            var materialsDropCfg = readJson(manager, MATERIALS_DROP_ID, ItemsConfigModels.MaterialsDropConfig.class);

            var dropCfg =
                    readJson(manager, ITEM_RARITY_DROP_ID, ItemsConfigModels.ItemRarityDropConfig.class);

            // setAll receives rarities, stats and base tiers together; the remaining configs are
            // published one at a time afterwards.
            ItemsConfigStore.setAll(rarities, stats, tiers);
            ItemsConfigStore.setItemRarityDrop(dropCfg);
            ItemsConfigStore.setItemLevelSteps(stepsCfg);
            ItemsConfigStore.setMobDropItemLevel(mobIlvlCfg);
            ItemsConfigStore.setItemDropRules(dropRules);
            ItemsConfigStore.setUpgradeRefine(refineCfg);
            ItemsConfigStore.setUpgradeRarity(rarityCfg);
            ItemsConfigStore.setUpgradeItemLevel(ilvlUpCfg);
            ItemsConfigStore.setBaseProgression(prog);
            ItemsConfigStore.setUpgradeReroll(rerollCfg);
            ItemsConfigStore.setGems(gemsCfg);
            ItemsConfigStore.setUpgradeSocket(socketCfg);
            ItemsConfigStore.setGemDropRules(gemDropRules);
            ItemsConfigStore.setCurrencyDropRules(currencyDropCfg);
            ItemsConfigStore.setMaterialsDrop(materialsDropCfg);

        } catch (Exception e) {
            // The exception is only printed, so a failed reload returns normally and whatever the
            // store held before is left in place.
            e.printStackTrace();
        }
    }

    /**
     * Separates two failures: an absent resource returns null with a message and the reload
     * continues, while a present but malformed one throws and aborts it.
     */
    private static <T> T readJson(class_3300 manager, class_2960 id, Class<T> type) {
        Optional<class_3298> optional = manager.method_14486(id);

        if (optional.isEmpty()) {
            System.err.println("[RPG] Missing resource: " + id);
            return null;
        }

        class_3298 resource = optional.get();

        // Try-with-resources closes the reader, and with it the resource stream, on both success
        // and failure.
        try (InputStreamReader reader =
                     new InputStreamReader(resource.method_14482(), StandardCharsets.UTF_8)) {
            JsonElement json = JsonParser.parseReader(reader);
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            throw new RuntimeException("Failed to read json: " + id, e);
        }
    }

    /**
     * Gathers every valid base tier from the folder scan; skipped files only log a message, but a
     * file that fails to parse throws and aborts the whole reload.
     */
    private static List<ItemsConfigModels.ItemBaseTierDef> readAllBaseTiers(class_3300 manager) {
        ArrayList<ItemsConfigModels.ItemBaseTierDef> out = new ArrayList<>();

        // The filter keeps only paths ending in ".json", which is why inferIdFromPath always finds
        // that suffix to strip for these entries.
        Map<class_2960, class_3298> found =
                manager.method_14488(BASE_TIER_FOLDER, candidate -> candidate.method_12832().endsWith(".json"));

        for (Map.Entry<class_2960, class_3298> entry : found.entrySet()) {
            class_2960 id = entry.getKey();

            // Entries whose method_12836() is not "quarito" are ignored.
            if (!"quarito".equals(id.method_12836())) {
                continue;
            }

            class_3298 resource = entry.getValue();

            try (InputStreamReader reader =
                         new InputStreamReader(resource.method_14482(), StandardCharsets.UTF_8)) {

                // Throws if the top-level JSON is not an object; the catch below rethrows that as
                // a RuntimeException for this file.
                JsonObject jsonObj = JsonParser.parseReader(reader).getAsJsonObject();

                // The id is written into the parsed JSON object before Gson maps it, so the record
                // always receives an id value; an explicit "id" in the file takes precedence over
                // the file name.
                if (!jsonObj.has("id")) {
                    jsonObj.addProperty("id", inferIdFromPath(id));
                }

                ItemsConfigModels.ItemBaseTierDef def =
                        GSON.fromJson(jsonObj, ItemsConfigModels.ItemBaseTierDef.class);

                if (def == null) {
                    continue;
                }

                if (def.baseItem() == null || def.baseItem().isBlank()) {
                    System.err.println("[RPG] Skipping base tier without baseItem: " + id);
                    continue;
                }

                class_2960 baseItemId;
                try {
                    // Parse errors are caught right here, so a bad id string skips this one tier
                    // without reaching the outer catch that aborts the reload.
                    baseItemId = class_2960.method_60654(def.baseItem());
                } catch (Exception ex) {
                    System.err.println("[RPG] Skipping base tier with invalid item id: " + def.baseItem() + " in " + id);
                    continue;
                }

                // A false result from method_10250 drops the tier, so no kept definition points to
                // a baseItem that this check rejects.
                if (!class_7923.field_41178.method_10250(baseItemId)) {
                    System.err.println("[RPG] Skipping base tier because item does not exist: " + def.baseItem() + " in " + id);
                    continue;
                }

                out.add(def);

            } catch (Exception e) {
                // Wraps any read or mapping error with the resource id, and the error propagates
                // out of method_14491 before any setter runs.
                throw new RuntimeException("Failed to read base tier: " + id, e);
            }
        }

        // Returns an unmodifiable copy, so the store cannot add to or remove from this list.
        return List.copyOf(out);
    }

    /**
     * Worked example: "items/item_base_tiers/sword_t1.json" gives "sword_t1.json" after the last
     * slash, then removing the five characters of ".json" leaves "sword_t1"; a path with no slash
     * is used whole.
     */
    private static String inferIdFromPath(class_2960 id) {
        String path = id.method_12832();
        int slash = path.lastIndexOf('/');
        String file = slash >= 0 ? path.substring(slash + 1) : path;

        if (file.endsWith(".json")) {
            file = file.substring(0, file.length() - 5);
        }

        return file;
    }
}
