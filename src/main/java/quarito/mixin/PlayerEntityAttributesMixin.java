/*
 * Adds ten ModAttributes attributes to the builder returned by the static class_1657.method_26956,
 * after the original method has filled it. Each ID is resolved through getAttrEntry, so if any one
 * is missing from class_7923.field_41190 the call fails with an IllegalStateException.
 */
package quarito.mixin;

import net.minecraft.class_1320;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_5132;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.attributes.ModAttributes;

@Mixin(class_1657.class)
public abstract class PlayerEntityAttributesMixin {

    /**
     * The handler is static because method_26956 is static. Injecting at RETURN gives it the
     * builder the original code produced.
     */
    @Inject(method = "method_26956", at = @At("RETURN"))
    private static void quarito$addCustomAttributes(
            CallbackInfoReturnable<class_5132.class_5133> cir
    ) {
        class_5132.class_5133 builder = cir.getReturnValue();

        builder.method_26867(getAttrEntry(ModAttributes.ENERGY_SHIELD_MAX_ID));
        builder.method_26867(getAttrEntry(ModAttributes.ENERGY_SHIELD_RECHARGE_RATE_ID));
        builder.method_26867(getAttrEntry(ModAttributes.ENERGY_SHIELD_RECHARGE_DELAY_REDUCTION_ID));
        builder.method_26867(getAttrEntry(ModAttributes.BLOCK_CHANCE_ID));
        builder.method_26867(getAttrEntry(ModAttributes.PHYSICAL_PENETRATION_ID));
        builder.method_26867(getAttrEntry(ModAttributes.MAGIC_PENETRATION_ID));
        builder.method_26867(getAttrEntry(ModAttributes.MOVE_SPEED_BONUS_ID));
        builder.method_26867(getAttrEntry(ModAttributes.LIFE_REGEN_PER_SEC_ID));
        builder.method_26867(getAttrEntry(ModAttributes.ACCURACY_ID));
        // INCREASED_ATTACK_SPEED_ID appears only here. The other nine IDs match the set that
        // LivingEntityAttributesMixin adds for class_1309, in a different order.
        builder.method_26867(getAttrEntry(ModAttributes.INCREASED_ATTACK_SPEED_ID));
    }

    /**
     * Same lookup as LivingEntityAttributesMixin.getEntry: a missing ID throws an
     * IllegalStateException prefixed "[RPG]" with the ID appended.
     */
    private static class_6880<class_1320> getAttrEntry(class_2960 id) {
        return class_7923.field_41190.method_55841(id)
                .orElseThrow(() -> new IllegalStateException("[RPG] Missing attribute entry: " + id));
    }
}
