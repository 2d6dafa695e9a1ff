package quarito.healing;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class ConsumableUseService {
    private ConsumableUseService() {}

    /**
     * Returns true only when the heal was applied; false on bad arguments, full health or cooldown
     * tells the caller not to use up the item.
     */
    public static boolean useHealingPotion(
            class_3222 player,
            double percent,
            float maxFlatHeal
    ) {
        if (player == null) return false;
        if (percent <= 0.0) return false;
        if (maxFlatHeal <= 0.0f) return false;

        // Se è già pieno di vita, non consumiamo niente
        if (player.method_6032() >= player.method_6063()) {
            return false;
        }

        // Cooldown condiviso tra tutte le pozioni di cura
        if (HealingCooldownService.isHealingPotionOnCooldown(player)) {
            player.method_7353(class_2561.method_43470("Potion on cooldown"), true);
            return false;
        }

        // Applica la cura nel tempo
        HealingOverTimeService.apply(player, percent, maxFlatHeal);

        // Applica il cooldown a tutte le pozioni di cura
        HealingCooldownService.applySharedHealingPotionCooldown(player);

        return true;
    }
}
