/* Stand-in for Minecraft (not the real game): client/option/GameOptions. Written from the mod's callers. */
package net.minecraft;

/** client/option/GameOptions */
public class class_315 {
    private final class_7172<Integer> menuBackgroundBlurriness = new class_7172<>("options.accessibility.menu_background_blurriness", 5);
    /** inventoryKey (E) */ public final class_304 field_1822 = new class_304("key.inventory", 69, "key.categories.inventory");
    /** hudHidden */ public boolean field_1842;

    /** getMenuBackgroundBlurriness */ public class_7172<Integer> method_57702() { return menuBackgroundBlurriness; }
}
