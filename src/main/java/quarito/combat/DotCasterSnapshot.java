package quarito.combat;

/**
 * Stored scaling context captured from DoT caster at effect apply time.
 */
public record DotCasterSnapshot(int level, float rarityDamageBonus) {}
