/* Stand-in for Spell Engine (not the real mod): the evasion roll made before an entity takes damage. Written from the mod's callers. */
package net.spell_engine.api.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.spell_engine.SpellEngineMod;
import net.spell_engine.api.tags.SpellEngineDamageTypeTags;
import net.spell_engine.config.ServerConfig;
import net.spell_engine.internals.casting.SpellCasterEntity;

public final class EvasionLogic {
    private EvasionLogic() {
    }

    /**
     * True when the entity evades this hit: it is awake, the config allows evading in its current
     * state, the damage type is evadable, the attacker (if any) is in front of it, and a roll falls
     * below its evasion chance.
     */
    public static boolean tryEvade(class_1309 entity, float damage, class_1282 source) {
        if (entity == null || source == null || damage <= 0.0F) {
            return false;
        }
        if (entity.method_6113()) {
            return false;
        }
        ServerConfig config = SpellEngineMod.config;
        if (!config.attribute_evasion_allowed_while_spell_casting
                && entity instanceof SpellCasterEntity caster && caster.isCastingSpell()) {
            return false;
        }
        if (!config.attribute_evasion_allowed_while_item_usage && entity.method_6115()) {
            return false;
        }
        if (!source.method_48789(SpellEngineDamageTypeTags.EVADABLE)) {
            return false;
        }
        class_1297 attacker = source.method_5529();
        if (attacker != null && attacker != entity && !isInFront(entity, attacker)) {
            return false;
        }
        double chance = SpellEngineAttributes.EVASION_CHANCE.asChance(
                entity.method_45325(SpellEngineAttributes.EVASION_CHANCE.entry));
        return chance > 0.0 && entity.method_59922().method_43057() < chance;
    }

    /** The attacker is within 90 degrees either side of where the entity looks (horizontal plane). */
    private static boolean isInFront(class_1309 entity, class_1297 attacker) {
        class_243 look = entity.method_5828(1.0F);
        class_243 toAttacker = attacker.method_19538().method_1020(entity.method_19538());
        return look.field_1352 * toAttacker.field_1352 + look.field_1350 * toAttacker.field_1350 >= 0.0;
    }
}
