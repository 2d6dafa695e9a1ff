/*
 * Creates and registers the serializers for the two upgrade recipes; the static fields stay null
 * until register runs, so it must be called before any recipe asks for its serializer.
 */
package quarito.items.crafting;

import net.minecraft.class_1865;
import net.minecraft.class_1866;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModSpecialRecipes {
    public static class_1865<MaterialUpgradeCraftingRecipe> MATERIAL_UPGRADE_SERIALIZER;

    public static class_1865<GemUpgradeCraftingRecipe> GEM_UPGRADE_SERIALIZER;

    private ModSpecialRecipes() {}

    public static void register() {
        // The ids "quarito:material_upgrade" and "quarito:gem_upgrade" are the
        // registry keys for these serializers.
        MATERIAL_UPGRADE_SERIALIZER = class_2378.method_10230(
                class_7923.field_41189,
                class_2960.method_60655("quarito", "material_upgrade"),
                new class_1866<>(MaterialUpgradeCraftingRecipe::new)
        );

        // Registered the same way; the class_1866 wrapper builds each recipe from the constructor
        // reference, which takes only the crafting category.
        GEM_UPGRADE_SERIALIZER = class_2378.method_10230(
                class_7923.field_41189,
                class_2960.method_60655("quarito", "gem_upgrade"),
                new class_1866<>(GemUpgradeCraftingRecipe::new)
        );
    }
}
