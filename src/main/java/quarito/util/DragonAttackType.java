/*
 * Lists the dragon attack kinds: vanilla body, head and fireball hits, dragon breath, four
 * true-ending attacks, and an unknown fallback.
 */
package quarito.util;

public enum DragonAttackType {
    VANILLA_BODY,
    VANILLA_HEAD,
    VANILLA_FIREBALL,

    DRAGON_BREATH,

    TRUE_ENDING_LASER,
    TRUE_ENDING_SHOCKWAVE,
    TRUE_ENDING_ULTRA_FIREBALL,
    TRUE_ENDING_GENERIC_MOB_ATTACK,

    UNKNOWN_DRAGON_ATTACK
}
