/*
 * Reports whether a position falls inside a claim whose mob protection is active at the world's
 * current tick; a null world or position, or no claim there, gives false.
 */
package quarito.land;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

public final class LandClaimMobProtectionService {
    private LandClaimMobProtectionService() {
    }

    public static boolean isMobProtectionActiveAt(class_3218 world, class_2338 pos) {
        if (world == null || pos == null) {
            return false;
        }

        LandClaimData claim = LandClaimService.findAt(world, pos);
        if (claim == null) {
            return false;
        }

        return claim.isMobProtectionActive(world.method_8510());
    }
}
