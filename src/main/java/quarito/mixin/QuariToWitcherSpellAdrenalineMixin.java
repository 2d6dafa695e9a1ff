/*
 * Applies the same adrenaline limits as the melee mixin to spell casts by wrapping
 * SpellHelper.performSpell. The head saves the caster's ADRENALINE_GAIN duration and amplifier in
 * static fields. The tail runs only for class_3222 casters whose method_7325() is false. For a
 * released witcher_rpg IGNI or AARD spell, it rebuilds the effect with a capped duration and an
 * amplifier that rises by at most one step; for any other cast, it puts back the pre-cast effect
 * or removes the effect. Because the snapshot is static, one copy is shared by all casters, and
 * each tail reads whatever the most recent head stored.
 */
package quarito.mixin;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.internals.SpellHelper;
import net.spell_engine.internals.casting.SpellCast;
import net.spell_engine.internals.target.SpellTarget;
import net.spell_power.api.SpellSchool;
import net.witcher_rpg.custom.WitcherSpellSchools;
import net.witcher_rpg.effect.WitcherStatusEffects;
import net.witcher_rpg.entity.attribute.WitcherAttributes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.QuariTo;

@Mixin(value = SpellHelper.class, priority = 500)
public abstract class QuariToWitcherSpellAdrenalineMixin {

    @Unique
    private static final double QUARITO_BASE_SECONDS_PER_CAST = 2.0;

    @Unique
    private static final double QUARITO_BASE_MAX_SECONDS = 10.0;

    @Unique
    private static final double QUARITO_HARD_MAX_SECONDS = 60.0;

    @Unique
    private static final int QUARITO_HARD_MAX_STACKS = 10;

    @Unique
    private static final int QUARITO_BASE_STACKS = 2;

    /**
     * These fields are static because the injected handlers are static and have no instance to
     * hold state; a false flag with 0 and -1 means there was no effect before the cast.
     */
    @Unique
    private static int quarito$oldDuration = 0;

    @Unique
    private static int quarito$oldAmplifier = -1;

    @Unique
    private static boolean quarito$hadEffectBeforeCast = false;

    @Inject(method = "performSpell", at = @At("HEAD"))
    private static void quarito$storeOldAdrenalineForSpell(
            class_1937 world,
            class_1657 player,
            class_6880<Spell> spellEntry,
            SpellTarget.SearchResult targetResult,
            SpellCast.Action action,
            float progress,
            CallbackInfo ci
    ) {
        if (!(player instanceof class_3222)) {
            return;
        }

        class_1293 current = player.method_6112(WitcherStatusEffects.ADRENALINE_GAIN.entry);

        // Resets the snapshot so values from an earlier cast cannot later be restored or extended.
        if (current == null) {
            quarito$hadEffectBeforeCast = false;
            quarito$oldDuration = 0;
            quarito$oldAmplifier = -1;
            return;
        }

        quarito$hadEffectBeforeCast = true;
        quarito$oldDuration = current.method_5584();
        quarito$oldAmplifier = current.method_5578();
    }

    @Inject(method = "performSpell", at = @At("TAIL"))
    private static void quarito$limitSpellAdrenaline(
            class_1937 world,
            class_1657 player,
            class_6880<Spell> spellEntry,
            SpellTarget.SearchResult targetResult,
            SpellCast.Action action,
            float progress,
            CallbackInfo ci
    ) {
        if (!(player instanceof class_3222)) {
            return;
        }

        if (player.method_7325()) {
            return;
        }

        // The spell, school and id are all resolved null-safely here; the id is gathered only for
        // the log line at the end.
        Spell spell = spellEntry == null ? null : spellEntry.comp_349();
        SpellSchool school = spell == null ? null : spell.school;
        class_2960 spellId = spellEntry == null
                ? null
                : spellEntry.method_40230().map(key -> key.method_29177()).orElse(null);

        boolean validSpell = quarito$canGenerateAdrenalineFromSpell(spellEntry, school, action);

        class_1293 current = player.method_6112(WitcherStatusEffects.ADRENALINE_GAIN.entry);

        // A cast that does not qualify is undone rather than capped: the pre-cast effect comes
        // back, or the gained effect is removed.
        if (!validSpell) {
            quarito$restoreOrRemoveAdrenaline(player);
            return;
        }

        // Without an effect after the cast there is nothing to rebuild.
        if (current == null) {
            return;
        }

        double adrenalineModifier = player.method_45325(WitcherAttributes.ADRENALINE_MODIFIER);

        // The scaling matches melee: modifier 100 adds 40 ticks under a 200-tick cap, modifier 200
        // adds 80 ticks under a 400-tick cap, and the cap stops at 1200 ticks for modifiers of 600
        // and up.
        double secondsToAdd = QUARITO_BASE_SECONDS_PER_CAST * (adrenalineModifier / 100.0);
        int addedTicks = Math.max(1, (int) Math.round(secondsToAdd * 20.0));

        double scaledMaxSeconds = QUARITO_BASE_MAX_SECONDS * (adrenalineModifier / 100.0);
        double clampedMaxSeconds = Math.min(QUARITO_HARD_MAX_SECONDS, scaledMaxSeconds);
        int maxTicks = Math.max(1, (int) Math.round(clampedMaxSeconds * 20.0));

        int maxRealStacks = quarito$getUnlockedMaxStacks(adrenalineModifier);
        int maxAmplifier = maxRealStacks - 1;

        int safeOldDuration = 0;
        int safeOldAmplifier = -1;

        // Old values are clamped to the current caps, so a snapshot longer or stronger than the
        // present modifier allows cannot carry over.
        if (quarito$hadEffectBeforeCast) {
            safeOldDuration = Math.max(0, Math.min(quarito$oldDuration, maxTicks));
            safeOldAmplifier = Math.max(-1, Math.min(quarito$oldAmplifier, maxAmplifier));
        }

        int expectedDuration;
        int expectedAmplifier;

        // If any part of the snapshot is missing, this is a fresh start at the per-cast amount;
        // otherwise the old duration is extended, for example 120 + 40 gives 160 under a 200 cap.
        if (!quarito$hadEffectBeforeCast || safeOldAmplifier < 0 || safeOldDuration <= 0) {
            expectedDuration = Math.min(addedTicks, maxTicks);
        } else {
            expectedDuration = Math.min(safeOldDuration + addedTicks, maxTicks);
        }

        if (!quarito$hadEffectBeforeCast || safeOldAmplifier < 0) {
            // Without a prior stack, the amplifier the spell produced is kept up to the unlocked
            // limit; for example, current 3 with maxAmplifier 1 gives 1.
            expectedAmplifier = Math.min(current.method_5578(), maxAmplifier);
        } else {
            // Spells must increase only once, never directly by the full stack count.
            expectedAmplifier = Math.min(current.method_5578(), safeOldAmplifier + 1);

            // Caps at the unlocked stack limit.
            expectedAmplifier = Math.min(expectedAmplifier, maxAmplifier);
        }

        // Removing the effect before re-adding it leaves only the computed instance.
        player.method_6016(WitcherStatusEffects.ADRENALINE_GAIN.entry);

        player.method_6092(new class_1293(
                WitcherStatusEffects.ADRENALINE_GAIN.entry,
                expectedDuration,
                expectedAmplifier,
                false,
                false,
                true
        ));

        // This line is logged at warn level for every qualifying cast that reaches this point.
        QuariTo.LOGGER.warn(
                "SPELL ADRENALINE FINAL -> spellId={}, modifier={}, addedTicks={}, maxTicks={}, expectedDuration={}, expectedAmplifier={}",
                spellId,
                adrenalineModifier,
                addedTicks,
                maxTicks,
                expectedDuration,
                expectedAmplifier
        );
    }

    @Unique
    private static boolean quarito$canGenerateAdrenalineFromSpell(
            class_6880<Spell> spellEntry,
            SpellSchool school,
            SpellCast.Action action
    ) {
        // A cast qualifies only when the entry and school exist, the action is RELEASE, the entry
        // has a registry key in the witcher_rpg namespace, and the school is IGNI or AARD; every
        // other case returns false.
        if (spellEntry == null || school == null) {
            return false;
        }

        if (action != SpellCast.Action.RELEASE) {
            return false;
        }

        class_2960 spellId = spellEntry.method_40230()
                .map(key -> key.method_29177())
                .orElse(null);

        if (spellId == null) {
            return false;
        }

        boolean isWitcherSpell = "witcher_rpg".equals(spellId.method_12836());

        boolean isAllowedSchool = school == WitcherSpellSchools.IGNI
                || school == WitcherSpellSchools.AARD;

        return isWitcherSpell && isAllowedSchool;
    }

    @Unique
    private static void quarito$restoreOrRemoveAdrenaline(class_1657 player) {
        class_1293 current = player.method_6112(WitcherStatusEffects.ADRENALINE_GAIN.entry);

        // If the effect is gone after the cast, nothing is added back, even when one existed
        // before it.
        if (current == null) {
            return;
        }

        player.method_6016(WitcherStatusEffects.ADRENALINE_GAIN.entry);

        // Restores the raw snapshot without clamping, and only when it described a real effect;
        // with no usable snapshot, the gained effect stays removed.
        if (quarito$hadEffectBeforeCast
                && quarito$oldAmplifier >= 0
                && quarito$oldDuration > 0) {
            player.method_6092(new class_1293(
                    WitcherStatusEffects.ADRENALINE_GAIN.entry,
                    quarito$oldDuration,
                    quarito$oldAmplifier,
                    false,
                    false,
                    true
            ));

            QuariTo.LOGGER.warn(
                    "SPELL ADRENALINE RESTORED -> oldDuration={}, oldAmplifier={}",
                    quarito$oldDuration,
                    quarito$oldAmplifier
            );
        }
    }

    @Unique
    private static int quarito$getUnlockedMaxStacks(double adrenalineModifier) {
        // This matches the melee version: a base of 2 stacks, one more for each full 20 points
        // above 100, capped at 10; for example, modifier 130 gives 3.
        double extraPercent = Math.max(0.0, adrenalineModifier - 100.0);

        int extraStacks = (int) Math.floor(extraPercent / 20.0);
        int totalStacks = QUARITO_BASE_STACKS + extraStacks;

        return Math.min(QUARITO_HARD_MAX_STACKS, Math.max(QUARITO_BASE_STACKS, totalStacks));
    }
}
