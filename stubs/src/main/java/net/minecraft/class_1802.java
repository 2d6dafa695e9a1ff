/* Stand-in for Minecraft (not the real game): item/Items. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * item/Items: the vanilla items the mod names or looks up by id, registered under their ids, with the
 * vanilla tiers' durability, attack damage and speed, and armor; then an item for every registered block
 * that has none (block items of class_2246's blocks), and plain items for the block ids the mod names
 * whose block isn't registered.
 */
public class class_1802 {
    static {
        for (Class<?> c : new Class<?>[] {class_5134.class, class_2246.class}) {
            try {
                Class.forName(c.getName(), true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** AIR */ public static final class_1792 field_8162 = plain("air");
    /** LEATHER_HORSE_ARMOR */ public static final class_1792 field_18138 = horseArmor("leather", 3);
    /** TNT_MINECART */ public static final class_1792 field_8069 = register("tnt_minecart", new class_1792(new class_1792.class_1793().method_7889(1)));
    /** LAVA_BUCKET */ public static final class_1792 field_8187 = register("lava_bucket", new class_1755("minecraft:lava", new class_1792.class_1793().method_7889(1)));
    /** CREEPER_SPAWN_EGG */ public static final class_1792 field_8503 = plain("creeper_spawn_egg");
    /** BUCKET */ public static final class_1792 field_8550 = register("bucket", new class_1755(new class_1792.class_1793().method_7889(16)));
    /** GOLDEN_HORSE_ARMOR */ public static final class_1792 field_8560 = horseArmor("golden", 7);
    /** IRON_HORSE_ARMOR */ public static final class_1792 field_8578 = horseArmor("iron", 5);
    /** ENCHANTED_BOOK */ public static final class_1792 field_8598 = register("enchanted_book", new class_1792(new class_1792.class_1793().method_7889(1)));
    /** WATER_BUCKET */ public static final class_1792 field_8705 = register("water_bucket", new class_1755("minecraft:water", new class_1792.class_1793().method_7889(1)));
    /** DIAMOND_HORSE_ARMOR */ public static final class_1792 field_8807 = horseArmor("diamond", 11);
    /** FIRE_CHARGE */ public static final class_1792 field_8814 = plain("fire_charge");
    /** FLINT_AND_STEEL */ public static final class_1792 field_8884 = register("flint_and_steel", new class_1792(new class_1792.class_1793().method_7895(64)));

    /** Tool tiers: name, durability, attack damage bonus. */
    private static final Object[][] TIERS = {{"wooden", 59, 0f}, {"stone", 131, 1f}, {"iron", 250, 2f}, {"golden", 32, 0f}, {"diamond", 1561, 3f}, {"netherite", 2031, 4f}};
    /** Axe and hoe base damage and attack speed per tier (in TIERS order). */
    private static final float[][] AXES = {{6f, -3.2f}, {7f, -3.2f}, {6f, -3.1f}, {6f, -3.0f}, {5f, -3.0f}, {5f, -3.0f}};
    private static final float[][] HOES = {{0f, -3.0f}, {-1f, -2.0f}, {-2f, -1.0f}, {0f, -3.0f}, {-3f, 0f}, {-4f, 0f}};
    /** Armor materials: name, durability multiplier, boots/leggings/chestplate/helmet armor, toughness, knockback resistance. */
    private static final Object[][] ARMORS = {
            {"leather", 5, new int[] {1, 2, 3, 1}, 0f, 0f}, {"chainmail", 15, new int[] {1, 4, 5, 2}, 0f, 0f},
            {"iron", 15, new int[] {2, 5, 6, 2}, 0f, 0f}, {"golden", 7, new int[] {1, 3, 5, 2}, 0f, 0f},
            {"diamond", 33, new int[] {3, 6, 8, 3}, 2f, 0f}, {"netherite", 37, new int[] {3, 6, 8, 3}, 3f, 0.1f}};
    private static final String[] PIECES = {"boots", "leggings", "chestplate", "helmet"};
    private static final int[] PIECE_DURABILITY = {13, 15, 16, 11};

    static {
        for (int t = 0; t < TIERS.length; t++) {
            String tier = (String) TIERS[t][0];
            int durability = (int) TIERS[t][1];
            float bonus = (float) TIERS[t][2];
            register(tier + "_sword", new class_1829(tool(durability, 3f + bonus, -2.4f)));
            register(tier + "_shovel", new class_1821(tool(durability, 1.5f + bonus, -3.0f)));
            register(tier + "_pickaxe", new class_1810(tool(durability, 1f + bonus, -2.8f)));
            register(tier + "_axe", new class_1743(tool(durability, AXES[t][0] + bonus, AXES[t][1])));
            register(tier + "_hoe", new class_1794(tool(durability, HOES[t][0] + bonus, HOES[t][1])));
        }
        class_1304[] slots = {class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169};
        for (Object[] material : ARMORS) {
            for (int p = 0; p < 4; p++) {
                int armor = ((int[]) material[2])[p];
                armor(material[0] + "_" + PIECES[p], slots[p], armor, (float) material[3], (float) material[4], PIECE_DURABILITY[p] * (int) material[1]);
            }
        }
        armor("turtle_helmet", class_1304.field_6169, 2, 0f, 0f, 275);
        armor("wolf_armor", class_1304.field_48824, 11, 0f, 0f, 64);
        register("bow", new class_1753(new class_1792.class_1793().method_7895(384)));
        register("crossbow", new class_1764(new class_1792.class_1793().method_7895(465)));
        register("trident", new class_1835(tool(250, 8f, -2.9f)));
        register("shield", new class_1819(new class_1792.class_1793().method_7895(336)));
        // Mace, fishing rod and shears are plain items here, so they keep the default use and hit
        // hooks, unlike the game's own item kinds for them.
        register("mace", new class_1792(tool(500, 5f, -3.4f)));
        register("fishing_rod", new class_1792(new class_1792.class_1793().method_7895(64)));
        register("shears", new class_1792(new class_1792.class_1793().method_7895(238)));
        register("saddle", new class_1792(new class_1792.class_1793().method_7889(1)));
        register("totem_of_undying", new class_1792(new class_1792.class_1793().method_7889(1)));
        // The powder snow bucket, milk bucket, potion, honey bottle, ender pearl, egg and snowball
        // are plain items, so using one only passes with the stack in hand; in the game each has
        // its own use (drinking, throwing, placing).
        register("powder_snow_bucket", new class_1792(new class_1792.class_1793().method_7889(1)));
        register("milk_bucket", new class_1792(new class_1792.class_1793().method_7889(1)));
        register("potion", new class_1792(new class_1792.class_1793().method_7889(1)));
        register("honey_bottle", new class_1792(new class_1792.class_1793().method_7889(16)));
        register("ender_pearl", new class_1792(new class_1792.class_1793().method_7889(16)));
        register("egg", new class_1792(new class_1792.class_1793().method_7889(16)));
        register("snowball", new class_1792(new class_1792.class_1793().method_7889(16)));
        for (String id : ("stick arrow coal charcoal diamond emerald lapis_lazuli amethyst_shard quartz redstone glowstone_dust flint "
                + "iron_ingot gold_ingot copper_ingot netherite_ingot netherite_scrap iron_nugget gold_nugget raw_iron raw_gold raw_copper "
                + "leather string bone bone_meal rotten_flesh spider_eye gunpowder slime_ball blaze_rod blaze_powder breeze_rod ender_eye "
                + "ghast_tear magma_cream phantom_membrane prismarine_shard prismarine_crystals nautilus_shell heart_of_the_sea nether_star "
                + "shulker_shell feather ink_sac paper book trial_key ominous_trial_key experience_bottle name_tag lead glass_bottle wheat wheat_seeds "
                + "apple golden_apple enchanted_golden_apple bread golden_carrot carrot potato baked_potato beetroot melon_slice "
                + "sweet_berries glow_berries porkchop cooked_porkchop beef cooked_beef chicken cooked_chicken mutton cooked_mutton "
                + "rabbit cooked_rabbit cod cooked_cod salmon cooked_salmon tropical_fish pufferfish cookie pumpkin_pie "
                + "zombie_spawn_egg skeleton_spawn_egg spider_spawn_egg").split(" ")) {
            // The spawn eggs listed here are plain items that spawn nothing, unlike the game's
            // spawn egg items.
            plain(id);
        }
        for (class_2960 blockId : class_7923.field_41175.standinIds()) {
            class_2248 block = class_7923.field_41175.method_10223(blockId);
            if (!blockId.method_12832().equals("air") && !class_7923.field_41178.method_10250(blockId) && !class_1792.field_8003.containsKey(block)) {
                // Every registered block except air that has no item yet gets a block item, unlike
                // the game, where some blocks have no item at all.
                class_2378.method_10230(class_7923.field_41178, blockId, new class_1747(block, new class_1792.class_1793()));
            }
        }
        for (String id : ("oak_log spruce_log birch_log jungle_log acacia_log dark_oak_log mangrove_log cherry_log crimson_stem warped_stem "
                + "iron_block gold_block diamond_block emerald_block copper_block lapis_block amethyst_block netherite_block raw_gold_block "
                + "raw_iron_block raw_copper_block coal_block sponge blast_furnace smoker cartography_table lectern").split(" ")) {
            // These ids get a plain item only when no item was registered for them above, that is,
            // when their block isn't registered; such an item places nothing, unlike the game's
            // block items for them.
            if (!class_7923.field_41178.method_10250(class_2960.method_60655("minecraft", id))) plain(id);
        }
    }

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", id), item);
    }

    private static class_1792 plain(String id) { return register(id, new class_1792(new class_1792.class_1793())); }

    private static class_1792 horseArmor(String material, int armor) {
        return armor(material + "_horse_armor", class_1304.field_48824, armor, 0f, 0f, 0);
    }

    private static class_1792 armor(String id, class_1304 slot, int armor, float toughness, float knockbackResistance, int durability) {
        class_9274 group = class_9274.standinOf(slot);
        String piece = slot == class_1304.field_48824 ? "body" : PIECES[java.util.List.of(class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169).indexOf(slot)];
        class_9285.class_9286 modifiers = class_9285.method_57480();
        class_2960 modifierId = class_2960.method_60655("minecraft", "armor." + piece);
        addModifier(modifiers, "generic.armor", modifierId, armor, group);
        addModifier(modifiers, "generic.armor_toughness", modifierId, toughness, group);
        addModifier(modifiers, "generic.knockback_resistance", modifierId, knockbackResistance, group);
        class_1792.class_1793 settings = new class_1792.class_1793().method_7889(1).method_57348(modifiers.method_57486());
        if (durability > 0) settings.method_7895(durability);
        return register(id, new class_1738(slot, armor, toughness, settings));
    }

    /** Settings of a tool or weapon: durability and the main-hand attack damage and speed modifiers. */
    private static class_1792.class_1793 tool(int durability, float attackDamage, float attackSpeed) {
        class_9285.class_9286 modifiers = class_9285.method_57480();
        addModifier(modifiers, "generic.attack_damage", class_2960.method_60655("minecraft", "base_attack_damage"), attackDamage, class_9274.field_49217);
        addModifier(modifiers, "generic.attack_speed", class_2960.method_60655("minecraft", "base_attack_speed"), attackSpeed, class_9274.field_49217);
        return new class_1792.class_1793().method_7895(durability).method_57348(modifiers.method_57486());
    }

    /** Adds an add-value modifier if the attribute is registered and the amount isn't zero. */
    private static void addModifier(class_9285.class_9286 modifiers, String attribute, class_2960 id, double amount, class_9274 slot) {
        if (amount == 0) return;
        class_7923.field_41190.method_55841(class_2960.method_60655("minecraft", attribute))
                .ifPresent(entry -> modifiers.method_57487(entry, new class_1322(id, amount, class_1322.class_1323.values()[0]), slot));
    }
}
