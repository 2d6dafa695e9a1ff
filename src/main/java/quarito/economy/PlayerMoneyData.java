/*
 * Mutable copper balance holder; the constructor floors negative input to 0.
 */
package quarito.economy;

public final class PlayerMoneyData {
    public long copper;

    public PlayerMoneyData(long copper) {
        this.copper = Math.max(0L, copper);
    }
}
