/*
 * Wraps method_7324 on class_1657 so that melee adrenaline follows this mod's limits. At the head
 * of the call, the current ADRENALINE_GAIN duration and amplifier are saved in instance fields. At
 * the tail, after the attack has applied its own adrenaline, the effect is removed if the
 * main-hand item fails the weapon check. Otherwise it is rebuilt with a duration and amplifier
 * derived from the saved values and the ADRENALINE_MODIFIER attribute. Only class_3222 instances
 * are handled, and the tail relies on the head having run for the same call.
 */
package quarito.mixin;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.witcher_rpg.effect.WitcherStatusEffects;
import net.witcher_rpg.entity.attribute.WitcherAttributes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.compat.QuariToWitcherWeaponHelper;

@Mixin(value = class_1657.class, priority = 500)
public abstract class QuariToWitcherAdrenalineMixin {

    @Unique
    private static final double QUARITO_BASE_SECONDS_PER_HIT = 2.0;

    @Unique
    private static final double QUARITO_BASE_MAX_SECONDS = 10.0;

    @Unique
    private static final double QUARITO_HARD_MAX_SECONDS = 60.0;

    @Unique
    private static final int QUARITO_HARD_MAX_STACKS = 10;

    @Unique
    private static final int QUARITO_BASE_STACKS = 2;

    /**
     * These snapshot fields are written at the head and read at the tail of method_7324; a false
     * flag with amplifier -1 means there was no effect before the attack.
     */
    @Unique
    private int quarito$oldDuration = 0;

    @Unique
    private int quarito$oldAmplifier = -1;

    @Unique
    private boolean quarito$hadEffectBeforeAttack = false;

    @Inject(method = "method_7324", at = @At("HEAD"))
    private void quarito$storeOldAdrenaline(class_1297 target, CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;

        if (!(player instanceof class_3222)) {
            return;
        }

        class_1293 current = player.method_6112(WitcherStatusEffects.ADRENALINE_GAIN.entry);

        // Clears the snapshot so values from a previous attack are not reused.
        if (current == null) {
            quarito$hadEffectBeforeAttack = false;
            quarito$oldDuration = 0;
            quarito$oldAmplifier = -1;
            return;
        }

        quarito$hadEffectBeforeAttack = true;
        quarito$oldDuration = current.method_5584();
        quarito$oldAmplifier = current.method_5578();
    }

    @Inject(method = "method_7324", at = @At("TAIL"))
    private void quarito$limitAdrenaline(class_1297 target, CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;

        if (!(player instanceof class_3222)) {
            return;
        }

        class_1799 mainHand = player.method_6118(class_1304.field_6173);
        boolean validWeapon = QuariToWitcherWeaponHelper.canGenerateAdrenalineFromMelee(mainHand);

        class_1293 current = player.method_6112(WitcherStatusEffects.ADRENALINE_GAIN.entry);

        // A main hand that fails the weapon check loses all adrenaline, including any held before
        // the attack.
        if (!validWeapon) {
            if (current != null) {
                player.method_6016(WitcherStatusEffects.ADRENALINE_GAIN.entry);
            }
            return;
        }

        if (current == null) {
            return;
        }

        double adrenalineModifier = player.method_45325(WitcherAttributes.ADRENALINE_MODIFIER);

        // At modifier 100, a hit adds 2 s (40 ticks) under a 10 s cap (200 ticks); at 150, it adds
        // 60 ticks under a 300-tick cap; at 0, both fall to the 1-tick floor. The cap never
        // exceeds 60 s (1200 ticks).
        double secondsToAdd = QUARITO_BASE_SECONDS_PER_HIT * (adrenalineModifier / 100.0);
        int addedTicks = Math.max(1, (int) Math.round(secondsToAdd * 20.0));

        double scaledMaxSeconds = QUARITO_BASE_MAX_SECONDS * (adrenalineModifier / 100.0);
        double clampedMaxSeconds = Math.min(QUARITO_HARD_MAX_SECONDS, scaledMaxSeconds);
        int maxTicks = Math.max(1, (int) Math.round(clampedMaxSeconds * 20.0));

        int maxRealStacks = quarito$getUnlockedMaxStacks(adrenalineModifier);
        int maxAmplifier = maxRealStacks - 1;

        int safeOldDuration = 0;
        int safeOldAmplifier = -1;

        if (quarito$hadEffectBeforeAttack) {
            safeOldDuration = Math.max(0, Math.min(quarito$oldDuration, maxTicks));
            safeOldAmplifier = Math.max(-1, Math.min(quarito$oldAmplifier, maxAmplifier));
        }

        int expectedDuration;
        int expectedAmplifier;

        // A fresh stack starts at the per-hit amount; otherwise the clamped old duration is
        // extended, for example 150 + 40 under a 200 cap gives 190.
        if (!quarito$hadEffectBeforeAttack || safeOldAmplifier < 0 || safeOldDuration <= 0) {
            expectedDuration = Math.min(addedTicks, maxTicks);
        } else {
            expectedDuration = Math.min(safeOldDuration + addedTicks, maxTicks);
        }

        // With a prior stack, the amplifier can rise by at most one per hit: an old value of 0 and
        // a current value of 3 give 1, and then the unlocked limit applies.
        if (!quarito$hadEffectBeforeAttack || safeOldAmplifier < 0) {
            expectedAmplifier = Math.min(current.method_5578(), maxAmplifier);
        } else {
            expectedAmplifier = Math.min(current.method_5578(), safeOldAmplifier + 1);
            expectedAmplifier = Math.min(expectedAmplifier, maxAmplifier);
        }

        // The current instance is dropped first, which leaves only the recomputed instance on the
        // player.
        player.method_6016(WitcherStatusEffects.ADRENALINE_GAIN.entry);

        player.method_6092(new class_1293(
                WitcherStatusEffects.ADRENALINE_GAIN.entry,
                expectedDuration,
                expectedAmplifier,
                false,
                false,
                true
        ));
    }

    @Unique
    private static int quarito$getUnlockedMaxStacks(double adrenalineModifier) {
        // Each full 20 points of modifier above 100 unlocks one stack beyond the base 2, clamped
        // to the range 2 to 10: modifier 150 gives 4, anything below 100 gives 2, and 260 or more
        // gives 10.
        double extraPercent = Math.max(0.0, adrenalineModifier - 100.0);

        int extraStacks = (int) Math.floor(extraPercent / 20.0);
        int totalStacks = QUARITO_BASE_STACKS + extraStacks;

        return Math.min(QUARITO_HARD_MAX_STACKS, Math.max(QUARITO_BASE_STACKS, totalStacks));
    }
}
