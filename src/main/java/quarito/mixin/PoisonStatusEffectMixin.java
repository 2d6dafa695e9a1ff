/*
 * Overrides two methods of class_8635 at their head and cancels them by setting the return value.
 * The first decides, from the remaining duration, whether the effect acts, using an interval that
 * shrinks as the amplifier grows. The second deals damage scaled by the caster snapshot's level,
 * or by the zone level when there is no snapshot, and caps that damage at current health minus 1.
 */
package quarito.mixin;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.combat.DotCasterSnapshot;
import quarito.combat.DotDamageContext;
import quarito.combat.DotDamageService;
import quarito.combat.DotEffectCasterTracker;
import quarito.mob.MobLevelFormulas;

@Mixin(targets = "net/minecraft/class_8635")
public abstract class PoisonStatusEffectMixin {

    private static final int BASE_INTERVAL = 25;
    private static final int INTERVAL_REDUCTION_PER_LEVEL = 10;
    private static final int MIN_INTERVAL = 5;

    private static final float BASE_ZONE_DAMAGE = 2.0f;
    private static final float DAMAGE_PER_ZONE_LEVEL = 0.5f;

    @Inject(method = "method_5552", at = @At("HEAD"), cancellable = true)
    private void quarito$poisonTickRate(int duration, int amplifier, CallbackInfoReturnable<Boolean> cir) {
        int interval = getPoisonInterval(amplifier);
        // Returns true when duration is a multiple of the interval; for example, amplifier 1 gives
        // an interval of 15, so durations 30, 15 and 0 return true.
        cir.setReturnValue(duration % interval == 0);
    }

    @Inject(method = "method_5572", at = @At("HEAD"), cancellable = true)
    private void quarito$poisonZoneDamage(class_1309 entity, int amplifier, CallbackInfoReturnable<Boolean> cir) {
        // Outside a class_3218 world no damage is dealt, but true is still returned.
        if (!(entity.method_37908() instanceof class_3218 serverWorld)) {
            cir.setReturnValue(true);
            return;
        }

        float currentHealth = entity.method_6032();
        if (currentHealth <= 1.0F) {
            cir.setReturnValue(true);
            return;
        }

        DotCasterSnapshot snapshot = DotEffectCasterTracker.resolveSnapshot(
                entity,
                class_1294.field_5899
        );

        int effectiveLevel;
        float rarityBonus;

        // A tracked caster snapshot takes priority; without one, the level comes from
        // MobLevelFormulas for this world and entity, and no rarity bonus applies.
        if (snapshot != null) {
            effectiveLevel = snapshot.level();
            rarityBonus = snapshot.rarityDamageBonus();
        } else {
            effectiveLevel = MobLevelFormulas.zoneLevelFor(serverWorld, entity);
            rarityBonus = 0.0f;
        }

        float rawDamage = DotDamageService.computeZoneLevelDamage(
                effectiveLevel,
                BASE_ZONE_DAMAGE,
                DAMAGE_PER_ZONE_LEVEL,
                rarityBonus
        );

        // The cap means the requested damage leaves at least 1 health: at 3.5 health, a raw 4.0
        // becomes 2.5.
        float maxAllowedDamage = currentHealth - 1.0F;
        float damage = Math.min(rawDamage, maxAllowedDamage);

        if (damage > 0.0F) {
            DotDamageContext.run("poison", () ->
                    entity.method_5643(entity.method_48923().method_48831(), damage)
            );
        }

        cir.setReturnValue(true);
    }

    /**
     * Each amplifier level takes 10 off the base 25, with a floor of 5: amplifier 0 gives 25, 1
     * gives 15, and 2 or above gives 5.
     */
    private static int getPoisonInterval(int amplifier) {
        return Math.max(MIN_INTERVAL, BASE_INTERVAL - amplifier * INTERVAL_REDUCTION_PER_LEVEL);
    }
}
