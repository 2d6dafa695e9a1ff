package quarito.mob.profile;

/**
 * Data-driven mob profile definition.
 */
public record ProfileDef(
        String id, String kind, String school,
        boolean forceShield,
        int[] shieldBlockRangePct
) {}
