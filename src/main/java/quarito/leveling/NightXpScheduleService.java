/*
 * Drives a bonus-night countdown kept in NightXpWorldState. Each tick compares the current night
 * flag with the stored one to detect when a night starts or ends. When a night starts, it is a
 * bonus night if the countdown has reached 0. When a night ends, a bonus night rerolls the
 * countdown to 3–5; otherwise the countdown drops by one. Other code reads the result through
 * isBonusNightActive.
 */
package quarito.leveling;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_3218;

public final class NightXpScheduleService {
    private static final int MIN_NIGHTS_BETWEEN_BONUS = 3;
    private static final int MAX_NIGHTS_BETWEEN_BONUS = 5;

    private NightXpScheduleService() {}

    public static void tick(class_3218 world) {
        if (world == null) {
            return;
        }

        NightXpWorldState state = NightXpWorldState.get(world);
        boolean isNight = isNight(world);

        // Initialization copies the current night flag into wasNight, so a world first seen at
        // night does not count as a night start.
        initializeIfNeeded(state, isNight);

        boolean wasNight = state.wasNight();

        if (!wasNight && isNight) {
            onNightStart(state);
        }

        if (wasNight && !isNight) {
            onNightEnd(state);
        }

        // Stored only after both transition checks; updating it earlier would hide every
        // transition.
        state.setWasNight(isNight);
    }

    private static void initializeIfNeeded(NightXpWorldState state, boolean isNight) {
        if (state.isInitialized()) {
            return;
        }

        state.setInitialized(true);
        state.setWasNight(isNight);
        state.setBonusNightActive(false);
        state.setNightsUntilNextBonus(randomNightsBetweenBonus());
    }

    private static void onNightStart(NightXpWorldState state) {
        // With a countdown of 3, three ordinary nights end (3→2→1→0) and the fourth night starts
        // as a bonus night.
        boolean bonusNight = state.getNightsUntilNextBonus() <= 0;
        state.setBonusNightActive(bonusNight);
    }

    private static void onNightEnd(NightXpWorldState state) {
        if (state.isBonusNightActive()) {
            state.setBonusNightActive(false);
            state.setNightsUntilNextBonus(randomNightsBetweenBonus());
            return;
        }

        int current = state.getNightsUntilNextBonus();
        if (current > 0) {
            state.setNightsUntilNextBonus(current - 1);
        }
    }

    public static boolean isBonusNightActive(class_3218 world) {
        if (world == null) {
            return false;
        }

        return NightXpWorldState.get(world).isBonusNightActive();
    }

    public static boolean isNight(class_3218 world) {
        if (world == null) {
            return false;
        }

        // Night is the window 13000 to 22999 of the time value taken modulo 24000.
        long time = world.method_8532() % 24000L;
        return time >= 13000L && time < 23000L;
    }

    private static int randomNightsBetweenBonus() {
        // The upper bound of nextInt is exclusive, hence the +1, giving 3, 4 or 5.
        return ThreadLocalRandom.current().nextInt(
                MIN_NIGHTS_BETWEEN_BONUS,
                MAX_NIGHTS_BETWEEN_BONUS + 1
        );
    }
}
