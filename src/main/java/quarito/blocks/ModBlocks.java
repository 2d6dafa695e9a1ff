/*
 * Registers the mod's single block, LAND_CORE, together with its block item. The registration runs
 * in a static field initializer, so it happens when the class is first loaded.
 */
package quarito.blocks;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public final class ModBlocks {
    /**
     * Built with hardness 1.5 and blast resistance 1200, and registered during class
     * initialization.
     */
    public static final class_2248 LAND_CORE = registerBlock(
            "land_core",
            new class_2248(class_4970.class_2251.method_9637()
                    .method_31710(class_3620.field_15983)
                    .method_9629(1.5f, 1200.0f)
                    .method_50012(class_3619.field_15972))
    );

    private ModBlocks() {
    }

    /**
     * Must be called during mod initialization so that LAND_CORE's registration runs at that
     * point.
     */
    public static void register() {
        // trigger class init
    }

    /**
     * Registers a block item under the same id first, then the block itself, both in the
     * quarito namespace.
     */
    private static class_2248 registerBlock(String name, class_2248 block) {
        class_2960 id = class_2960.method_60655("quarito", name);

        class_2378.method_10230(
                class_7923.field_41178,
                id,
                new class_1747(block, new class_1792.class_1793())
        );

        // Returns the registered block so that the static field holds it.
        return class_2378.method_10230(class_7923.field_41175, id, block);
    }
}
