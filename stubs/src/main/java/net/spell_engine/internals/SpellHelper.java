/* Stand-in for Spell Engine (not the real mod): performs a cast spell on its targets. Written from the mod's callers. */
package net.spell_engine.internals;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_6880;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.internals.casting.SpellCast;
import net.spell_engine.internals.target.SpellTarget;
import net.spell_power.api.SpellPower;
import net.spell_power.api.SpellResistance;
import net.spell_power.api.SpellSchools;

public final class SpellHelper {
    private SpellHelper() {
    }

    /**
     * Applies the spell to every living target other than the caster, with the caster's power in
     * the spell's school scaled by the cast progress (0..1): healing spells heal, others deal that
     * much damage, less the target's spell resistance. Runs on the server only.
     */
    public static void performSpell(class_1937 world, class_1657 player, class_6880<Spell> spellEntry,
                                    SpellTarget.SearchResult targetResult, SpellCast.Action action, float progress) {
        if (world == null || world.field_9236 || player == null || spellEntry == null || targetResult == null || action == null) {
            return;
        }
        Spell spell = spellEntry.comp_349();
        if (spell == null || spell.school == null) {
            return;
        }
        double power = spell.school.power(player) * Math.max(0.0F, Math.min(1.0F, progress));
        if (power <= 0.0) {
            return;
        }
        class_1282 source = player.method_48923().method_48812(player);
        for (class_1297 target : targetResult.entities()) {
            if (target == player || !(target instanceof class_1309 living) || !living.method_5805()) {
                continue;
            }
            if (spell.school == SpellSchools.HEALING) {
                living.method_6025((float) power);
            } else {
                living.method_5643(source, (float) SpellResistance.resist(living, power, source));
            }
        }
    }

    /**
     * Fires the spell from the caster at the target. The stand-in has no flying spell projectile:
     * the impact lands at once, dealing the context's power (or healing with it for the healing
     * school), less the target's spell resistance.
     */
    public static void shootProjectile(class_1937 world, class_1309 caster, class_1297 target, class_6880<Spell> spellEntry, ImpactContext context) {
        Spell spell = spellEntry.comp_349();
        if (world == null || world.field_9236 || spell == null || !(target instanceof class_1309 living) || !living.method_5805()) {
            throw new IllegalStateException("spell " + spellEntry.method_55840() + " cannot be fired at " + target);
        }
        double power = context.power == null ? 0.0 : context.power.baseValue();
        standin.host.Out.println(String.format(java.util.Locale.ROOT, "[spell] #%d %s casts %s at %s, power %.1f", caster.method_5628(),
                caster.method_5864(), spellEntry.method_55840(), target.method_5477().getString(), power));
        if (power <= 0.0) return;
        if (spell.school == SpellSchools.HEALING) {
            living.method_6025((float) power);
        } else {
            class_1282 source = caster.method_48923().method_48812(caster);
            living.method_5643(source, (float) SpellResistance.resist(living, power, source));
        }
    }

    /** What a spell's impact carries: the caster's power. */
    public static class ImpactContext {
        private SpellPower.Result power;

        public ImpactContext power(SpellPower.Result power) {
            this.power = power;
            return this;
        }
    }
}
