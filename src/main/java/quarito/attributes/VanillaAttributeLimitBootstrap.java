/*
 * Widens the bounds of existing attributes by writing new limits through
 * ClampedEntityAttributeAccessor onto their class_1329 instances. Entries from class_5134 are
 * changed directly. Ids outside this mod's namespace are looked up in class_7923.field_41190 and
 * skipped when they are not registered. Attributes that are not class_1329 are left unchanged.
 */
package quarito.attributes;

import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import quarito.mixin.access.ClampedEntityAttributeAccessor;

public final class VanillaAttributeLimitBootstrap {
    private VanillaAttributeLimitBootstrap() {
    }

    public static void register() {
        setMax(class_5134.field_23716, 1_000_000.0);
        setMax(class_5134.field_23721, 1_000_000.0);
        setMax(class_5134.field_23724, 1_000_000.0);

        setMax(class_5134.field_23723, 1_000.0);
        setMax(class_5134.field_23719, 1_000.0);
        setMax(class_5134.field_23718, 1_000.0);
        setMax(class_5134.field_23717, 1_000.0);
        setMax(class_5134.field_47761, 10.0);

        setMax(class_5134.field_49079, 1_000.0);
        setMax(class_5134.field_49077, 1_000.0);
        setMax(class_5134.field_49078, 1_000.0);
        setMax(class_5134.field_47760, 100.0);

        // field_23719 gets a lower bound here and an upper bound above, which gives it a range of
        // -1000 to 1000.
        setMin(class_5134.field_23719, -1_000.0);

        // These ids may not be registered, and the id overload of setMax returns quietly for any
        // that are absent.
        setMax(class_2960.method_60655("spell_power", "resistance.generic"), 1_000_000.0);
        setMax(class_2960.method_60655("spell_power", "haste"), 1_000.0);
        setMax(class_2960.method_60655("spell_power", "critical_chance"), 1_000.0);
        setMax(class_2960.method_60655("spell_power", "critical_damage"), 1_000.0);
        setMax(class_2960.method_60655("ranged_weapon", "damage"), 1_000_000.0);
        setMax(class_2960.method_60655("ranged_weapon", "haste"), 1_000.0);
        setMax(class_2960.method_60655("ranged_weapon", "velocity"), 1_000.0);
        setMax(class_2960.method_60655("critical_strike", "chance"), 1_000.0);
        setMax(class_2960.method_60655("critical_strike", "damage"), 1_000.0);
    }

    private static void setMax(class_6880<class_1320> entry, double maxValue) {
        class_1320 attribute = entry.comp_349();
        // The instanceof test also binds the cast, so the accessor is applied only to attributes
        // of that class.
        if (attribute instanceof class_1329 clamped) {
            ((ClampedEntityAttributeAccessor) clamped).quarito$setMaxValue(maxValue);
        }
    }

    private static void setMin(class_6880<class_1320> entry, double minValue) {
        class_1320 attribute = entry.comp_349();
        if (attribute instanceof class_1329 clamped) {
            ((ClampedEntityAttributeAccessor) clamped).quarito$setMinValue(minValue);
        }
    }

    private static void setMax(class_2960 id, double maxValue) {
        // Resolves the id to a registry entry and delegates to the entry overload; orElse(null)
        // turns an absent id into an early return.
        class_6880.class_6883<class_1320> entry = class_7923.field_41190.method_55841(id).orElse(null);
        if (entry == null) {
            return;
        }
        setMax(entry, maxValue);
    }
}
