/*
 * Identifies coin stacks: true only for a non-null, non-empty stack whose item is a CoinItem.
 */
package quarito.economy;

import net.minecraft.class_1799;

import quarito.items.CoinItem;

public final class CoinLogic {
    private CoinLogic() {}

    public static boolean isCoin(class_1799 s) {
        return s != null && !s.method_7960() && s.method_7909() instanceof CoinItem;
    }
}
