/*
 * Raises damage dealt by creepers. At the head of the damage method, the incoming amount grows
 * when the source's attacker or source entity is a creeper with an attack damage attribute above
 * 1. The bonus is that attribute times 4.5. It is multiplied by a further 1.8 when the charged
 * flag, read through CreeperEntityAccessor, is set.
 */
package quarito.mixin.mob;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1548;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import quarito.mixin.access.CreeperEntityAccessor;

@Mixin(class_1309.class)
public abstract class CreeperExplosionDamageMixin {

    private static final double CREEPER_EXPLOSION_ATTACK_DAMAGE_RATIO = 4.5;
    private static final double CHARGED_CREEPER_EXPLOSION_MULTIPLIER = 1.8;

    @ModifyVariable(
            method = "method_5643(Lnet/minecraft/class_1282;F)Z",
            at = @At("HEAD"),
            argsOnly = true
    )
    private float quarito$scaleCreeperExplosionDamage(
            float amount,
            class_1282 source
    ) {
        if (amount <= 0.0f) {
            return amount;
        }

        class_1548 creeper = resolveCreeper(source);

        if (creeper == null) {
            return amount;
        }

        double attackDamage = creeper.method_45325(class_5134.field_23721);

        // An attribute of 1 or less adds nothing, so that creeper's explosion keeps the original
        // amount.
        if (attackDamage <= 1.0) {
            return amount;
        }

        double bonus = attackDamage * CREEPER_EXPLOSION_ATTACK_DAMAGE_RATIO;

        if (creeper.method_5841().method_12789(CreeperEntityAccessor.quarito$getCharged())) {
            bonus *= CHARGED_CREEPER_EXPLOSION_MULTIPLIER;
        }

        // Example: an attribute of 2 gives a bonus of 9, or 16.2 when charged, so a hit of 10
        // becomes 19 or 26.2.
        return (float) (amount + bonus);
    }

    /**
     * The attacker is checked before the source entity; the result is null when the source is null
     * or neither entity is a creeper.
     */
    private static class_1548 resolveCreeper(class_1282 source) {
        if (source == null) {
            return null;
        }

        class_1297 attacker = source.method_5529();

        if (attacker instanceof class_1548 creeper) {
            return creeper;
        }

        class_1297 sourceEntity = source.method_5526();

        if (sourceEntity instanceof class_1548 sourceCreeper) {
            return sourceCreeper;
        }

        return null;
    }
}
