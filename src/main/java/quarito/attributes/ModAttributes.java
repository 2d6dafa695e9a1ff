/*
 * Defines the mod's custom attributes as class_1329 instances, pairs each with an id in the
 * "quarito" namespace, and registers them into class_7923.field_41190 from a static initializer.
 * That initializer runs once, when the class is first loaded. After registering, it queries the
 * registry again for two of the attributes and stores their entries in MOVE_SPEED_BONUS_ENTRY and
 * LIFE_REGEN_PER_SEC_ENTRY. Calling init() is only a way to force that class load at a chosen
 * point.
 */
package quarito.attributes;

import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * Holds the mod's custom attributes and their registry ids. Every id uses the "quarito"
 * namespace, so renaming a path changes the key that attribute is registered under.
 */
public final class ModAttributes {
    private ModAttributes() {
    }

    /**
     * The id constants come first because static initializers run in source order, so the static
     * block below sees non-null ids and attributes only because it is placed after all of them.
     */
    public static final class_2960 ENERGY_SHIELD_MAX_ID = class_2960.method_60655("quarito", "energy_shield_max");
    public static final class_2960 ENERGY_SHIELD_RECHARGE_RATE_ID = class_2960.method_60655("quarito", "energy_shield_recharge_rate");
    public static final class_2960 ENERGY_SHIELD_RECHARGE_DELAY_REDUCTION_ID =
            class_2960.method_60655("quarito", "energy_shield_recharge_delay_reduction");
    public static final class_2960 ACCURACY_ID = class_2960.method_60655("quarito", "accuracy");
    public static final class_2960 MOVE_SPEED_BONUS_ID = class_2960.method_60655("quarito", "movement_speed_bonus");
    public static final class_2960 BLOCK_CHANCE_ID = class_2960.method_60655("quarito", "block_chance");
    public static final class_2960 EVASION_CHANCE_ID = class_2960.method_60655("quarito", "evasion_chance");
    public static final class_2960 PHYSICAL_PENETRATION_ID = class_2960.method_60655("quarito", "physical_penetration");
    public static final class_2960 MAGIC_PENETRATION_ID = class_2960.method_60655("quarito", "magic_penetration");
    public static final class_2960 LIFE_REGEN_PER_SEC_ID = class_2960.method_60655("quarito", "life_regen_per_sec");
    public static final class_2960 INCREASED_ATTACK_SPEED_ID = class_2960.method_60655("quarito", "increased_attack_speed");

    /**
     * The numbers passed to class_1329 are a default value followed by a lower and an upper bound,
     * so the shield maximum starts at 0 and is capped at 100000.
     */
    public static final class_1320 ENERGY_SHIELD_MAX = new class_1329(
            "attribute.quarito.energy_shield_max", 0.0, 0.0, 100000.0
    ).method_26829(true);
    /**
     * Recharge rate starts at 100 rather than 0, making it the one attribute here with a nonzero
     * starting value.
     */
    public static final class_1320 ENERGY_SHIELD_RECHARGE_RATE = new class_1329(
            "attribute.quarito.energy_shield_recharge_rate", 100.0, 0.0, 10000.0
    ).method_26829(true);
    public static final class_1320 ENERGY_SHIELD_RECHARGE_DELAY_REDUCTION = new class_1329(
            "attribute.quarito.energy_shield_recharge_delay_reduction", 0.0, 0.0, 90.0
    ).method_26829(true);
    public static final class_1320 MOVE_SPEED_BONUS = new class_1329(
            "attribute.quarito.movement_speed_bonus", 0.0, 0.0, 100.0
    ).method_26829(true);
    public static final class_1320 LIFE_REGEN_PER_SEC = new class_1329(
            "attribute.quarito.life_regen_per_sec", 0.0, 0.0, 1000.0
    ).method_26829(true);

    /**
     * These are not final because they can only be filled after registration inside the static
     * block. They stay null until this class has been loaded.
     */
    public static class_6880<class_1320> MOVE_SPEED_BONUS_ENTRY;
    public static class_6880<class_1320> LIFE_REGEN_PER_SEC_ENTRY;

    /**
     * Block chance stops at 95, below the 100 used by the penetration, speed bonus and attack
     * speed attributes.
     */
    public static final class_1320 BLOCK_CHANCE = new class_1329(
            "attribute.quarito.block_chance", 0.0, 0.0, 95.0
    ).method_26829(true);
    public static final class_1320 PHYSICAL_PENETRATION = new class_1329(
            "attribute.quarito.physical_penetration", 0.0, 0.0, 100.0
    ).method_26829(true);
    public static final class_1320 MAGIC_PENETRATION = new class_1329(
            "attribute.quarito.magic_penetration", 0.0, 0.0, 100.0
    ).method_26829(true);
    public static final class_1320 ACCURACY = new class_1329(
            "attribute.quarito.accuracy", 0.0, 0.0, 100000.0
    ).method_26829(true);
    public static final class_1320 INCREASED_ATTACK_SPEED = new class_1329(
            "attribute.quarito.increased_attack_speed", 0.0, 0.0, 100.0
    ).method_26829(true);

    static {
        // Each call passes the registry, the id and the attribute. Registration has to come before
        // the entry lookups at the end of this block, which read the same registry by id.
        class_2378.method_10230(class_7923.field_41190, ENERGY_SHIELD_MAX_ID, ENERGY_SHIELD_MAX);
        class_2378.method_10230(class_7923.field_41190, ENERGY_SHIELD_RECHARGE_RATE_ID, ENERGY_SHIELD_RECHARGE_RATE);
        class_2378.method_10230(
                class_7923.field_41190,
                ENERGY_SHIELD_RECHARGE_DELAY_REDUCTION_ID,
                ENERGY_SHIELD_RECHARGE_DELAY_REDUCTION
        );
        class_2378.method_10230(class_7923.field_41190, BLOCK_CHANCE_ID, BLOCK_CHANCE);
        class_2378.method_10230(class_7923.field_41190, PHYSICAL_PENETRATION_ID, PHYSICAL_PENETRATION);
        class_2378.method_10230(class_7923.field_41190, MAGIC_PENETRATION_ID, MAGIC_PENETRATION);
        class_2378.method_10230(class_7923.field_41190, MOVE_SPEED_BONUS_ID, MOVE_SPEED_BONUS);
        class_2378.method_10230(class_7923.field_41190, LIFE_REGEN_PER_SEC_ID, LIFE_REGEN_PER_SEC);
        class_2378.method_10230(class_7923.field_41190, ACCURACY_ID, ACCURACY);
        class_2378.method_10230(class_7923.field_41190, INCREASED_ATTACK_SPEED_ID, INCREASED_ATTACK_SPEED);

        // method_55841 returns an optional, and orElseThrow makes class loading fail if the id was
        // not registered above, instead of leaving the entry null.
        MOVE_SPEED_BONUS_ENTRY = class_7923.field_41190.method_55841(MOVE_SPEED_BONUS_ID).orElseThrow();
        LIFE_REGEN_PER_SEC_ENTRY = class_7923.field_41190.method_55841(LIFE_REGEN_PER_SEC_ID).orElseThrow();
    }

    // Calling this loads the class, which runs the registration above.
    public static void init() {
    }
}
