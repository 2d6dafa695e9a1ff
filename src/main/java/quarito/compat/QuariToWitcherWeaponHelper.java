package quarito.compat;

import net.minecraft.class_1799;

import quarito.registry.QuariToItemTags;

/**
 * Which main-hand items may build Witcher adrenaline on a melee hit. The item tag
 * quarito:witcher_adrenaline_weapons decides; the mod's data fills it.
 */
public final class QuariToWitcherWeaponHelper {
    private QuariToWitcherWeaponHelper() {}

    /**
     * An empty hand never qualifies, so fists lose any adrenaline they had.
     */
    public static boolean canGenerateAdrenalineFromMelee(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        return stack.method_31573(QuariToItemTags.WITCHER_ADRENALINE_WEAPONS);
    }
}
