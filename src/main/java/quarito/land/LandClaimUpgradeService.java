/*
 * Runs one Land Core upgrade. It checks permission, activation, the level cap and collision with
 * other owners' claims, then charges the player, grows the claim by one on the chosen side,
 * records the spending and saves. Each check before payment sends its own message and returns
 * false, so nothing is charged for a refused upgrade.
 */
package quarito.land;

import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class LandClaimUpgradeService {
    private LandClaimUpgradeService() {
    }

    public static boolean tryUpgrade(
            class_3218 world,
            class_3222 player,
            LandClaimData claim,
            LandExpansionDirection direction
    ) {
        if (world == null || player == null || claim == null || direction == null) {
            return false;
        }

        if (!LandClaimPermissionService.canManageCore(player, claim)) {
            player.method_7353(
                    class_2561.method_43470("You do not have permission to upgrade this Land Core."),
                    true
            );

            return false;
        }

        if (!claim.activated) {
            player.method_7353(
                    class_2561.method_43470("Activate this Land Core before upgrading it."),
                    true
            );

            return false;
        }

        if (claim.level >= LandClaimConfig.MAX_LEVEL) {
            player.method_7353(
                    class_2561.method_43470("This Land Core is already at max level."),
                    true
            );

            return false;
        }

        if (LandClaimCollisionService.collidesWithOtherOwner(world, claim, direction)) {
            player.method_7353(
                    class_2561.method_43470("Cannot upgrade in that direction. Another protected area is too close."),
                    true
            );

            return false;
        }

        // A failed payment returns before the claim is touched.
        if (!LandClaimEconomyService.payUpgrade(player)) {
            return false;
        }

        // addUpgradeSpent runs after applyUpgrade, so it receives the claim at its new level.
        applyUpgrade(claim, direction);
        LandClaimEconomyService.addUpgradeSpent(claim);
        LandClaimStorage.save();

        player.method_7353(
                class_2561.method_43470("Land Core upgraded toward " + direction.name() + ". Level: " + claim.level + "/20"),
                true
        );

        return true;
    }

    /**
     * Example: a level 4 claim upgraded EAST ends with east one higher and level 5; the other five
     * sides stay the same, and level rises by one whatever the direction.
     */
    private static void applyUpgrade(LandClaimData claim, LandExpansionDirection direction) {
        switch (direction) {
            case UP -> claim.up++;
            case DOWN -> claim.down++;
            case NORTH -> claim.north++;
            case SOUTH -> claim.south++;
            case EAST -> claim.east++;
            case WEST -> claim.west++;
        }

        claim.level++;
    }
}
