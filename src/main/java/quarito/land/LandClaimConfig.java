/*
 * Fixed tuning values for claims: limits, base extents, timers, prices and the thresholds that
 * trigger mob-farm alerts.
 */
package quarito.land;

public final class LandClaimConfig {
    public static final int MAX_LEVEL = 20;
    public static final int MAX_CLAIMS_PER_PLAYER = 10;
    public static final int MIN_CLAIM_GAP = 3;

    public static final int BASE_UP = 6;
    public static final int BASE_DOWN = 0;
    public static final int BASE_NORTH = 6;
    public static final int BASE_SOUTH = 6;
    public static final int BASE_EAST = 6;
    public static final int BASE_WEST = 6;

    /**
     * 2400 ticks at 20 ticks per second is 120 seconds.
     */
    public static final long MOB_PROTECTION_DELAY_TICKS = 2400L; // 2 minutos
    public static final long REMOVABLE_AFTER_MOB_PROTECTION_TICKS = 2400L; // +2 minutos

    public static final long UPGRADE_COST_COPPER = 2000L;
    /**
     * Example: 4000 copper spent on upgrades refunds 2800.
     */
    public static final double RESET_REFUND_RATE = 0.70D;
    /**
     * 20 deaths within 6000 ticks (5 minutes) trigger an alert, and alerts repeat at most once
     * every 2000 ticks.
     */
    public static final int MOB_FARM_DEATH_LIMIT = 20;
    public static final long MOB_FARM_WINDOW_TICKS = 6000L;
    public static final long MOB_FARM_ALERT_COOLDOWN_TICKS = 2000L;



    private LandClaimConfig() {
    }
}
