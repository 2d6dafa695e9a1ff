/*
 * Cancels Spell Engine's EvasionLogic.tryEvade at its head and supplies the result on every path,
 * so the original body never runs. The eligibility checks run in order and each returns false when
 * it fails; only after all of them pass is the chance read from the attribute and rolled.
 */
package quarito.mixin;

import java.util.Random;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.spell_engine.SpellEngineMod;
import net.spell_engine.api.entity.EvasionLogic;
import net.spell_engine.api.entity.SpellEngineAttributes;
import net.spell_engine.api.tags.SpellEngineDamageTypeTags;
import net.spell_engine.config.ServerConfig;
import net.spell_engine.internals.casting.SpellCasterEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Replaces Spell Engine's evasion check with one that does not depend on the attacker's angle.
 *
 * Evasion is rolled purely from the evasion chance attribute, while the other
 * eligibility checks (sleeping, casting, item usage, evadable damage) are kept.
 */
@Mixin(EvasionLogic.class)
public class EvasionAngleBypassMixin {
    /**
     * A single shared java.util.Random is used for every roll instead of the entity's own random
     * source.
     */
    private static final Random RPG_RNG = new Random();

    /**
     * require = 0 lets loading continue without failing when this injection target is not found.
     */
    @Inject(method = "tryEvade", at = @At("HEAD"), cancellable = true, require = 0)
    private static void quarito$tryEvadeIgnoreAngle(class_1309 entity, float damage, class_1282 source, CallbackInfoReturnable<Boolean> cir) {
        if (entity == null) {
            cir.setReturnValue(false);
            return;
        }
        if (entity.method_6113()) {
            cir.setReturnValue(false);
            return;
        }
        // Spell Engine's server config decides whether casting a spell or using an item rules out
        // evasion.
        ServerConfig config = SpellEngineMod.config;
        if (!config.attribute_evasion_allowed_while_spell_casting
                && entity instanceof SpellCasterEntity casterEntity
                && casterEntity.isCastingSpell()) {
            cir.setReturnValue(false);
            return;
        }
        if (!config.attribute_evasion_allowed_while_item_usage && entity.method_6115()) {
            cir.setReturnValue(false);
            return;
        }
        // Only damage types in the EVADABLE tag can be evaded.
        if (!source.method_48789(SpellEngineDamageTypeTags.EVADABLE)) {
            cir.setReturnValue(false);
            return;
        }
        // The chance is compared with nextFloat in [0, 1). A chance of 0.25 evades about one hit
        // in four, 1 or more always evades, and 0 or less never does.
        float chance = (float) SpellEngineAttributes.EVASION_CHANCE.asChance(
                entity.method_45325(SpellEngineAttributes.EVASION_CHANCE.entry));
        boolean evaded = chance > 0f && RPG_RNG.nextFloat() < chance;
        cir.setReturnValue(evaded);
    }
}
