/*
 * Defines an item whose use ends in PlayerBaseStatsState.resetStats, with a stack limit set by
 * passing 16 to method_7889. On a server player, method_7836 lets use begin only when at least one
 * stat in BaseStatKeys.ALL is above zero. method_7861 runs the reset, and only when it reports
 * success does it remove one item and play a sound. method_7881 returns ACTIVATION_TICKS.
 */
package quarito.items;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5328;

import quarito.stats.BaseStatKeys;
import quarito.stats.PlayerBaseStatsData;
import quarito.stats.PlayerBaseStatsState;

public final class BaseStatsResetPotionItem extends TooltipItem {
    private static final int ACTIVATION_TICKS = 36; // 1.8 seconds

    public BaseStatsResetPotionItem(class_1792.class_1793 settings) {
        super(settings.method_7889(16));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        if (user instanceof class_3222 player) {
            PlayerBaseStatsData data = PlayerBaseStatsState.get(player);
            // Negative stat values are clamped to 0 so they cannot cancel positive ones; for
            // example stats 3, -2 and 0 sum to 3, not 1.
            int spentPoints = 0;
            for (String key : BaseStatKeys.ALL) {
                spentPoints += Math.max(0, data.statOf(key));
            }
            if (spentPoints <= 0) {
                // Nothing to reset, deny use
                return class_1271.method_22431(stack);
            }
            return class_5328.method_29282(world, user, hand);
        }

        // Client side: allow use normally, server will enforce
        return class_5328.method_29282(world, user, hand);
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // When world.field_9236 is set, the stack comes back unchanged, so the reset and the
        // consumption run only on the other side.
        if (world.field_9236) return stack;

        if (user instanceof class_3222 player) {
            boolean used = PlayerBaseStatsState.resetStats(player);

            // A false result leaves the stack and sound untouched, which covers the pre-check in
            // method_7836 passing but the reset no longer applying.
            if (!used) {
                return stack;
            }

            // Players whose method_31549().field_7477 flag is set keep the item.
            if (!player.method_31549().field_7477) {
                stack.method_7934(1);
            }

            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_20613, class_3419.field_15248, 1.0F, 1.0F);

            return stack;
        }

        return stack;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return ACTIVATION_TICKS;
    }

    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8946;
    }
}
