package quarito.mixin.illagerinvasion;

import fuzs.illagerinvasion.world.entity.monster.Surrendered;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(Surrendered.class)
public abstract class SurrenderedLifeTimerDamageMixin {

    /**
     * Divisor for max health. A floor of maxHp / 14 means 14 unreduced hits equal full health; 70
     * max health gives 5 per hit.
     */
    private static final float DAMAGE_SECONDS_TO_DIE = 14f;

    /**
     * Escala o golpe que avança o timer de morte natural do Surrendered pela sua
     * vida máxima.
     *
     * <p>O retorno é {@code max(original, maxHealth / 14)} — golpes que já
     * desgastam mais rápido não mudam.
     */
    @ModifyArg(
            method = "method_5773()V",
            at = @At(value = "INVOKE", target = "Lfuzs/illagerinvasion/world/entity/monster/Surrendered;method_5643(Lnet/minecraft/class_1282;F)Z"),
            index = 1,
            require = 1,
            remap = false
    )
    private float quarito$scaleExpiredLifeDamage(float original) {
        Surrendered self = (Surrendered) (Object) this;
        float maxHp = self.method_6063();
        // Zero or negative max health would give a non-positive floor, so the value passes through
        // unchanged.
        if (maxHp <= 0f) {
            return original;
        }
        // With 70 max health, an original 3 becomes 5 and an original 8 stays 8.
        return Math.max(original, maxHp / DAMAGE_SECONDS_TO_DIE);
    }
}
