package quarito.combat;

/**
 * Energy shield state along with its parameters per entity
 */
public class EnergyShieldState {
    public double current;
    public double max;
    /**
     * Stays 0 until shield damage is first recorded.
     */
    public long lastDamageTick;

    /**
     * Starts full, with current equal to the given max.
     */
    public EnergyShieldState(double maxShield) {
        this.max = maxShield;
        this.current = maxShield;
        this.lastDamageTick = 0L;
    }
}
