/*
 * Replaces the damage of dragon attacks with a value tied to the dragon's attack damage attribute.
 * At the head of the damage method, resolveDragon looks for the dragon in the attacker, the source
 * entity, or the owner of a fireball or cloud entity. classifyAttack then names the attack from
 * the message id, the source entity type and the original amount. A fixed ratio for that type
 * scales the attribute. The original amount only guides classification and is never added in.
 * While DEBUG_LOG is true, every hit with a resolved dragon is logged.
 */
package quarito.mixin.mob;

import net.minecraft.class_1282;
import net.minecraft.class_1295;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1510;
import net.minecraft.class_1670;
import net.minecraft.class_5134;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import quarito.QuariTo;
import quarito.util.DragonAttackType;

@Mixin(class_1309.class)
public abstract class EnderDragonGenericDamageMixin {

    /**
     * Because this is a constant set to true, every scaled dragon hit is written to the log at
     * info level.
     */
    private static final boolean DEBUG_LOG = true;

    /**
     * These are thresholds for the incoming amount that tell head hits from body hits; they are
     * never applied as damage.
     */
    private static final float VANILLA_DRAGON_BODY_DAMAGE = 5.0f;
    private static final float VANILLA_DRAGON_HEAD_DAMAGE = 10.0f;

    /**
     * The ratios multiply the dragon's attribute: with an attribute of 20, a head hit deals 30, a
     * body hit 20, a fireball 13 and breath 3.6.
     */
    private static final double BODY_RATIO = 1.0;
    private static final double HEAD_RATIO = 1.5;

    private static final double VANILLA_FIREBALL_RATIO = 0.65;
    private static final double BREATH_RATIO = 0.18;

    /**
     * These apply when the message id holds one of the mob_attack forms; with an attribute of 20,
     * laser, shockwave and ultra fireball deal 9, 10 and 12.
     */
    private static final double TRUE_ENDING_LASER_RATIO = 0.45;
    private static final double TRUE_ENDING_SHOCKWAVE_RATIO = 0.50;
    private static final double TRUE_ENDING_ULTRA_FIREBALL_RATIO = 0.60;
    private static final double TRUE_ENDING_GENERIC_MOB_ATTACK_RATIO = 0.55;

    @ModifyVariable(
            method = "method_5643(Lnet/minecraft/class_1282;F)Z",
            at = @At("HEAD"),
            argsOnly = true,
            index = 2
    )
    private float quarito$scaleDragonDamage(float amount, class_1282 source) {
        class_1510 dragon = resolveDragon(source);

        if (dragon == null) {
            return amount;
        }

        double genericDamage = dragon.method_45325(class_5134.field_23721);

        // A dragon whose attack damage is zero or below keeps the original amount, and nothing is
        // logged.
        if (genericDamage <= 0.0) {
            return amount;
        }

        // The original amount is passed along so that melee hits can be sorted by size.
        DragonAttackType attackType = classifyAttack(source, amount);

        float scaledDamage = switch (attackType) {
            case TRUE_ENDING_LASER -> (float) (genericDamage * TRUE_ENDING_LASER_RATIO);
            case TRUE_ENDING_SHOCKWAVE -> (float) (genericDamage * TRUE_ENDING_SHOCKWAVE_RATIO);
            case TRUE_ENDING_ULTRA_FIREBALL -> (float) (genericDamage * TRUE_ENDING_ULTRA_FIREBALL_RATIO);
            case TRUE_ENDING_GENERIC_MOB_ATTACK -> (float) (genericDamage * TRUE_ENDING_GENERIC_MOB_ATTACK_RATIO);

            case VANILLA_HEAD -> (float) (genericDamage * HEAD_RATIO);
            case VANILLA_BODY -> (float) (genericDamage * BODY_RATIO);
            case VANILLA_FIREBALL -> (float) (genericDamage * VANILLA_FIREBALL_RATIO);
            case DRAGON_BREATH -> (float) (genericDamage * BREATH_RATIO);
            // Dragon hits that fit no category take the body ratio.
            case UNKNOWN_DRAGON_ATTACK -> (float) (genericDamage * BODY_RATIO);
        };

        if (DEBUG_LOG) {
            logDragonDamage(source, amount, scaledDamage, dragon, attackType);
        }

        return scaledDamage;
    }

    /**
     * The checks run in a fixed order and the first match wins: message id substrings, then
     * breath, then fireball, then the amount thresholds. A null source is classed as unknown.
     */
    private static DragonAttackType classifyAttack(class_1282 source, float originalAmount) {
        if (source == null) {
            return DragonAttackType.UNKNOWN_DRAGON_ATTACK;
        }

        String msgId = source.method_48792().comp_1242();

        // The longest id is tested first because it also contains both shorter forms; testing in
        // any other order would class a shockwave as a laser or an ultra fireball.
        if (msgId.contains("mob_attack_pierce_shield_cooldown")) {
            return DragonAttackType.TRUE_ENDING_SHOCKWAVE;
        }

        if (msgId.contains("mob_attack_pierce_shield")) {
            return DragonAttackType.TRUE_ENDING_LASER;
        }

        // Any remaining id that contains mob_attack lands here.
        if (msgId.contains("mob_attack")) {
            return DragonAttackType.TRUE_ENDING_ULTRA_FIREBALL;
        }

        if (isDragonBreath(source)) {
            return DragonAttackType.DRAGON_BREATH;
        }

        if (isDragonFireball(source)) {
            return DragonAttackType.VANILLA_FIREBALL;
        }

        // Melee hits are told apart by the vanilla damage amount (head hits deal more than body hits)
        if (originalAmount > 0) {
            // Example: 15 is classed as a head hit, 7 as a body hit, and 3 falls through to
            // unknown.
            if (originalAmount >= VANILLA_DRAGON_HEAD_DAMAGE) {
                return DragonAttackType.VANILLA_HEAD;
            }

            if (originalAmount >= VANILLA_DRAGON_BODY_DAMAGE) {
                return DragonAttackType.VANILLA_BODY;
            }
        }

        return DragonAttackType.UNKNOWN_DRAGON_ATTACK;
    }

    /**
     * Checks in turn the attacker, the source entity, the owner of a class_1670 source and the
     * owner of a class_1295 source. Returns null if none of them is a dragon.
     */
    private static class_1510 resolveDragon(class_1282 source) {
        if (source == null) {
            return null;
        }

        class_1297 attacker = source.method_5529();

        if (attacker instanceof class_1510 dragon) {
            return dragon;
        }

        class_1297 sourceEntity = source.method_5526();

        if (sourceEntity instanceof class_1510 sourceDragon) {
            return sourceDragon;
        }

        if (sourceEntity instanceof class_1670 fireball) {
            class_1297 owner = fireball.method_24921();

            if (owner instanceof class_1510 fireballDragon) {
                return fireballDragon;
            }
        }

        if (sourceEntity instanceof class_1295 cloud) {
            class_1309 owner = cloud.method_5601();

            if (owner instanceof class_1510 cloudDragon) {
                return cloudDragon;
            }
        }

        return null;
    }

    /**
     * Breath is recognised when method_49708 matches class_8111.field_42351, or when the source
     * entity is a class_1295.
     */
    private static boolean isDragonBreath(class_1282 source) {
        if (source == null) {
            return false;
        }

        if (source.method_49708(class_8111.field_42351)) {
            return true;
        }

        return source.method_5526() instanceof class_1295;
    }

    private static boolean isDragonFireball(class_1282 source) {
        if (source == null) {
            return false;
        }

        return source.method_5526() instanceof class_1670;
    }

    /**
     * Writes one multi-line info entry, and reads the dragon's attribute again rather than taking
     * it as a parameter.
     */
    private static void logDragonDamage(
            class_1282 source,
            float originalAmount,
            float finalAmount,
            class_1510 dragon,
            DragonAttackType attackType
    ) {
        QuariTo.LOGGER.info(
                """
                [RPG DRAGON DAMAGE]
                attackType={}
                originalAmount={}
                finalAmount={}
                sourceName={}
                msgId={}
                attacker={}
                sourceEntity={}
                dragonGeneric={}
                """,
                attackType,
                originalAmount,
                finalAmount,
                source.method_5525(),
                source.method_48792().comp_1242(),
                describe(source.method_5529()),
                describe(source.method_5526()),
                dragon.method_45325(class_5134.field_23721)
        );
    }

    /**
     * Returns the text null for a missing entity, so the log call never calls method_5864 on null.
     */
    private static String describe(class_1297 entity) {
        if (entity == null) {
            return "null";
        }

        return entity.method_5864().toString();
    }
}
