/*
 * Adds an evoker's attack damage to hits from its fangs. At the head of the damage method, a
 * positive amount is raised by the owner's attack damage attribute value. This applies when the
 * source entity is a fang whose owner, read through EvokerFangsEntityAccessor, is an evoker. Any
 * other source, or an attribute of zero or below, keeps the original amount.
 */
package quarito.mixin.mob;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1564;
import net.minecraft.class_1669;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import quarito.mixin.access.EvokerFangsEntityAccessor;

@Mixin(class_1309.class)
public abstract class EvokerFangDamageMixin {

    @ModifyVariable(
            method = "method_5643(Lnet/minecraft/class_1282;F)Z",
            at = @At("HEAD"),
            argsOnly = true
    )
    private float quarito$addEvokerDamageToFang(
            float amount,
            class_1282 source
    ) {
        if (amount <= 0.0f) {
            return amount;
        }

        if (source == null) {
            return amount;
        }

        if (!(source.method_5526() instanceof class_1669 fang)) {
            return amount;
        }

        EvokerFangsEntityAccessor accessor = (EvokerFangsEntityAccessor) fang;
        class_1309 owner = accessor.quarito$getOwner();

        if (!(owner instanceof class_1564 evoker)) {
            return amount;
        }

        double attackDamage = readAttackDamage(evoker);

        if (attackDamage <= 0.0) {
            return amount;
        }

        // Example: a fang hit of 6 from an evoker with attack damage 5 becomes 11.
        return (float) (amount + attackDamage);
    }

    /**
     * Returns 0 when the entity has no such attribute instance, and the caller treats that as no
     * bonus.
     */
    private static double readAttackDamage(class_1309 entity) {
        class_1324 inst = entity.method_5996(class_5134.field_23721);

        if (inst == null) {
            return 0.0;
        }

        return inst.method_6194();
    }
}
