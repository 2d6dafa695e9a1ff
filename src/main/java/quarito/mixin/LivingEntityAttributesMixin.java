/*
 * Extends the attribute builder returned by the static class_1309.method_26827, so each builder it
 * hands out also carries this mod's attributes and attributes from other namespaces. The mod's own
 * IDs go through getEntry, which throws when an ID is missing from class_7923.field_41190. Foreign
 * IDs go through addIfPresent, which skips absent ones. The injection runs at RETURN, so it adds
 * to a builder the original method has already filled, and the entries set there are kept.
 */
package quarito.mixin;

import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_2960;
import net.minecraft.class_5132;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.attributes.ModAttributes;

@Mixin(class_1309.class)
public abstract class LivingEntityAttributesMixin {

    /**
     * Runs at each return of method_26827 and reads that method's result through cir. The target
     * method is static, so the handler has to be static as well.
     */
    @Inject(method = "method_26827", at = @At("RETURN"))
    private static void quarito$addMobAttributes(
            CallbackInfoReturnable<class_5132.class_5133> cir
    ) {
        class_5132.class_5133 builder = cir.getReturnValue();

        // These nine ModAttributes IDs must already be registered when method_26827 runs. If any
        // one is missing, the call aborts with an IllegalStateException that names the ID.
        builder.method_26867(getEntry(ModAttributes.ENERGY_SHIELD_MAX_ID));
        builder.method_26867(getEntry(ModAttributes.ENERGY_SHIELD_RECHARGE_RATE_ID));
        builder.method_26867(getEntry(ModAttributes.ENERGY_SHIELD_RECHARGE_DELAY_REDUCTION_ID));
        builder.method_26867(getEntry(ModAttributes.MOVE_SPEED_BONUS_ID));
        builder.method_26867(getEntry(ModAttributes.PHYSICAL_PENETRATION_ID));
        builder.method_26867(getEntry(ModAttributes.MAGIC_PENETRATION_ID));
        builder.method_26867(getEntry(ModAttributes.BLOCK_CHANCE_ID));
        builder.method_26867(getEntry(ModAttributes.ACCURACY_ID));
        builder.method_26867(getEntry(ModAttributes.LIFE_REGEN_PER_SEC_ID));

        // The critical_strike, ranged_weapon and spell_power IDs are each added only if the
        // registry holds them at call time. An absent one leaves the builder unchanged for that
        // ID.
        addIfPresent(builder, class_2960.method_60655("critical_strike", "chance"));
        addIfPresent(builder, class_2960.method_60655("critical_strike", "damage"));
        addIfPresent(builder, class_2960.method_60655("ranged_weapon", "damage"));
        addIfPresent(builder, class_2960.method_60655("ranged_weapon", "haste"));
        addIfPresent(builder, class_2960.method_60655("ranged_weapon", "velocity"));
        addIfPresent(builder, class_2960.method_60655("spell_power", "resistance.generic"));
        addIfPresent(builder, class_2960.method_60655("spell_power", "generic"));
        addIfPresent(builder, class_2960.method_60655("spell_power", "frost"));
        addIfPresent(builder, class_2960.method_60655("spell_power", "fire"));
        addIfPresent(builder, class_2960.method_60655("spell_power", "arcane"));
        addIfPresent(builder, class_2960.method_60655("spell_power", "earth"));
        addIfPresent(builder, class_2960.method_60655("spell_power", "water"));
        addIfPresent(builder, class_2960.method_60655("spell_power", "air"));
        addIfPresent(builder, class_2960.method_60655("spell_power", "haste"));
        addIfPresent(builder, class_2960.method_60655("spell_power", "critical_chance"));
        addIfPresent(builder, class_2960.method_60655("spell_power", "critical_damage"));
        // evasion_chance is looked up with a bare orElseThrow, so if it is missing the failure
        // carries no message naming the ID, unlike getEntry.
        builder.method_26867(class_7923.field_41190.method_55841(class_2960.method_60655("spell_engine", "evasion_chance")).orElseThrow());
    }

    /**
     * Resolves id against class_7923.field_41190. A missing entry throws an IllegalStateException
     * prefixed "[RPG]" with the ID appended, so the log shows which attribute was not registered.
     */
    private static class_6880<class_1320> getEntry(class_2960 id) {
        return class_7923.field_41190.method_55841(id)
                .orElseThrow(() -> new IllegalStateException("[RPG] Missing attribute entry: " + id));
    }

    private static void addIfPresent(class_5132.class_5133 builder, class_2960 id) {
        // orElse(null) turns an absent entry into null, and the check below then returns early
        // instead of failing.
        class_6880.class_6883<class_1320> entry = class_7923.field_41190.method_55841(id).orElse(null);
        if (entry == null) {
            return;
        }
        builder.method_26867(entry);
    }
}
