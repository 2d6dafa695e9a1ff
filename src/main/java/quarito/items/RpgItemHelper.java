/*
 * A stack counts as an RPG item only when it is non-null, method_7960 is false, and
 * ItemRpgNbt.read yields a value.
 */
package quarito.items;

import net.minecraft.class_1799;

import quarito.items.nbt.ItemRpgNbt;

public final class RpgItemHelper {
    private RpgItemHelper() {}

    public static boolean isRpgItem(class_1799 s) {
        return s != null && !s.method_7960() && ItemRpgNbt.read(s).isPresent();
    }
}
