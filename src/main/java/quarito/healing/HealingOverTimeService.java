/*
 * Spreads a potion's healing over four seconds. apply adds to the player's pending pool and
 * restarts the timer, and tick pays out an equal share of what remains per remaining tick.
 */
package quarito.healing;

import net.minecraft.class_3222;

public final class HealingOverTimeService {
    private static final int DURATION_TICKS = 20 * 4; // 4 secondi

    private HealingOverTimeService() {}

    public static void apply(
            class_3222 player,
            double percent,
            float maxFlatHeal
    ) {
        if (player == null) return;
        if (percent <= 0.0) return;
        if (maxFlatHeal <= 0.0f) return;

        float maxHealth = player.method_6063();
        float percentHeal = (float) (maxHealth * percent);
        // Takes the smaller of a percentage of max health and the flat cap. For example, 40 max
        // health at 0.25 gives 10, capped to 8 when maxFlatHeal is 8.
        float totalHeal = Math.min(percentHeal, maxFlatHeal);

        if (totalHeal <= 0.0f) return;

        PlayerHealingState.HealingData state = PlayerHealingState.get(player);
        // Stacking grows the pool but resets the duration to 80 ticks rather than extending it.
        state.totalHealRemaining += totalHeal;
        state.ticksRemaining = DURATION_TICKS;
    }

    public static void tick(class_3222 player) {
        if (player == null) return;

        PlayerHealingState.HealingData state = PlayerHealingState.get(player);

        if (state.ticksRemaining <= 0) return;
        if (state.totalHealRemaining <= 0.0f) {
            state.ticksRemaining = 0;
            return;
        }

        // Se il player è già full life, non sprechiamo la cura
        float currentHealth = player.method_6032();
        float maxHealth = player.method_6063();

        // At full health the tick is spent without healing, so the pool is lost if the player
        // stays full until the timer ends.
        if (currentHealth >= maxHealth) {
            state.ticksRemaining--;
            return;
        }

        // For example, 8 pooled over 80 ticks gives 0.1 per tick. When max health clips a tick,
        // the unpaid part stays in the pool for later ticks.
        float healThisTick = state.totalHealRemaining / state.ticksRemaining;
        float newHealth = Math.min(currentHealth + healThisTick, maxHealth);
        float actualHealed = newHealth - currentHealth;

        if (actualHealed > 0.0f) {
            player.method_6033(newHealth);
            state.totalHealRemaining -= actualHealed;
        }

        state.ticksRemaining--;

        if (state.ticksRemaining <= 0 || state.totalHealRemaining <= 0.0001f) {
            state.ticksRemaining = 0;
            state.totalHealRemaining = 0.0f;
        }
    }
}
