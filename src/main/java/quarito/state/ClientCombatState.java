package quarito.state;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Combat values the server syncs for the HUD and the hub sheet: crit stats (already with 100
 * subtracted, so 0 means no bonus), energy shield current and max, and evasion as a 0..1 chance.
 */
@Environment(EnvType.CLIENT)
public final class ClientCombatState {
    private ClientCombatState() {}

    private static double critChance = 0.0;
    private static double critDamage = 0.0;
    private static double spellCritChance = 0.0;
    private static double spellCritDamage = 0.0;

    private static double energyShield = 0.0;
    private static double maxEnergyShield = 0.0;

    private static float evasionChance01 = 0.0f;

    /**
     * Argument order matches CritStatsSyncPayload: chance, damage, spell chance, spell damage.
     */
    public static void setCritStats(double critChance, double critDamage, double spellCritChance, double spellCritDamage) {
        ClientCombatState.critChance = critChance;
        ClientCombatState.critDamage = critDamage;
        ClientCombatState.spellCritChance = spellCritChance;
        ClientCombatState.spellCritDamage = spellCritDamage;
    }

    public static void setEnergyShield(double current, double max) {
        energyShield = current;
        maxEnergyShield = max;
    }

    public static void setEvasionChance01(float chance01) {
        evasionChance01 = chance01;
    }

    public static double getCritChance() {
        return critChance;
    }

    public static double getCritDamage() {
        return critDamage;
    }

    public static double getSpellCritChance() {
        return spellCritChance;
    }

    public static double getSpellCritDamage() {
        return spellCritDamage;
    }

    public static double getEnergyShield() {
        return energyShield;
    }

    public static double getMaxEnergyShield() {
        return maxEnergyShield;
    }

    public static float getEvasionChance01() {
        return evasionChance01;
    }
}
