/*
 * Decides whether a block may be used inside a safe zone by looking up the block's registry
 * identifier and testing its namespace:path string against a fixed set of allowed ids.
 */
package quarito.world;

import java.util.Set;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class SafeZoneInteractionWhitelist {
    private SafeZoneInteractionWhitelist() {
    }

    /**
     * Entries must be full namespace:path strings, since a lookup matches only the exact full id
     * of a block from any namespace.
     */
    private static final Set<String> ALLOWED_BLOCK_IDS = Set.of(
        "minecraft:crafting_table",
        "minecraft:furnace",
        "minecraft:blast_furnace",
        "minecraft:smoker",
        "minecraft:anvil",
        "minecraft:chipped_anvil",
        "minecraft:damaged_anvil",
        "minecraft:cartography_table",
        "minecraft:smithing_table",
        "minecraft:grindstone",
        "minecraft:stonecutter",
        "minecraft:loom",
        "minecraft:enchanting_table",
        "minecraft:ender_chest",
        "waystones:waystone",
        "waystones:mossy_waystone",
        "waystones:sandy_waystone",
        "waystones:deepslate_waystone",
        "minecraft:lectern"
    );

    public static boolean isAllowedBlock(class_2248 block) {
        // A null block is never allowed.
        if (block == null) {
            return false;
        }
        class_2960 id = class_7923.field_41175.method_10221(block);
        return ALLOWED_BLOCK_IDS.contains(id.toString());
    }
}
