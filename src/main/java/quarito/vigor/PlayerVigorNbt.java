/*
 * Moves a player's vigor between VigorData and a class_2487 nested as "quarito", then "vigor",
 * then "units"; read yields zero units whenever the input or either level is null or empty.
 */
package quarito.vigor;

import net.minecraft.class_2487;

public final class PlayerVigorNbt {

    private static final String ROOT = "quarito";
    private static final String VIGOR = "vigor";
    private static final String UNITS = "units";

    private PlayerVigorNbt() {
    }

    public static VigorData read(class_2487 playerNbt) {
        if (playerNbt == null) {
            return new VigorData(0);
        }

        class_2487 root = playerNbt.method_10562(ROOT);
        if (root == null || root.method_33133()) {
            return new VigorData(0);
        }

        class_2487 vigor = root.method_10562(VIGOR);
        if (vigor == null || vigor.method_33133()) {
            return new VigorData(0);
        }

        // Without a "units" entry the value is 0; VigorData's constructor clamps whatever is read,
        // so a stored 250 comes back as 200.
        int units = vigor.method_10545(UNITS)
                ? vigor.method_10550(UNITS)
                : 0;

        return new VigorData(units);
    }

    public static void write(class_2487 playerNbt, VigorData data) {
        if (playerNbt == null || data == null) {
            return;
        }

        class_2487 root = playerNbt.method_10562(ROOT);
        if (root == null) {
            root = new class_2487();
        }

        // A fresh compound is built on each write, so only "units" is put under "vigor", clamped
        // so that -5 is written as 0; the existing "quarito" compound is reused when one is
        // returned.
        class_2487 vigor = new class_2487();
        vigor.method_10569(UNITS, Math.max(0, Math.min(data.units, VigorService.MAX_VIGOR_UNITS)));

        root.method_10566(VIGOR, vigor);
        playerNbt.method_10566(ROOT, root);
    }
}
