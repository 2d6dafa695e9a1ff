/*
 * Turns a mob's profile, level and rarity into stat bonuses and writes them onto the mob as
 * attribute modifiers under fixed ids. Each stat is a rarity base plus level times a per-level
 * curve value times a rarity multiplier. The curve set comes from the profile id through
 * resolveCurveId. Every evaluation first strips the modifiers this class owns and then adds only
 * the nonzero results, so repeat calls replace earlier bonuses instead of stacking them. applyPet
 * reuses the formulas with a pet multiplier on core stats, and clearAll removes every owned
 * modifier.
 */
package quarito.mob.profile;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import quarito.attributes.ModAttributes;
import quarito.mob.MobRarity;
import quarito.mob.MobRpgDataStore;

/**
 * Only static members; the modifier ids are shared by apply, applyPet and clearAll, so renaming
 * one id must be done in all three removal/add paths or old modifiers would be left behind on
 * existing mobs.
 */
public final class MobStatAllocator {
    private MobStatAllocator() {}

    // Modifier ids (removed and re-added on every evaluation)
    private static final class_2960 MOD_HP      = class_2960.method_60655("quarito", "mob_profile_hp");
    private static final class_2960 MOD_DMG     = class_2960.method_60655("quarito", "mob_profile_damage");
    private static final class_2960 MOD_ARM     = class_2960.method_60655("quarito", "mob_profile_armor");
    private static final class_2960 MOD_MR      = class_2960.method_60655("quarito", "mob_profile_mr");
    private static final class_2960 MOD_PENP    = class_2960.method_60655("quarito", "mob_profile_physical_pen");
    private static final class_2960 MOD_PENM    = class_2960.method_60655("quarito", "mob_profile_magic_pen");
    private static final class_2960 MOD_ACCURACY = class_2960.method_60655("quarito", "mob_profile_accuracy");
    private static final class_2960 MOD_RANGED_DMG = class_2960.method_60655("quarito", "mob_profile_ranged_damage");
    private static final class_2960 MOD_SPELL_POWER = class_2960.method_60655("quarito", "mob_profile_spell_power");

    /**
     * Block chance is only ever added by apply (from the profile's shield range), while
     * MOD_CRIT_DMG is only added by applyPet; both are still removed on every evaluation.
     */
    private static final class_2960 MOD_BLOCK   = class_2960.method_60655("quarito", "mob_profile_block_chance");
    private static final class_2960 MOD_CRIT_CH = class_2960.method_60655("quarito", "mob_profile_crit_chance");
    private static final class_2960 MOD_CRIT_DMG = class_2960.method_60655("quarito", "mob_profile_crit_damage");
    private static final class_2960 MOD_SPELL_CRIT_CH = class_2960.method_60655("quarito", "mob_profile_spell_crit_chance");
    private static final class_2960 MOD_EVASION = class_2960.method_60655("quarito", "mob_profile_evasion");

    // Attribute ids of other mods
    private static final class_2960 EVASION_ID      = class_2960.method_60655("spell_engine", "evasion_chance");
    private static final class_2960 CRIT_CHANCE_ID  = class_2960.method_60655("critical_strike", "chance");
    private static final class_2960 CRIT_DAMAGE_ID  = class_2960.method_60655("critical_strike", "damage");
    private static final class_2960 SPELL_CRIT_CHANCE_ID = class_2960.method_60655("spell_power", "critical_chance");
    /**
     * Generic magic resistance target; per-school spell power ids are not listed here but built on
     * demand by spellSchoolId.
     */
    private static final class_2960 MR_GENERIC_ID   = class_2960.method_60655("spell_power", "resistance.generic");
    private static final class_2960 RANGED_DAMAGE_ID = class_2960.method_60655("ranged_weapon", "damage");

    /**
     * Main entry for non-pet mobs: derives all bonuses from the stored level, rarity and profile
     * and rewrites the owned modifiers on the mob.
     */
    public static void apply(class_3218 world, class_1309 mob, MobRpgDataStore.MobRpgData data) {
        String profileId = data.profileId();
        ProfileDef def = MobProfileRegistry.getProfileOrNull(profileId);
        // Returning before the removal block means an unknown profile id leaves whatever modifiers
        // an earlier evaluation put on the mob untouched.
        if (def == null) return;

        // Levels of 0 or below count as 1, so per-level terms are never zero or negative because
        // of the level alone.
        int L = Math.max(1, data.level());
        byte r = data.rarity();

        // --- Curves ---
        String curveId = resolveCurveId(profileId);
        MobProfileCurvesRegistry.ProfileCurves curves = MobProfileCurvesRegistry.forProfile(curveId);

        // remove existing mob-profile modifiers
        removeIfPresent(mob, class_5134.field_23716, MOD_HP);
        removeIfPresent(mob, class_5134.field_23721, MOD_DMG);
        removeIfPresent(mob, class_5134.field_23724, MOD_ARM);
        removeIfPresent(mob, MR_GENERIC_ID, MOD_MR);
        removeIfPresent(mob, ModAttributes.PHYSICAL_PENETRATION_ID, MOD_PENP);
        removeIfPresent(mob, ModAttributes.MAGIC_PENETRATION_ID, MOD_PENM);
        removeIfPresent(mob, ACCURACY_ID, MOD_ACCURACY);
        removeIfPresent(mob, RANGED_DAMAGE_ID, MOD_RANGED_DMG);
        removeIfPresent(mob, ModAttributes.MOVE_SPEED_BONUS_ID, MOD_MOVE_SPEED);
        removeIfPresent(mob, SPELL_HASTE_ID, MOD_SPELL_HASTE);
        removeIfPresent(mob, CRIT_CHANCE_ID, MOD_CRIT_CH);
        removeIfPresent(mob, CRIT_DAMAGE_ID, MOD_CRIT_DMG);
        removeIfPresent(mob, SPELL_CRIT_CHANCE_ID, MOD_SPELL_CRIT_CH);
        removeIfPresent(mob, SPELL_CRIT_DAMAGE_ID, MOD_SPELL_CRIT_DMG);
        removeIfPresent(mob, EVASION_ID, MOD_EVASION);
        removeIfPresent(mob, ModAttributes.ENERGY_SHIELD_MAX_ID, MOD_ES_MAX);
        removeIfPresent(mob, ModAttributes.ENERGY_SHIELD_RECHARGE_RATE_ID, MOD_ES_RECHARGE);
        removeIfPresent(mob, ModAttributes.ENERGY_SHIELD_RECHARGE_DELAY_REDUCTION_ID, MOD_ES_DELAY);
        // Only the spell power attribute of the profile's current school is cleared here; clearAll
        // covers the fixed school list.
        if (def.school() != null && !def.school().isBlank()) {
            removeIfPresent(mob, spellSchoolId(def.school()), MOD_SPELL_POWER);
        }

        removeIfPresent(mob, ModAttributes.BLOCK_CHANCE_ID, MOD_BLOCK);

        // Rarity multipliers
        final double rarityMult = statRarityMult(r);
        final double multDmg = statRarityMultDmg(r);     // damage
        final double multPen = statRarityMultPen(r);     // penetration and utility stats

        // Core additive values
        double addHp  = hpBaseByRarity(r) + (L * curves.hpPerLevel() * rarityMult);
        double addDmg = damageBaseByRarity(r) + (L * curves.damagePerLevel() * multDmg);

        // Armor uses its own, flatter multiplier (5.0 at rarity 4 against 12.0 for health), while
        // magic resistance shares rarityMult with health.
        double addArmor = armorBaseByRarity(r) + (L * curves.armorPerLevel() * armorRarityMult(r));
        double addMr    = mrBaseByRarity(r) + (L * curves.mrPerLevel() * rarityMult);

        // Accuracy, penetration, move speed
        double addAccuracy = L * curves.accuracyPerLevel() * accRarityMult(r);
        double addPen      = penBaseByRarity(r) + (L * curves.penPerLevel() * multPen);
        // Unlike the core stats above, calcIfEnabled drops the rarity base as well when the
        // per-level value is 0, so such a curve switches the stat off entirely.
        double addMoveSpeedPct = calcIfEnabled(
                curves.moveSpeedPerLevel(),
                moveSpeedBaseByRarity(r),
                L,
                multPen
        );

        // Ranged damage is only computed and applied for the kinds isRangedKind accepts; other
        // kinds keep 0 and get no ranged modifier.
        boolean isRanged = isRangedKind(def.kind());
        double addRangedDmg = 0.0;
        if (isRanged) {
            addRangedDmg = calcIfEnabled(
                    curves.rangedDamagePerLevel(),
                    rangedDamageBaseByRarity(r),
                    L,
                    multDmg
            );
        }

        // A non-blank school marks a caster; this gates spell power, spell crit chance and whether
        // penetration goes to the magic or physical attribute.
        boolean isSpellCaster = def.school() != null && !def.school().isBlank();
        double addSpellPower = 0.0;
        if (isSpellCaster) {
            addSpellPower = calcIfEnabled(
                    curves.spellPowerPerLevel(),
                    spellPowerBaseByRarity(r),
                    L,
                    multDmg
            );
        }

        // Example: rarity 4, level 20, critChancePctPerLevel 0.1 gives 8.0 + 20 * 0.1 * 2.0 =
        // 12.0.
        double addCritChancePct = calcIfEnabled(
                curves.critChancePctPerLevel(),
                critChanceBaseByRarity(r),
                L,
                multPen
        );

        // Evasion / dodge chance (Spell Engine: spell_engine:evasion_chance)
        double addEvasionPct = calcIfEnabled(
                curves.evasionPctPerLevel(),
                evasionBaseByRarity(r),
                L,
                multPen
        );

        double addSpellCritChancePct = 0.0;
        if (isSpellCaster) {
            addSpellCritChancePct = calcIfEnabled(
                    curves.spellCritChancePctPerLevel(),
                    spellCritChanceBaseByRarity(r),
                    L,
                    multPen
            );
        }

        // Energy shield max scales with rarityMult like health, so at rarity 4 and level 10 with 3
        // per level it becomes 600 + 10 * 3 * 12 = 960.
        double addEsMax = calcIfEnabled(
                curves.esMaxPerLevel(),
                esMaxBaseByRarity(r),
                L,
                rarityMult
        );
        // Recharge rate and delay reduction have no rarity base or multiplier; they are purely
        // level times curve value.
        double addEsRechargeRatePct = (L * curves.esRechargeRatePctPerLevel());
        double addEsDelayReductionPct = (L * curves.esDelayReductionPctPerLevel());

        double addBlockChancePct = 0.0;
        // Block chance needs forceShield plus a range array of exactly two entries; any other
        // shape leaves it at 0, so no block modifier is added.
        if (def.forceShield() && def.shieldBlockRangePct() != null && def.shieldBlockRangePct().length == 2) {
            int min = def.shieldBlockRangePct()[0];
            int max = def.shieldBlockRangePct()[1];
            // An inverted range collapses to its minimum, e.g. [30, 20] gives a flat 30 at every
            // level.
            if (max < min) max = min; // safety

            // Level 1–80: ramp
            int maxLevelForBlock = 80;
            // t rises linearly to 1 at level 80 and stays there; with range [10, 40], level 40
            // gives t = 0.5 and 10 + 30 * 0.5 = 25, level 120 gives 40.
            double t = Math.min(1.0, (double) L / (double) maxLevelForBlock);

            addBlockChancePct = min + (max - min) * t;

            // Clamp to avoid silly percentages
            addBlockChancePct = clamp(addBlockChancePct, 0.0, 95.0);
        }

        // Apply (only if meaningful)
        if (addHp != 0.0) addValue(mob, class_5134.field_23716, MOD_HP, addHp);
        // Zero results are skipped; since all owned modifiers were removed above, a skipped stat
        // simply has no bonus from this class.
        if (addDmg != 0.0) addValue(mob, class_5134.field_23721, MOD_DMG, addDmg);
        if (addArmor != 0.0) addValue(mob, class_5134.field_23724, MOD_ARM, addArmor);

        if (addMr != 0.0) addValue(mob, MR_GENERIC_ID, MOD_MR, addMr);

        if (addAccuracy != 0.0) addValue(mob, ACCURACY_ID, MOD_ACCURACY, addAccuracy);

        // Penetration goes to exactly one attribute: magic for casters, physical otherwise; both
        // ids were cleared earlier, so switching a mob's school also moves the bonus.
        if (addPen != 0.0) {
            if (isSpellCaster) {
                addValue(mob, ModAttributes.MAGIC_PENETRATION_ID,    MOD_PENM, addPen);
            } else {
                addValue(mob, ModAttributes.PHYSICAL_PENETRATION_ID, MOD_PENP, addPen);
            }
        }

        if (addMoveSpeedPct != 0.0) {
            addValue(mob, ModAttributes.MOVE_SPEED_BONUS_ID, MOD_MOVE_SPEED, addMoveSpeedPct);
        }

        // Fernkampfschaden (ranged_weapon:damage)
        if (isRanged && addRangedDmg != 0.0) addValue(mob, RANGED_DAMAGE_ID, MOD_RANGED_DMG, addRangedDmg);

        // Spell power is added to the attribute of the profile's own school, the same id cleared
        // earlier in this method.
        if (isSpellCaster) {
            if (addSpellPower != 0.0) {
                addValue(mob, spellSchoolId(def.school()), MOD_SPELL_POWER, addSpellPower);
            }
            if (addSpellCritChancePct != 0.0) {
                addValue(mob, SPELL_CRIT_CHANCE_ID, MOD_SPELL_CRIT_CH, addSpellCritChancePct);
            }
        }

        // Block chance
        if (addBlockChancePct != 0.0) addValue(mob, ModAttributes.BLOCK_CHANCE_ID, MOD_BLOCK, addBlockChancePct);
        // Add Critical Strike modifiers
        if (addCritChancePct != 0.0) addValue(mob, CRIT_CHANCE_ID, MOD_CRIT_CH, addCritChancePct);
        if (addEvasionPct != 0.0) addValue(mob, EVASION_ID, MOD_EVASION, addEvasionPct);

        if (addEsMax != 0.0) {
            addValue(mob, ModAttributes.ENERGY_SHIELD_MAX_ID, MOD_ES_MAX, addEsMax);
        }

        if (addEsRechargeRatePct != 0.0) {
            addValue(mob, ModAttributes.ENERGY_SHIELD_RECHARGE_RATE_ID, MOD_ES_RECHARGE, addEsRechargeRatePct);
        }

        if (addEsDelayReductionPct != 0.0) {
            addValue(mob, ModAttributes.ENERGY_SHIELD_RECHARGE_DELAY_REDUCTION_ID, MOD_ES_DELAY, addEsDelayReductionPct);
        }
    }

    /**
     * Summon/Familiar-Profile:
     * - kern-stats (HP/Damage/Armor/MR) bekommen den Effektivitätsfaktor
     * - Utility (Accuracy/Pen/MoveSpeed/Ranged/Spell-Utility/EvasionShield) bleiben natürlich
     */
    public static void applyPet(class_3218 world,
                                class_1309 mob,
                                int level,
                                byte rarity,
                                String profileId,
                                double petStatMultiplier) {
        // Null world or mob means nothing is removed or added.
        if (world == null || mob == null) return;

        // A missing or blank profile id falls back to "warrior"; if that profile is not registered
        // either, the method returns without clearing.
        String safeProfileId = (profileId == null || profileId.isBlank()) ? "warrior" : profileId;
        ProfileDef def = MobProfileRegistry.getProfileOrNull(safeProfileId);
        if (def == null) return;

        int L = Math.max(1, level);
        // Pets only use rarity MAGIC, RARE or 0, so the higher table rows reachable in apply do
        // not apply here.
        byte r = normalizePetRarityForStats(rarity);
        // Negative pet multipliers become 0, which zeroes health, damage, armor, magic resistance
        // and energy shield max, and zero results are then not added.
        double coreStatMultiplier = Math.max(0.0, petStatMultiplier);
        // Fixed at 1.0, so utility stats are computed exactly as in apply; the multiplications
        // keep one place to scale them.
        double utilityStatMultiplier = 1.0;

        String curveId = resolveCurveId(safeProfileId);
        MobProfileCurvesRegistry.ProfileCurves curves = MobProfileCurvesRegistry.forProfile(curveId);

        // Clears every owned modifier, including all spell schools in clearAll's list and block
        // chance, which this method never re-adds.
        clearAll(mob);

        final double rarityMult = statRarityMult(r);
        final double multDmg = statRarityMultDmg(r);
        final double multPen = statRarityMultPen(r);

        // The whole stat, base included, is scaled: rarity 0, level 10, hpPerLevel 4, multiplier
        // 0.5 gives (0 + 10 * 4 * 1.0) * 0.5 = 20.
        double addHp  = (hpBaseByRarity(r) + (L * curves.hpPerLevel() * rarityMult)) * coreStatMultiplier;
        double addDmg = (damageBaseByRarity(r) + (L * curves.damagePerLevel() * multDmg)) * coreStatMultiplier;

        double addArmor = (armorBaseByRarity(r) + (L * curves.armorPerLevel() * armorRarityMult(r))) * coreStatMultiplier;
        double addMr    = (mrBaseByRarity(r) + (L * curves.mrPerLevel() * rarityMult)) * coreStatMultiplier;

        double addAccuracy = (L * curves.accuracyPerLevel() * accRarityMult(r)) * utilityStatMultiplier;
        double addPen      = (penBaseByRarity(r) + (L * curves.penPerLevel() * multPen)) * utilityStatMultiplier;
        double addMoveSpeedPct = calcIfEnabled(curves.moveSpeedPerLevel(), moveSpeedBaseByRarity(r), L, multPen) * utilityStatMultiplier;

        boolean isRanged = isRangedKind(def.kind());
        boolean isSpellCaster = def.school() != null && !def.school().isBlank();

        double addRangedDmg = 0.0;
        if (isRanged) {
            addRangedDmg = calcIfEnabled(curves.rangedDamagePerLevel(), rangedDamageBaseByRarity(r), L, multDmg) * utilityStatMultiplier;
        }

        double addSpellPower = 0.0;
        double addSpellHastePct = 0.0;
        double addSpellCritChancePct = 0.0;
        // Spell haste and spell crit damage are only computed for casters and, like crit damage
        // below, have no rarity base; apply computes none of the three.
        double addSpellCritDamage = 0.0;
        if (isSpellCaster) {
            addSpellPower = calcIfEnabled(curves.spellPowerPerLevel(), spellPowerBaseByRarity(r), L, multDmg) * utilityStatMultiplier;
            addSpellHastePct = (L * curves.spellHastePctPerLevel()) * utilityStatMultiplier;
            addSpellCritChancePct = calcIfEnabled(curves.spellCritChancePctPerLevel(), spellCritChanceBaseByRarity(r), L, multPen) * utilityStatMultiplier;
            addSpellCritDamage = (L * curves.spellCritDamagePerLevel()) * utilityStatMultiplier;
        }

        double addCritChancePct = calcIfEnabled(curves.critChancePctPerLevel(), critChanceBaseByRarity(r), L, multPen) * utilityStatMultiplier;
        double addCritDamage = (L * curves.critDamagePerLevel()) * utilityStatMultiplier;
        double addEvasionPct = calcIfEnabled(curves.evasionPctPerLevel(), evasionBaseByRarity(r), L, multPen) * utilityStatMultiplier;
        // ES skaliert wie die Kern-Stats mit dem Pet-Multiplikator.
        double addEsMax = calcPetCoreIfEnabled(curves.esMaxPerLevel(), esMaxBaseByRarity(r), L, rarityMult, coreStatMultiplier);
        double addEsRechargeRatePct = (L * curves.esRechargeRatePctPerLevel()) * utilityStatMultiplier;
        double addEsDelayReductionPct = (L * curves.esDelayReductionPctPerLevel()) * utilityStatMultiplier;

        if (addHp != 0.0) addValue(mob, class_5134.field_23716, MOD_HP, addHp);
        if (addDmg != 0.0) addValue(mob, class_5134.field_23721, MOD_DMG, addDmg);
        if (addArmor != 0.0) addValue(mob, class_5134.field_23724, MOD_ARM, addArmor);

        if (addMr != 0.0) addValue(mob, MR_GENERIC_ID, MOD_MR, addMr);

        if (addAccuracy != 0.0) addValue(mob, ACCURACY_ID, MOD_ACCURACY, addAccuracy);

        // Same magic/physical routing as in apply.
        if (addPen != 0.0) {
            if (isSpellCaster) {
                addValue(mob, ModAttributes.MAGIC_PENETRATION_ID, MOD_PENM, addPen);
            } else {
                addValue(mob, ModAttributes.PHYSICAL_PENETRATION_ID, MOD_PENP, addPen);
            }
        }

        if (addMoveSpeedPct != 0.0) {
            addValue(mob, ModAttributes.MOVE_SPEED_BONUS_ID, MOD_MOVE_SPEED, addMoveSpeedPct);
        }

        if (isRanged && addRangedDmg != 0.0) {
            addValue(mob, RANGED_DAMAGE_ID, MOD_RANGED_DMG, addRangedDmg);
        }

        if (isSpellCaster) {
            if (addSpellPower != 0.0) {
                addValue(mob, spellSchoolId(def.school()), MOD_SPELL_POWER, addSpellPower);
            }
            if (addSpellHastePct != 0.0) {
                addValue(mob, SPELL_HASTE_ID, MOD_SPELL_HASTE, addSpellHastePct);
            }
            if (addSpellCritChancePct != 0.0) {
                addValue(mob, SPELL_CRIT_CHANCE_ID, MOD_SPELL_CRIT_CH, addSpellCritChancePct);
            }
            if (addSpellCritDamage != 0.0) {
                addValue(mob, SPELL_CRIT_DAMAGE_ID, MOD_SPELL_CRIT_DMG, addSpellCritDamage);
            }
        }

        if (addCritChancePct != 0.0) addValue(mob, CRIT_CHANCE_ID, MOD_CRIT_CH, addCritChancePct);
        if (addCritDamage != 0.0) addValue(mob, CRIT_DAMAGE_ID, MOD_CRIT_DMG, addCritDamage);
        if (addEvasionPct != 0.0) addValue(mob, EVASION_ID, MOD_EVASION, addEvasionPct);

        if (addEsMax != 0.0) {
            addValue(mob, ModAttributes.ENERGY_SHIELD_MAX_ID, MOD_ES_MAX, addEsMax);
        }
        if (addEsRechargeRatePct != 0.0) {
            addValue(mob, ModAttributes.ENERGY_SHIELD_RECHARGE_RATE_ID, MOD_ES_RECHARGE, addEsRechargeRatePct);
        }
        if (addEsDelayReductionPct != 0.0) {
            addValue(mob, ModAttributes.ENERGY_SHIELD_RECHARGE_DELAY_REDUCTION_ID, MOD_ES_DELAY, addEsDelayReductionPct);
        }
    }

    /**
     * Removes every modifier id this class can add; safe to call on a mob that has none, since
     * each removal first checks for the modifier.
     */
    public static void clearAll(class_1309 mob) {
        if (mob == null) return;

        removeIfPresent(mob, class_5134.field_23716, MOD_HP);
        removeIfPresent(mob, class_5134.field_23721, MOD_DMG);
        removeIfPresent(mob, class_5134.field_23724, MOD_ARM);
        removeIfPresent(mob, MR_GENERIC_ID, MOD_MR);
        removeIfPresent(mob, ModAttributes.PHYSICAL_PENETRATION_ID, MOD_PENP);
        removeIfPresent(mob, ModAttributes.MAGIC_PENETRATION_ID, MOD_PENM);
        removeIfPresent(mob, ACCURACY_ID, MOD_ACCURACY);
        removeIfPresent(mob, RANGED_DAMAGE_ID, MOD_RANGED_DMG);
        removeIfPresent(mob, ModAttributes.MOVE_SPEED_BONUS_ID, MOD_MOVE_SPEED);
        removeIfPresent(mob, SPELL_HASTE_ID, MOD_SPELL_HASTE);
        removeIfPresent(mob, CRIT_CHANCE_ID, MOD_CRIT_CH);
        removeIfPresent(mob, CRIT_DAMAGE_ID, MOD_CRIT_DMG);
        removeIfPresent(mob, SPELL_CRIT_CHANCE_ID, MOD_SPELL_CRIT_CH);
        removeIfPresent(mob, SPELL_CRIT_DAMAGE_ID, MOD_SPELL_CRIT_DMG);
        removeIfPresent(mob, EVASION_ID, MOD_EVASION);
        removeIfPresent(mob, ModAttributes.ENERGY_SHIELD_MAX_ID, MOD_ES_MAX);
        removeIfPresent(mob, ModAttributes.ENERGY_SHIELD_RECHARGE_RATE_ID, MOD_ES_RECHARGE);
        removeIfPresent(mob, ModAttributes.ENERGY_SHIELD_RECHARGE_DELAY_REDUCTION_ID, MOD_ES_DELAY);
        removeIfPresent(mob, ModAttributes.BLOCK_CHANCE_ID, MOD_BLOCK);

        // Remove possible sibling spell-power modifiers
        for (String school : List.of("fire", "frost", "arcane", "water", "earth", "air", "wind", "healing")) {
            // Each school in the fixed list is cleared, so a mob whose school changed loses the
            // old spell power bonus; a school outside this list is only cleared by apply when it
            // is the current one.
            removeIfPresent(mob, spellSchoolId(school), MOD_SPELL_POWER);
        }
    }

    /**
     * Returns MAGIC or RARE unchanged and 0 for every other value, so the result always hits a
     * known row in the rarity tables.
     */
    private static byte normalizePetRarityForStats(byte rarity) {
        if (rarity == MobRarity.MAGIC) return MobRarity.MAGIC;
        if (rarity == MobRarity.RARE) return MobRarity.RARE;
        return 0;
    }

    /**
     * Same gating as calcIfEnabled (per-level 0 gives 0) but multiplies the full result by the pet
     * multiplier, e.g. base 20, level 5, perLevel 2, rarity 1.5, pet 0.5 gives (20 + 15) * 0.5 =
     * 17.5.
     */
    private static double calcPetCoreIfEnabled(
            double perLevel,
            double baseByRarity,
            int level,
            double rarityMultiplier,
            double petMultiplier
    ) {
        if (perLevel == 0.0) return 0.0;
        return (baseByRarity + (level * perLevel * rarityMultiplier)) * petMultiplier;
    }

    /**
     * Returns 0 whenever perLevel is 0, even if the base is nonzero; otherwise base + level *
     * perLevel * mult, e.g. 2.0 + 10 * 0.2 * 1.3 = 4.6.
     */
    private static double calcIfEnabled(double perLevel, double baseByRarity, int level, double mult) {
        if (perLevel == 0.0) return 0.0;
        return baseByRarity + (level * perLevel * mult);
    }

    /**
     * Maps six school profile ids to one shared curve id; every other id, "healing" and "air"
     * included, is used unchanged as its own curve id.
     */
    private static String resolveCurveId(String profileId) {
        return switch (profileId) {
            case "fire", "arcane", "frost",
                 "water", "earth", "wind" -> "caster_base";
            default -> profileId;
        };
    }

    /**
     * Null or any kind other than the three listed names counts as not ranged.
     */
    private static boolean isRangedKind(String kind) {
        if (kind == null) return false;
        return "distance".equals(kind)
                || "ranger".equals(kind)
                || "hunter".equals(kind);
    }

    // ---- Bases by rarity ----

    private static double moveSpeedBaseByRarity(byte r) {
        // Speed muss langsam starten und über Level *durch multPen skalieren*
        return switch (r) {
            case 0 -> 0.0;   // kein Grund-Buff
            case 1 -> 0.5;
            case 2 -> 1.0;
            case 3 -> 2.0;
            case 4 -> 4.0;
            default -> 0.0;
        };
    }

    /**
     * Same values as spellCritChanceBaseByRarity and penBaseByRarity; changing one table does not
     * change the others.
     */
    private static double critChanceBaseByRarity(byte r) {
        return switch (r) {
            case 0 -> 2.0;
            case 1 -> 2.5;
            case 2 -> 3.2;
            case 3 -> 4.5;
            case 4 -> 8.0;
            default -> 2.0;
        };
    }

    private static double spellCritChanceBaseByRarity(byte r) {
        return switch (r) {
            case 0 -> 2.0;
            case 1 -> 2.5;
            case 2 -> 3.2;
            case 3 -> 4.5;
            case 4 -> 8.0;
            default -> 2.0;
        };
    }

    /**
     * Rarity 0 and unknown rarities start at 0, so low-rarity evasion comes only from the level
     * term.
     */
    private static double evasionBaseByRarity(byte r) {
        return switch (r) {
            case 0 -> 0.0;
            case 1 -> 1.5;
            case 2 -> 3.0;
            case 3 -> 5.0;
            case 4 -> 9.0;
            default -> 0.0;
        };
    }

    /**
     * Rarity 0 and unknown rarities still get a base of 10, but only when the energy shield curve
     * is nonzero.
     */
    private static double esMaxBaseByRarity(byte r) {
        return switch (r) {
            case 0 -> 10.0;
            case 1 -> 20.0;
            case 2 -> 70.0;
            case 3 -> 200.0;
            case 4 -> 600.0;
            default -> 10.0;
        };
    }

    /**
     * Normal rarity gets no flat health; health then grows only from level times curve.
     */
    private static double hpBaseByRarity(byte r) {
        return switch (r) {
            case 0 -> 0.0;
            case 1 -> 14.0;
            case 2 -> 25.0;
            case 3 -> 200.0;
            case 4 -> 700.0;
            default -> 0.0;
        };
    }

    private static double damageBaseByRarity(byte r) {
        return switch (r) {
            case 0 -> 0.0;
            case 1 -> 1.0;
            case 2 -> 4.0;
            case 3 -> 10.0;
            case 4 -> 20.0;
            default -> 0.0;
        };
    }

    /**
     * Armor and magic resistance share the same base row.
     */
    private static double armorBaseByRarity(byte r) {
        return switch (r) {
            case 0 -> 20.0;
            case 1 -> 30.0;
            case 2 -> 50.0;
            case 3 -> 80.0;
            case 4 -> 130.0;
            default -> 20.0;
        };
    }

    private static double mrBaseByRarity(byte r) {
        return switch (r) {
            case 0 -> 20.0;
            case 1 -> 30.0;
            case 2 -> 50.0;
            case 3 -> 80.0;
            case 4 -> 130.0;
            default -> 20.0;
        };
    }

    private static double accuracyBaseByRarity(byte r) {
        return switch (r) {
            case 0 -> 0.0;
            case 1 -> 5.0;
            case 2 -> 10.0;
            case 3 -> 25.0;
            case 4 -> 75.0;
            default -> 0.0;
        };
    }

    private static double penBaseByRarity(byte r) {
        return switch (r) {
            case 0 -> 2.0;
            case 1 -> 2.5;
            case 2 -> 3.2;
            case 3 -> 4.5;
            case 4 -> 8.0;
            default -> 2.0;
        };
    }

    /**
     * Even rarity 0 ranged mobs get 1.0 flat ranged damage when their curve value is nonzero.
     */
    private static double rangedDamageBaseByRarity(byte r) {
        return switch (r) {
            case 0 -> 1.0;
            case 1 -> 5.0;
            case 2 -> 10.0;
            case 3 -> 18.0;
            case 4 -> 36.0;
            default -> 1.0;
        };
    }

    /**
     * Rarity 0 casters start at 1.2 spell power before the level term.
     */
    private static double spellPowerBaseByRarity(byte r) {
        return switch (r) {
            case 0 -> 1.2;
            case 1 -> 4.0;
            case 2 -> 9.0;
            case 3 -> 16.0;
            case 4 -> 30.0;
            default -> 1.2;
        };
    }

    /**
     * Multiplier for accuracy's level term only; accuracy has no flat base in apply or applyPet.
     */
    private static double accRarityMult(byte r) {
        return switch (r) {
            case 0 -> 1.0;
            case 1 -> 1.1;
            case 2 -> 1.25;
            case 3 -> 1.5;
            case 4 -> 2.0;
            default -> 1.0;
        };

    }

    // --- Rarity multiplikatoren ---

    private static double statRarityMult(byte r) {
        // Steepest curve, used for health, magic resistance and energy shield max; unknown
        // rarities fall back to 1.0.
        return switch (r) {
            case 0 -> 1.0;
            case 1 -> 1.5;
            case 2 -> 2.5;
            case 3 -> 5.8;
            case 4 -> 12.0;
            default -> 1.0;
        };

    }
    /**
     * Armor-only multiplier, growing more slowly than statRarityMult.
     */
    private static double armorRarityMult(byte r) {
        return switch (r) {
            case 0 -> 1.0;
            case 1 -> 1.5;
            case 2 -> 2.3;
            case 3 -> 3.5;
            case 4 -> 5.0;
            default -> 1.0;
        };

    }
    /**
     * Used for melee damage, ranged damage and spell power.
     */
    private static double statRarityMultDmg(byte r) {
        return switch (r) {
            case 0 -> 1.0;
            case 1 -> 1.2;
            case 2 -> 1.6;
            case 3 -> 2.4;
            case 4 -> 4.0;
            default -> 1.0;
        };
    }

    /**
     * Used for penetration, move speed, crit chance, spell crit chance and evasion.
     */
    private static double statRarityMultPen(byte r) {
        return switch (r) {
            case 0 -> 1.0;
            case 1 -> 1.1;
            case 2 -> 1.3;
            case 3 -> 1.7;
            case 4 -> 2.0;
            default -> 1.0;
        };
    }

    /**
     * Returns v limited to the range a to b, assuming a is not greater than b.
     */
    private static double clamp(double v, double a, double b) {
        return Math.max(a, Math.min(b, v));
    }

    // ---- attribute helpers ----

    private static void addValue(class_1309 mob, class_6880<class_1320> entry, class_2960 modId, double amount) {
        // For attributes held as registry entries; a mob without that attribute gets nothing and
        // no error.
        class_1324 inst = mob.method_5996(entry);
        if (inst == null) return;

        inst.method_26837(new class_1322(
                modId,
                amount,
                class_1322.class_1323.field_6328
        ));
    }

    private static void addValue(class_1309 mob, class_2960 attrId, class_2960 modId, double amount) {
        // Resolves the id through the attribute registry; an unregistered id is skipped silently,
        // as is an attribute the mob does not carry.
        var opt = class_7923.field_41190.method_55841(attrId);
        if (opt.isEmpty()) return;

        class_1324 inst = mob.method_5996(opt.get());
        if (inst == null) return;

        // Every bonus uses the same operation field_6328, so all amounts from this class combine
        // with the attribute in one way.
        inst.method_26837(new class_1322(
                modId,
                amount,
                class_1322.class_1323.field_6328
        ));
    }

    private static void removeIfPresent(class_1309 mob, class_6880<class_1320> entry, class_2960 modId) {
        // Looks up the modifier by id first and removes it only when found, so calling this on a
        // fresh mob is a no-op.
        class_1324 inst = mob.method_5996(entry);
        if (inst == null) return;
        if (inst.method_6199(modId) != null) {
            inst.method_6200(modId);
        }
    }

    private static void removeIfPresent(class_1309 mob, class_2960 attrId, class_2960 modId) {
        // Registry-id variant of the removal; unregistered attributes or attributes the mob lacks
        // are skipped.
        var opt = class_7923.field_41190.method_55841(attrId);
        if (opt.isEmpty()) return;

        class_1324 inst = mob.method_5996(opt.get());
        if (inst == null) return;
        if (inst.method_6199(modId) != null) {
            inst.method_6200(modId);
        }
    }

    /**
     * These ids are declared after the methods, but static initialization completes before any
     * method of the class runs, so their position does not matter.
     */
    private static final class_2960 MOD_MOVE_SPEED =
            class_2960.method_60655("quarito", "mob_profile_move_speed");

    private static final class_2960 MOD_ES_MAX =
            class_2960.method_60655("quarito", "mob_profile_es_max");
    private static final class_2960 MOD_ES_RECHARGE =
            class_2960.method_60655("quarito", "mob_profile_es_recharge");
    private static final class_2960 MOD_ES_DELAY =
            class_2960.method_60655("quarito", "mob_profile_es_delay");
    private static final class_2960 MOD_SPELL_HASTE =
            class_2960.method_60655("quarito", "mob_profile_spell_haste");

    /**
     * Only targeted by applyPet's adds and by the removals in apply and clearAll.
     */
    private static final class_2960 SPELL_CRIT_DAMAGE_ID =
            class_2960.method_60655("spell_power", "critical_damage");

    private static final class_2960 MOD_SPELL_CRIT_DMG =
            class_2960.method_60655("quarito", "mob_profile_spell_crit_damage");

    private static final class_2960 SPELL_HASTE_ID =
            class_2960.method_60655("spell_power", "haste");

    /**
     * Resolved through the registry like the external ids, so accuracy is skipped if no attribute
     * is registered under it.
     */
    private static final class_2960 ACCURACY_ID =
            class_2960.method_60655("quarito", "accuracy");

    /**
     * Builds the spell power attribute id for a school by using the school string as the path,
     * e.g. "frost" becomes spell_power:frost.
     */
    private static class_2960 spellSchoolId(String schoolId) {
        // Spell Power attributes are like: spell_power:<school_id>
        return class_2960.method_60655("spell_power", schoolId);
    }
}
