/*
 * Converts a whole stack of coins into money on use. On the server, it adds count times the
 * per-coin copper value through PlayerMoneyState, calls MoneySync.send, then removes the entire
 * stack. The client side and non-class_3222 users get method_22430 with the stack unchanged. Using
 * the item on an entity returns field_5811.
 */
package quarito.items;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import quarito.economy.PlayerMoneyState;
import quarito.network.MoneySync;

public final class CoinItem extends class_1792 {
    private final long copperValuePerCoin;

    public CoinItem(class_1792.class_1793 settings, long copperValuePerCoin) {
        super(settings);
        // Negative values are clamped to 0, so the amount given to PlayerMoneyState.add is never
        // negative.
        this.copperValuePerCoin = Math.max(0L, copperValuePerCoin);
    }

    public long copperValue() {
        return copperValuePerCoin;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (stack.method_7960()) return class_1271.method_22430(stack);

        // Conversion happens on the server only.
        if (world.method_8608()) {
            return class_1271.method_22430(stack);
        }

        if (user instanceof class_3222 sp) {
            int count = stack.method_7947();
            long add = safeMul(copperValuePerCoin, count);
            PlayerMoneyState.add(sp, add);
            MoneySync.send(sp);

            // Consume the entire stack.
            stack.method_7934(count);
            return class_1271.method_22427(stack);
        }

        return class_1271.method_22430(stack);
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        return class_1269.field_5811;
    }

    private static long safeMul(long a, long b) {
        if (a == 0 || b == 0) return 0;
        // The product saturates instead of overflowing: with a = Long.MAX_VALUE / 2 and b = 3, a
        // exceeds Long.MAX_VALUE / 3, so Long.MAX_VALUE is returned.
        if (a > Long.MAX_VALUE / b) return Long.MAX_VALUE;
        return a * b;
    }
}
