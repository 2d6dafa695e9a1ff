/*
 * Raises a player's base stats by attaching one identified modifier per attribute: extra life and
 * melee damage, armor, magic resistance, ranged damage, seven spell power schools and sign
 * intensity. Each helper removes the modifier under its id before adding it again, so apply can
 * run repeatedly without the bonuses piling up. Attributes outside vanilla are resolved from
 * string ids on each call.
 */
package quarito.player;

import java.util.Optional;

import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public final class PlayerBaseStatsService {
    private PlayerBaseStatsService() {
    }

    /**
     * Each id is the key its helper removes before re-adding, so an attribute never holds more
     * than one modifier per id.
     */
    private static final class_2960 BASE_LIFE_ID = class_2960.method_60655("quarito", "base_player_life");
    private static final class_2960 BASE_DAMAGE_ID = class_2960.method_60655("quarito", "base_player_damage");
    private static final class_2960 BASE_RANGED_DAMAGE_ID = class_2960.method_60655("quarito", "base_player_ranged_damage");
    private static final class_2960 BASE_SPELL_POWER_ID = class_2960.method_60655("quarito", "base_player_spell_power");
    private static final class_2960 BASE_SIGN_INTENSITY_ID = class_2960.method_60655("quarito", "base_player_sign_intensity");
    private static final class_2960 BASE_ARMOR_ID = class_2960.method_60655("quarito", "base_player_armor");
    private static final class_2960 BASE_MAGIC_RESISTANCE_ID = class_2960.method_60655("quarito", "base_player_magic_resistance");

    private static final double BASE_ARMOR_BONUS = 30.0;
    private static final double BASE_MAGIC_RESISTANCE_BONUS = 30.0;
    private static final double VANILLA_PLAYER_LIFE = 20.0;
    private static final double TARGET_PLAYER_LIFE = 75.0;
    private static final double VANILLA_PLAYER_DAMAGE = 1.0;
    private static final double TARGET_PLAYER_DAMAGE = 15.0;
    private static final double BASE_RANGED_DAMAGE_BONUS = 15.0;
    private static final double BASE_SPELL_POWER_BONUS = 19.0;
    private static final double BASE_SIGN_INTENSITY_BONUS = 20.0;
    /**
     * Life and damage are given as targets, so the bonus is target minus vanilla base: 75 - 20 =
     * 55 life and 15 - 1 = 14 damage.
     */
    private static final double LIFE_BONUS = TARGET_PLAYER_LIFE - VANILLA_PLAYER_LIFE;
    private static final double DAMAGE_BONUS = TARGET_PLAYER_DAMAGE - VANILLA_PLAYER_DAMAGE;

    public static void apply(class_3222 player) {
        applyLife(player);
        applyDamage(player);
        applyArmor(player);
        applyMagicResistance(player);
        applyRangedDamage(player);
        applySpellPower(player);
        applySignIntensity(player);
    }

    private static void applyLife(class_3222 player) {
        class_1324 instance = player.method_5996(class_5134.field_23716);
        if (instance == null) {
            return;
        }

        // Dropping the old modifier first keeps the bonus at 55 instead of adding another 55 on
        // every call.
        instance.method_6200(BASE_LIFE_ID);
        instance.method_26837(new class_1322(BASE_LIFE_ID, LIFE_BONUS, class_1322.class_1323.field_6328));
        // Any call made while health is below 75 refills health to 75, not just the first call.
        if (player.method_6032() < TARGET_PLAYER_LIFE) {
            player.method_6033((float) TARGET_PLAYER_LIFE);
        }
    }

    private static void applyDamage(class_3222 player) {
        class_1324 instance = player.method_5996(class_5134.field_23721);
        if (instance == null) {
            return;
        }

        // Uses the same remove-then-add order as life, but damage needs no top-up step afterwards.
        instance.method_6200(BASE_DAMAGE_ID);
        instance.method_26837(new class_1322(BASE_DAMAGE_ID, DAMAGE_BONUS, class_1322.class_1323.field_6328));
    }

    private static void applyRangedDamage(class_3222 player) {
        applyAttributeBonus(player, "ranged_weapon:damage", BASE_RANGED_DAMAGE_ID, BASE_RANGED_DAMAGE_BONUS);
    }

    private static void applySpellPower(class_3222 player) {
        // All seven schools share one modifier id, which works because each attribute keeps its
        // own modifiers. A school whose attribute is not registered is skipped on its own.
        applyAttributeBonus(player, "spell_power:arcane", BASE_SPELL_POWER_ID, BASE_SPELL_POWER_BONUS);
        applyAttributeBonus(player, "spell_power:fire", BASE_SPELL_POWER_ID, BASE_SPELL_POWER_BONUS);
        applyAttributeBonus(player, "spell_power:frost", BASE_SPELL_POWER_ID, BASE_SPELL_POWER_BONUS);
        applyAttributeBonus(player, "spell_power:healing", BASE_SPELL_POWER_ID, BASE_SPELL_POWER_BONUS);
        applyAttributeBonus(player, "spell_power:earth", BASE_SPELL_POWER_ID, BASE_SPELL_POWER_BONUS);
        applyAttributeBonus(player, "spell_power:air", BASE_SPELL_POWER_ID, BASE_SPELL_POWER_BONUS);
        applyAttributeBonus(player, "spell_power:water", BASE_SPELL_POWER_ID, BASE_SPELL_POWER_BONUS);
    }

    private static void applySignIntensity(class_3222 player) {
        applyAttributeBonus(player, "witcher_rpg:sign_intensity", BASE_SIGN_INTENSITY_ID, BASE_SIGN_INTENSITY_BONUS);
    }

    private static void applyArmor(class_3222 player) {
        // Even vanilla armor goes through the string lookup, so it is skipped the same way if the
        // id does not resolve.
        applyAttributeBonus(player, "minecraft:generic.armor", BASE_ARMOR_ID, BASE_ARMOR_BONUS);
    }

    private static void applyMagicResistance(class_3222 player) {
        applyAttributeBonus(player, "spell_power:resistance.generic", BASE_MAGIC_RESISTANCE_ID, BASE_MAGIC_RESISTANCE_BONUS);
    }

    // Attributes from other mods are looked up by id and skipped when absent.
    private static void applyAttributeBonus(class_3222 player, String attributeId, class_2960 modifierId, double bonus) {
        // method_60654 parses the full namespace:path string, whereas the modifier ids above are
        // built from the namespace and the path separately.
        Optional<class_6880.class_6883<class_1320>> attributeEntry = class_7923.field_41190.method_55841(class_2960.method_60654(attributeId));
        if (attributeEntry.isEmpty()) {
            return;
        }

        class_1324 instance = player.method_5996(attributeEntry.get());
        // A registered attribute can still be absent from this player's attribute set, in which
        // case no modifier is added.
        if (instance == null) {
            return;
        }

        instance.method_6200(modifierId);
        instance.method_26837(new class_1322(modifierId, bonus, class_1322.class_1323.field_6328));
    }

}
