/*
 * Reads and writes a player's copper balance as a single long under a fixed NBT key. A null root
 * reads as zero, null data writes zero, and negative values are floored to 0.
 */
package quarito.economy;

import net.minecraft.class_2487;

public final class PlayerMoneyNbt {

    private PlayerMoneyNbt() {}

    private static final String KEY_COPPER = "quarito_money_copper";

    public static PlayerMoneyData read(class_2487 root) {
        if (root == null) return new PlayerMoneyData(0L);

        long c = root.method_10537(KEY_COPPER);
        return new PlayerMoneyData(Math.max(0L, c));
    }

    public static void write(class_2487 root, PlayerMoneyData data) {
        if (root == null) return;

        long c = 0L;
        if (data != null) c = Math.max(0L, data.copper);

        root.method_10544(KEY_COPPER, c);
    }
}
