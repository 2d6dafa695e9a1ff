/*
 * Enforces claims against player block breaking and block use through Fabric's BEFORE break and
 * use-block events. Each handler ignores non-server worlds and non-server players, finds the claim
 * at the target position and lets anyone through when there is none. Breaking needs canBuild.
 * Using a block is allowed for builders and for a fixed set of utility blocks. For any other block
 * that has a block entity, canUseContainers decides.
 */
package quarito.land;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_2199;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2304;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3865;

public final class LandClaimPlayerBlockProtectionEvents {
    private LandClaimPlayerBlockProtectionEvents() {
    }

    public static void register() {
        registerBlockBreak();
        registerBlockUse();
    }

    private static void registerBlockBreak() {
        // Returning false cancels the break; the player gets a message only on that path.
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            if (!(world instanceof class_3218 serverWorld)) {
                return true;
            }

            if (!(player instanceof class_3222 serverPlayer)) {
                return true;
            }

            LandClaimData claim = LandClaimService.findAt(serverWorld, pos);

            if (claim == null) {
                return true;
            }

            if (LandClaimPermissionService.canBuild(serverPlayer, claim)) {
                return true;
            }

            serverPlayer.method_7353(
                    class_2561.method_43470("You cannot break blocks in this Land Claim."),
                    true
            );

            return false;
        });
    }

    private static void registerBlockUse() {
        // field_5814 is returned only on the denial path, right after the message; every other
        // path returns field_5811.
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (!(world instanceof class_3218 serverWorld)) {
                return class_1269.field_5811;
            }

            if (!(player instanceof class_3222 serverPlayer)) {
                return class_1269.field_5811;
            }

            class_2338 pos = hitResult.method_17777();
            LandClaimData claim = LandClaimService.findAt(serverWorld, pos);

            if (claim == null) {
                return class_1269.field_5811;
            }

            class_2680 state = serverWorld.method_8320(pos);

            // Builders are let through before the utility and container checks, so these checks
            // only apply to players who cannot build.
            if (LandClaimPermissionService.canBuild(serverPlayer, claim)) {
                return class_1269.field_5811;
            }

            // Utility blocks are usable by anyone in the claim, including non-members, even when
            // they carry a block entity.
            if (isAllowedUtilityBlock(state.method_26204())) {
                return class_1269.field_5811;
            }

            // Only blocks with a block entity are treated as protected containers
            if (serverWorld.method_8321(pos) instanceof class_2586) {
                if (LandClaimPermissionService.canUseContainers(serverPlayer, claim)) {
                    return class_1269.field_5811;
                }

                serverPlayer.method_7353(
                        class_2561.method_43470("You cannot use protected containers here."),
                        true
                );

                return class_1269.field_5814;
            }

            // Blocks with neither a utility match nor a block entity are not restricted by this
            // handler.
            return class_1269.field_5811;
        });
    }

    /**
     * Matches three block classes by instanceof, so subclasses count too, and six specific block
     * instances by identity.
     */
    private static boolean isAllowedUtilityBlock(class_2248 block) {
        return block instanceof class_2304
                || block instanceof class_3865
                || block instanceof class_2199
                || block == class_2246.field_10443
                || block == class_2246.field_10485
                || block == class_2246.field_16329
                || block == class_2246.field_16337
                || block == class_2246.field_16335
                || block == class_2246.field_10083;
    }
}
