/*
 * Plain holder for a bonus-night countdown, an active flag and a last processed day that starts at
 * -1. Only the countdown setter validates its input, clamping negatives to 0.
 */
package quarito.leveling;

public final class NightXpScheduleState {
    private int nightsUntilNextBonus;
    private boolean bonusNightActive;

    private long lastProcessedDay = -1L;

    public int getNightsUntilNextBonus() {
        return nightsUntilNextBonus;
    }

    public void setNightsUntilNextBonus(int nightsUntilNextBonus) {
        // A negative value, such as a decrement past zero, is stored as 0.
        this.nightsUntilNextBonus = Math.max(0, nightsUntilNextBonus);
    }

    public boolean isBonusNightActive() {
        return bonusNightActive;
    }

    public void setBonusNightActive(boolean bonusNightActive) {
        this.bonusNightActive = bonusNightActive;
    }

    public long getLastProcessedDay() {
        return lastProcessedDay;
    }

    public void setLastProcessedDay(long lastProcessedDay) {
        this.lastProcessedDay = lastProcessedDay;
    }
}
