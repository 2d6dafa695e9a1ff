/*
 * Per-world saved copy of the bonus-night schedule: an initialized flag, the active flag, the
 * countdown and the previous night flag. get fetches or creates the instance under KEY through the
 * world's method_17983 manager. It uses the no-arg constructor for a new state and fromNbt for
 * stored data. method_75 writes the four fields under the same names that fromNbt reads.
 */
package quarito.leveling;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public final class NightXpWorldState extends class_18 {
    private static final String KEY = "quarito_night_xp_state";

    /**
     * Starts false, so the first NightXpScheduleService.tick seeds the schedule for a new world.
     */
    private boolean initialized = false;
    private boolean bonusNightActive = false;
    private int nightsUntilNextBonus = 0;
    private boolean wasNight = false;

    public static NightXpWorldState get(class_3218 world) {
        var manager = world.method_17983();

        return manager.method_17924(
                new class_18.class_8645<>(
                        NightXpWorldState::new,
                        NightXpWorldState::fromNbt,
                        null
                ),
                KEY
        );
    }

    private static NightXpWorldState fromNbt(class_2487 nbt, class_7225.class_7874 lookup) {
        NightXpWorldState state = new NightXpWorldState();
        state.initialized = nbt.method_10577("initialized");
        state.bonusNightActive = nbt.method_10577("bonusNightActive");
        // Negative stored counts are clamped to 0 here and again in method_75, matching the
        // setter.
        state.nightsUntilNextBonus = Math.max(0, nbt.method_10550("nightsUntilNextBonus"));
        state.wasNight = nbt.method_10577("wasNight");
        return state;
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 lookup) {
        nbt.method_10556("initialized", this.initialized);
        nbt.method_10556("bonusNightActive", this.bonusNightActive);
        nbt.method_10569("nightsUntilNextBonus", Math.max(0, this.nightsUntilNextBonus));
        nbt.method_10556("wasNight", this.wasNight);
        return nbt;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        // Each setter returns early on an unchanged value and calls method_80 only on a real
        // change, so per-tick writes of the same value do nothing.
        if (this.initialized == initialized) {
            return;
        }

        this.initialized = initialized;
        method_80();
    }

    public boolean isBonusNightActive() {
        return bonusNightActive;
    }

    public void setBonusNightActive(boolean bonusNightActive) {
        if (this.bonusNightActive == bonusNightActive) {
            return;
        }

        this.bonusNightActive = bonusNightActive;
        method_80();
    }

    public int getNightsUntilNextBonus() {
        return nightsUntilNextBonus;
    }

    public void setNightsUntilNextBonus(int nightsUntilNextBonus) {
        // Clamping runs before the equality check, so setting -2 when the count is already 0 is a
        // no-op.
        int clamped = Math.max(0, nightsUntilNextBonus);

        if (this.nightsUntilNextBonus == clamped) {
            return;
        }

        this.nightsUntilNextBonus = clamped;
        method_80();
    }

    public boolean wasNight() {
        return wasNight;
    }

    public void setWasNight(boolean wasNight) {
        if (this.wasNight == wasNight) {
            return;
        }

        this.wasNight = wasNight;
        method_80();
    }
}
