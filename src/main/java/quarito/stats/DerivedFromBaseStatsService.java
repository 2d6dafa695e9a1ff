package quarito.stats;

import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_6880;

import quarito.items.equipment.EquippedStatAttributeMapper;

/**
 * Turns the spent base stats into attribute modifiers, following BaseStatScaling. Each base stat
 * owns one modifier id, quarito:base_stat_<key>, shared by the attributes it touches; removal by
 * id only touches the attribute instance it is called on, so the ids never clash.
 */
public final class DerivedFromBaseStatsService {
    private DerivedFromBaseStatsService() {}

    /**
     * Every call removes each managed modifier before adding the new value, so calling it again
     * replaces the bonuses instead of stacking them. A stat at 0 leaves no modifier.
     */
    public static void recompute(class_3222 player) {
        if (player == null) return;

        PlayerBaseStatsData data = PlayerBaseStatsState.get(player);

        for (String key : BaseStatKeys.ALL) {
            int points = Math.max(0, data.statOf(key));
            class_2960 modifierId = modifierIdOf(key);

            for (BaseStatScaling.Effect effect : BaseStatScaling.effects(key)) {
                for (String statKey : effect.statKeys()) {
                    // Attributes of a mod that is not loaded resolve to null and are skipped.
                    class_6880<class_1320> attr = EquippedStatAttributeMapper.map(statKey);
                    if (attr == null) continue;

                    class_1324 instance = player.method_5996(attr);
                    if (instance == null) continue;

                    instance.method_6200(modifierId);
                    if (points <= 0) continue;

                    // Persistent, like PlayerBaseStatsService: the modifier is saved with the
                    // player, so on load the saved health is not cut down to a max without it.
                    instance.method_26837(new class_1322(modifierId, points * effect.perPoint(),
                            class_1322.class_1323.field_6328));
                }
            }
        }

        // A reset lowers max health; current health must not stay above it.
        float max = player.method_6063();
        if (player.method_6032() > max) {
            player.method_6033(max);
        }
    }

    private static class_2960 modifierIdOf(String key) {
        return class_2960.method_60655("quarito", "base_stat_" + key);
    }
}
