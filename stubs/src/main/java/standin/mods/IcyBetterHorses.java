/* Stand-in for the mod Icy Better Horses (not the real mod): its horse stabilizer item, and the gear container it gives
   every horse (standin.mixin.HorseGearMixin): four slots, the stabilizer's the last, kept in the horse's "BhGear" NBT.
   Written from the mod's callers. */
package standin.mods;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1263;

import standin.StandInRegistry;

public final class IcyBetterHorses implements ModInitializer {
    /** A horse's gear container, found by the method's name. */
    public interface GearHolder {
        class_1263 bh_getGearContainer();
    }

    @Override
    public void onInitialize() {
        StandInRegistry.items("icybetterhorses", "horse_stabilizer");
    }
}
