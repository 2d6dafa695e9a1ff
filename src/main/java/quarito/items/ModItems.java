/*
 * Registers every item of the quarito namespace into class_7923.field_41178 through static field
 * initializers, which run in declaration order the first time the class is initialized. Plain
 * items go through the one-argument register, which wraps each one in a new TooltipItem with
 * default settings. Specialized items pass a prebuilt instance to the two-argument overload.
 * Calling the empty register() is enough to trigger that initialization.
 */
package quarito.items;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import quarito.economy.Money;
import quarito.items.gems.GemItem;

/**
 * Every item registers under the "quarito" namespace when this class is first initialized.
 * The string id, not the field name, is the registry key.
 */
public final class ModItems {
    private ModItems() {}

    public static final class_1792 REFINE_ORB = register("refine_orb");
    public static final class_1792 RARITY_ESSENCE = register("rarity_essence");

    /**
     * Coins stack to 99 and each carries its worth in copper: 1 for copper, and the Money
     * per-silver, per-gold and per-platinum ratios for the others.
     */
    public static final class_1792 COIN_COPPER = register(
            "coin_copper",
            new CoinItem(new class_1792.class_1793().method_7889(99), 1L)
    );
    public static final class_1792 COIN_SILVER = register(
            "coin_silver",
            new CoinItem(new class_1792.class_1793().method_7889(99), Money.COPPER_PER_SILVER)
    );
    public static final class_1792 COIN_GOLD = register(
            "coin_gold",
            new CoinItem(new class_1792.class_1793().method_7889(99), Money.COPPER_PER_GOLD)
    );
    public static final class_1792 COIN_PLATINUM = register(
            "coin_platinum",
            new CoinItem(new class_1792.class_1793().method_7889(99), Money.COPPER_PER_PLATINUM)
    );

    public static final class_1792 REROLL_STONE = register("reroll_stone");
    public static final class_1792 LOCK_STONE = register("lock_stone");

    public static final class_1792 SOCKET_CHISEL = register("socket_chisel");
    public static final class_1792 SOCKET_CORE = register("socket_core");
    public static final class_1792 SOCKET_ATTEMPT_RESTORER = register("socket_attempt_restorer");
    public static final class_1792 METEORITE_FRAGMENT = register("meteorite_fragment");
    /**
     * Built with default settings, so its stack limit is whatever class_1793 defaults to.
     */
    public static final class_1792 BASE_STATS_RESET_POTION = register(
            "base_stats_reset_potion",
            new BaseStatsResetPotionItem(new class_1792.class_1793())
    );
    public static final class_1792 GEM = register(
            "gem",
            new GemItem(new class_1792.class_1793().method_7889(64))
    );
    /**
     * The stack limit of 16 is set here, whereas HealingPotionItem sets its own 16 inside its
     * constructor.
     */
    public static final class_1792 XP_POTION_BONUS = register(
            "xp_bonus_potion",
            new XpBonusPotionItem(new class_1792.class_1793().method_7889(16))
    );

    /**
     * The three healing sizes differ only in fraction and flat amount: small 0.30 and 400, medium
     * 0.50 and 900, large 0.85 and 1450.
     */
    public static final class_1792 HEALING_POTION_SMALL = register(
            "healing_potion_small",
            new HealingPotionItem(0.30, 400.0f)
    );
    public static final class_1792 HEALING_POTION_MEDIUM = register(
            "healing_potion_medium",
            new HealingPotionItem(0.50, 900.0f)
    );
    public static final class_1792 HEALING_POTION_LARGE = register(
            "healing_potion_large",
            new HealingPotionItem(0.85, 1450.0f)
    );

    /**
     * Each call builds a new TooltipItem, so no two plain items share an instance.
     */
    private static class_1792 register(String id) {
        return class_2378.method_10230(
                class_7923.field_41178,
                class_2960.method_60655("quarito", id),
                new TooltipItem(new class_1792.class_1793())
        );
    }

    /**
     * Registers the given instance unchanged and returns what method_10230 returns, which is the
     * value the field stores.
     */
    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(
                class_7923.field_41178,
                class_2960.method_60655("quarito", id),
                item
        );
    }

    /**
     * Has no body; calling it loads the class, and Java runs the field initializers above exactly
     * once.
     */
    public static void register() {}
}
