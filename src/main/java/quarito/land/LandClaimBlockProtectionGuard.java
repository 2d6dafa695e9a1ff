/*
 * Two block predicates for use by other code. shouldProtectBlock reports protection inside the
 * lobby safe zone or where a claim's mob protection is active. canWorldBreakBlock refuses breaks
 * in the safe zone and in protected claims, unless the breaker is a class_3222. For null inputs or
 * a non-class_3218 world the two give opposite defaults: the block is not protected, and it is
 * breakable.
 */
package quarito.land;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import quarito.world.RpgLobbyService;

public final class LandClaimBlockProtectionGuard {
    private LandClaimBlockProtectionGuard() {}

    public static boolean shouldProtectBlock(
            class_1937 world,
            class_2338 pos
    ) {
        // Null inputs or a non-server world mean no protection.
        if (world == null || pos == null) {
            return false;
        }
        if (!(world instanceof class_3218 serverWorld)) {
            return false;
        }
        // The safe zone is checked first and wins regardless of any claim.
        if (RpgLobbyService.isInsideSafeZone(
                serverWorld,
                pos
        )) {
            return true;
        }
        return LandClaimMobProtectionService.isMobProtectionActiveAt(
                serverWorld,
                pos
        );
    }
    public static boolean canWorldBreakBlock(
            class_1937 world,
            class_2338 pos,
            class_1297 breakingEntity
    ) {

        // Here the fallback is the opposite: null inputs or a non-server world allow the break.
        if (world == null || pos == null) {
            return true;
        }

        if (!(world instanceof class_3218 serverWorld)) {
            return true;
        }

        if (RpgLobbyService.isInsideSafeZone(
                serverWorld,
                pos
        )) {
            return false;
        }

        LandClaimData claim =
                LandClaimService.findAt(
                        serverWorld,
                        pos
                );

        // Unclaimed ground, and claims still waiting for mob protection to start, let anything
        // break blocks.
        if (claim == null) {
            return true;
        }

        if (!claim.isMobProtectionActive(
                serverWorld.method_8510()
        )) {
            return true;
        }

        /*
            A partir daqui:
            terreno protegido.
         */

        /*
            Players podem quebrar.
         */
        if (breakingEntity instanceof class_3222) {

            // Only class_3222 breakers pass. A null breakingEntity fails instanceof and is
            // refused, like mobs, fire or TNT.
            return true;
        }

        /*
            Mobs/fire/TNT/entidades:
            bloqueados.
         */
        return false;
    }
}
