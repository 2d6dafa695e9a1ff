/*
 * Rolls loot for a chest of a given level and rarity. Items, gems and materials become item stacks
 * that are returned together, and currency is spawned as coins at the chest position.
 * rollAllRewards clamps the level to at least 1 and normalizes the rarity key through RpgRarity,
 * then runs the item, gem, material and coin steps in that order, with each step drawing from the
 * world's random source. The dropCurrencyFallback overloads perform only the coin step and skip
 * that normalization.
 */
package quarito.zone;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

import quarito.auction.AuctionMaterialLevelPriceService;
import quarito.economy.CurrencyDropService;
import quarito.economy.MoneyWithdrawDropService;
import quarito.items.config.ItemsConfigModels;
import quarito.items.config.ItemsConfigStore;
import quarito.items.gems.GemDropCountService;
import quarito.items.gems.GemDropSelector;
import quarito.items.gems.GemRollService;
import quarito.items.materials.MaterialDropService;
import quarito.items.nbt.GemNbt;
import quarito.items.nbt.MaterialLevelNbt;
import quarito.items.roll.ItemBaseTierSelector;
import quarito.items.roll.ItemDropCountService;
import quarito.items.roll.ItemLevelDropService;
import quarito.items.roll.ItemRarityRollService;
import quarito.items.roll.ItemRollService;

public final class RpgChestRewardsService {

    /**
     * Vigor value used by the overloads that take no averageVigor argument.
     */
    private static final double DEFAULT_AVERAGE_VIGOR = 0.0D;

    private RpgChestRewardsService() {}

    /**
     * Level and rarity key as given by the caller; rollAllRewards raises a level below 1 to 1 and
     * passes the key through RpgRarity.safeKey before use.
     */
    public record ChestContext(int level, String rarityKey) {}

    public static List<class_1799> rollAllRewards(class_3218 world, class_2338 pos, ChestContext ctx) {
        return rollAllRewards(world, pos, ctx, DEFAULT_AVERAGE_VIGOR);
    }

    public static List<class_1799> rollAllRewards(class_3218 world, class_2338 pos, ChestContext ctx, double averageVigor) {
        // Any null argument yields an empty list and also suppresses the coin drop.
        if (world == null || pos == null || ctx == null) return List.of();

        // A level of 0 or -5 becomes 1, so every roller sees a positive level.
        int lvl = Math.max(1, ctx.level());
        String rarityKey = RpgRarity.safeKey(ctx.rarityKey());
        // The item and currency rolls take the string key, while the gem and material rolls take
        // this byte form.
        byte rarityByte = RpgRarity.toByte(rarityKey);

        ArrayList<class_1799> out = new ArrayList<>();

        // 1) RPG items
        out.addAll(rollRpgItems(world, lvl, rarityKey, averageVigor));

        // 2) Gems
        out.addAll(rollGems(world, lvl, rarityByte, averageVigor));

        // 3) Materials
        out.addAll(rollMaterials(world, lvl, rarityByte, averageVigor));

        // Currency is dropped as coins in the world, not returned as rewards.
        dropCurrencyAt(world, pos, lvl, rarityKey, averageVigor);

        // Wraps the result in an unmodifiable list, so callers cannot append to it.
        return List.copyOf(out);
    }

    private static List<class_1799> rollRpgItems(class_3218 world, int mobLevel, String mobRarityKey, double averageVigor) {
        // Draws from the world's shared random source; method_43055 values from it seed the
        // separate generators passed to the rarity and property rolls.
        class_5819 rng = world.method_8409();

        // A count of zero or less ends the item step at once with no items.
        int dropCount = ItemDropCountService.rollDropCount(mobRarityKey, mobLevel, averageVigor, rng);
        if (dropCount <= 0) return List.of();

        List<ItemsConfigModels.ItemBaseTierDef> tiers = ItemsConfigStore.baseTiers();
        if (tiers == null || tiers.isEmpty()) return List.of();

        ArrayList<class_1799> out = new ArrayList<>();

        for (int i = 0; i < dropCount; i++) {
            // ilvl
            int baseIlvl = ItemLevelDropService.baseIlvlFromMobLevel(mobLevel);
            // The base item level comes from the mob level, and a new level is rolled from it for
            // each drop, so drops in one chest can differ in item level.
            int ilvl = ItemLevelDropService.rollDropIlvl(baseIlvl, rng);

            // RPG rarity roll from mob level/rarity
            String itemRarity = ItemRarityRollService.rollItemRarity(
                    ItemsConfigStore.itemRarityDrop(),
                    mobLevel,
                    mobRarityKey,
                    averageVigor,
                    new Random(rng.method_43055())
            );

            // Pick base tier for ilvl
            ItemsConfigModels.ItemBaseTierDef baseTier = ItemBaseTierSelector.pickRandomByIlvl(tiers, ilvl, rng);
            // When no tier fits the rolled item level, this drop is skipped, so the result can
            // hold fewer stacks than dropCount.
            if (baseTier == null) continue;

            class_2960 itemId = class_2960.method_60654(baseTier.baseItem());
            // Tiers whose base item id is not in the item registry are skipped instead of
            // producing a stack.
            if (!class_7923.field_41178.method_10250(itemId)) continue;

            class_1799 stack = new class_1799(class_7923.field_41178.method_10223(itemId));
            if (stack.method_7960()) continue;

            // Roll the new item's properties onto the stack
            ItemRollService.rollNewItem(
                    stack,
                    ilvl,
                    itemRarity,
                    baseTier,
                    ItemsConfigStore.rarities(),
                    ItemsConfigStore.stats(),
                    class_5819.method_43049(rng.method_43055())
            );
            out.add(stack);
        }

        return List.copyOf(out);
    }

    private static List<class_1799> rollGems(class_3218 world, int mobLevel, byte mobRarityByte, double averageVigor) {
        class_5819 rng = world.method_8409();

        // The gem count depends on the byte rarity, the level and vigor; zero or less returns no
        // gems.
        int gemCount = GemDropCountService.rollGemDropCount(mobRarityByte, mobLevel, averageVigor, rng);
        if (gemCount <= 0) return List.of();

        ArrayList<class_1799> out = new ArrayList<>();

        for (int i = 0; i < gemCount; i++) {
            String gemIdStr = GemDropSelector.pickRandomGemId(rng);
            // A null or blank id from the selector skips this gem without retrying, so fewer gems
            // than gemCount can be returned.
            if (gemIdStr == null || gemIdStr.isBlank()) continue;

            class_2960 gemId = class_2960.method_60654(gemIdStr);
            if (!class_7923.field_41178.method_10250(gemId)) continue;

            class_1799 stack = new class_1799(class_7923.field_41178.method_10223(gemId));
            if (stack.method_7960()) continue;

            // Roll the gem and write it to the gem NBT
            GemNbt.GemRoll roll = GemRollService.rollGem(mobLevel, mobRarityByte, averageVigor, rng);
            GemNbt.write(stack, roll);

            out.add(stack);
        }

        return List.copyOf(out);
    }

    private static List<class_1799> rollMaterials(class_3218 world, int mobLevel, byte mobRarityByte, double averageVigor) {
        class_5819 rng = world.method_8409();

        ItemsConfigModels.MaterialsDropConfig cfg = ItemsConfigStore.materialsDrop();
        // Without a materials drop config, no materials are rolled.
        if (cfg == null) return List.of();

        List<class_1799> drops = MaterialDropService.rollDrops(cfg, mobLevel, mobRarityByte, averageVigor, rng);
        if (drops == null || drops.isEmpty()) return List.of();

        // Stamp the mob level onto materials tracked for auction pricing
        ArrayList<class_1799> out = new ArrayList<>();
        for (class_1799 s : drops) {
            // Null or empty stacks from the material roll are dropped from the result.
            if (s == null || s.method_7960()) continue;
            if (AuctionMaterialLevelPriceService.isTrackedMaterial(s)) {
                // Writes into the stack returned by MaterialDropService itself; untracked
                // materials keep no level tag.
                MaterialLevelNbt.write(s, mobLevel);
            }
            out.add(s);
        }
        return List.copyOf(out);
    }

    private static void dropCurrencyAt(class_3218 world, class_2338 pos, int mobLevel, String rarityKey, double averageVigor) {
        // A result of zero or less spawns nothing; otherwise the whole amount goes to dropCoinsAt
        // at the block center.
        long copper = CurrencyDropService.rollCopperDrop(rarityKey, mobLevel, averageVigor, world.method_8409());
        if (copper <= 0L) return;

        // Spawn the rolled copper amount as coins at the block center
        MoneyWithdrawDropService.dropCoinsAt(world, class_243.method_24953(pos), copper);
    }

    // Currency-only drop using the default average vigor
    public static void dropCurrencyFallback(class_3218 world, class_2338 pos, int level, String rarityKey) {
        dropCurrencyFallback(world, pos, level, rarityKey, DEFAULT_AVERAGE_VIGOR);
    }

    /**
     * Unlike rollAllRewards, this has no null guard, does not clamp the level and does not pass
     * the rarity key through RpgRarity.safeKey; both go to the copper roll as given.
     */
    public static void dropCurrencyFallback(class_3218 world, class_2338 pos, int level, String rarityKey, double averageVigor) {
        long copper = CurrencyDropService.rollCopperDrop(rarityKey, level, averageVigor, world.method_8409());
        if (copper <= 0L) return;
        MoneyWithdrawDropService.dropCoinsAt(world, class_243.method_24953(pos), copper);
    }
}
