/* Stand-in for Minecraft (not the real game): enchantment/Enchantment. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * enchantment/Enchantment: the vanilla enchantments (data in the real game) are registered here, each
 * with its max level, the slots it works in, the damage it protects against (protection points per
 * level, for the damage types of a tag) and the attribute modifiers it gives per level.
 */
public class class_1887 {
    /** An attribute modifier given per level (only if that attribute is registered). */
    public record AttributeEffect(String attribute, class_1322.class_1323 operation, java.util.function.IntToDoubleFunction amount) {}

    private final int maxLevel;
    private final class_9274 slots;
    private final boolean curse;
    private final class_6862<class_8110> protectsAgainst;
    private final float protectionPerLevel;
    private final java.util.List<AttributeEffect> attributeEffects;

    public class_1887(int maxLevel, class_9274 slots, boolean curse, class_6862<class_8110> protectsAgainst, float protectionPerLevel,
                      java.util.List<AttributeEffect> attributeEffects) {
        this.maxLevel = maxLevel;
        this.slots = slots;
        this.curse = curse;
        this.protectsAgainst = protectsAgainst;
        this.protectionPerLevel = protectionPerLevel;
        this.attributeEffects = java.util.List.copyOf(attributeEffects);
    }

    /** getMaxLevel */ public int method_8183() { return maxLevel; }
    /** slots it works in */ public class_9274 standinSlots() { return slots; }
    /** isCursed */ public boolean standinIsCurse() { return curse; }
    /** The protection points this enchantment at that level gives against the damage. */
    public float standinProtection(class_1282 source, int level) {
        if (protectionPerLevel == 0f || level <= 0) return 0f;
        if (source.method_48789(class_6862.method_40092(class_7924.field_42534, class_2960.method_60655("minecraft", "bypasses_invulnerability")))) return 0f;
        if (protectsAgainst != null && !source.method_48789(protectsAgainst)) return 0f;
        return protectionPerLevel * level;
    }
    /** The attribute modifiers at that level (for an equipment slot name, which makes their ids unique). */
    public void standinAttributes(class_6880<class_1887> self, int level, String slotName, java.util.function.BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        for (AttributeEffect effect : attributeEffects) {
            class_7923.field_41190.method_55841(class_2960.method_60654(effect.attribute())).ifPresent(attribute -> {
                class_2960 id = self.method_40230().get().method_29177();
                class_2960 modifierId = class_2960.method_60655(id.method_12836(), "enchantment." + id.method_12832() + "/" + slotName);
                consumer.accept(attribute, new class_1322(modifierId, effect.amount().applyAsDouble(level), effect.operation()));
            });
        }
    }

    /** getName: "enchantment.<ns>.<path>" and the level numeral (gray, red for a curse) */
    public static class_2561 method_8179(class_6880<class_1887> enchantment, int level) {
        class_2960 id = enchantment.method_40230().map(class_5321::method_29177).orElse(class_2960.method_60655("minecraft", "unknown"));
        // The name key is built from the id here, while Minecraft takes each enchantment's own
        // description text, which for the vanilla ones is this same translation key.
        class_5250 name = class_2561.method_43471("enchantment." + id.method_12836() + "." + id.method_12832());
        if (level != 1 || enchantment.comp_349().maxLevel != 1) {
            name.method_10852(class_2561.method_43470(" ")).method_10852(class_2561.method_43471("enchantment.level." + level));
        }
        // The curse colour comes from a field here, while Minecraft picks red for enchantments in
        // its curse tag.
        return name.method_27692(enchantment.comp_349().curse ? class_124.field_1061 : class_124.field_1080);
    }

    static {
        class_1322.class_1323 add = class_1322.class_1323.values()[0];
        class_1322.class_1323 multiply = class_1322.class_1323.values()[class_1322.class_1323.values().length - 1];
        protection("protection", 4, null, 1f);
        protection("fire_protection", 4, "is_fire", 2f, new AttributeEffect("minecraft:generic.burning_time", multiply, l -> -0.15 * l));
        protection("feather_falling", 4, "is_fall", 3f);
        protection("blast_protection", 4, "is_explosion", 2f, new AttributeEffect("minecraft:generic.explosion_knockback_resistance", add, l -> 0.15 * l));
        protection("projectile_protection", 4, "is_projectile", 2f);
        plain("respiration", 3, class_9274.HEAD, new AttributeEffect("minecraft:generic.oxygen_bonus", add, l -> l));
        plain("aqua_affinity", 1, class_9274.HEAD, new AttributeEffect("minecraft:player.submerged_mining_speed", multiply, l -> 4.0 * l));
        plain("thorns", 3, class_9274.ARMOR);
        plain("depth_strider", 3, class_9274.FEET, new AttributeEffect("minecraft:generic.water_movement_efficiency", add, l -> l / 3.0));
        plain("frost_walker", 2, class_9274.FEET);
        curse("binding_curse", class_9274.ARMOR);
        plain("soul_speed", 3, class_9274.FEET);
        plain("swift_sneak", 3, class_9274.LEGS, new AttributeEffect("minecraft:player.sneaking_speed", add, l -> 0.15 * l));
        // These entries hold no damage effect, unlike Minecraft's enchantment data, where each
        // adds melee damage per level against its targets.
        for (String name : new String[] {"sharpness", "smite", "bane_of_arthropods"}) plain(name, 5, class_9274.field_49217);
        plain("knockback", 2, class_9274.field_49217);
        plain("fire_aspect", 2, class_9274.field_49217);
        plain("looting", 3, class_9274.field_49217);
        plain("sweeping_edge", 3, class_9274.field_49217, new AttributeEffect("minecraft:player.sweeping_damage_ratio", add, l -> 1.0 - 1.0 / (l + 1)));
        plain("efficiency", 5, class_9274.field_49217, new AttributeEffect("minecraft:player.mining_efficiency", add, l -> l * l + 1));
        plain("silk_touch", 1, class_9274.field_49217);
        plain("unbreaking", 3, class_9274.ANY);
        plain("fortune", 3, class_9274.field_49217);
        plain("power", 5, class_9274.field_49217);
        plain("punch", 2, class_9274.field_49217);
        plain("flame", 1, class_9274.field_49217);
        plain("infinity", 1, class_9274.field_49217);
        plain("luck_of_the_sea", 3, class_9274.field_49217);
        plain("lure", 3, class_9274.field_49217);
        plain("loyalty", 3, class_9274.field_49217);
        plain("impaling", 5, class_9274.field_49217);
        plain("riptide", 3, class_9274.HAND);
        plain("channeling", 1, class_9274.field_49217);
        plain("multishot", 1, class_9274.field_49217);
        plain("quick_charge", 3, class_9274.field_49217);
        plain("piercing", 4, class_9274.field_49217);
        plain("density", 5, class_9274.field_49217);
        plain("breach", 4, class_9274.field_49217);
        plain("wind_burst", 3, class_9274.field_49217);
        plain("mending", 1, class_9274.ANY);
        curse("vanishing_curse", class_9274.ANY);
    }

    private static void protection(String name, int max, String tag, float perLevel, AttributeEffect... effects) {
        class_6862<class_8110> key = tag == null ? null : class_6862.method_40092(class_7924.field_42534, class_2960.method_60655("minecraft", tag));
        register(name, new class_1887(max, class_9274.ARMOR, false, key, perLevel, java.util.List.of(effects)));
    }
    private static void plain(String name, int max, class_9274 slots, AttributeEffect... effects) {
        register(name, new class_1887(max, slots, false, null, 0f, java.util.List.of(effects)));
    }
    private static void curse(String name, class_9274 slots) {
        register(name, new class_1887(1, slots, true, null, 0f, java.util.List.of()));
    }
    private static void register(String name, class_1887 enchantment) {
        class_2378.method_10230(class_7923.ENCHANTMENT, class_2960.method_60655("minecraft", name), enchantment);
    }

    @Override public String toString() {
        class_2960 id = class_7923.ENCHANTMENT.method_10221(this);
        return "Enchantment " + (id == null ? "?" : id);
    }
}
