/* Stand-in for Illager Invasion (not the real mod): its initializer and blocks. Written from the mod's callers. */
package fuzs.illagerinvasion;

import fuzs.illagerinvasion.world.level.block.MagicFireBlock;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2248;
import net.minecraft.class_4970;

import standin.StandInRegistry;

public class IllagerInvasion implements ModInitializer {
    public static final String MOD_ID = "illagerinvasion";

    /** The flames a Sorcerer conjures around its target. */
    public static final class_2248 MAGIC_FIRE = new MagicFireBlock(class_4970.class_2251.method_9637());

    @Override
    public void onInitialize() {
        StandInRegistry.blockOnly(MOD_ID, "magic_fire", MAGIC_FIRE);
    }
}
