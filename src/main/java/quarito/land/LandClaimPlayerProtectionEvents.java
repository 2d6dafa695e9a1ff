/*
 * Gates three Fabric player events on LandClaimPermissionService: breaking a block, using a block
 * and using an item. Each handler checks only a class_3218 world with a class_3222 player and lets
 * every other pairing through unchanged. The claim comes from LandClaimService.findAt, at the
 * affected block for breaks and block use and at the player's own position for item use. A denial
 * sends a message through method_7353 and returns false, field_5814 or method_22431 respectively.
 * Nothing is stored between events.
 */
package quarito.land;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1747;
import net.minecraft.class_1755;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2269;
import net.minecraft.class_2281;
import net.minecraft.class_2304;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
import net.minecraft.class_2363;
import net.minecraft.class_2440;
import net.minecraft.class_2480;
import net.minecraft.class_2533;
import net.minecraft.class_2561;
import net.minecraft.class_2665;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3708;

public final class LandClaimPlayerProtectionEvents {
    private LandClaimPlayerProtectionEvents() {
    }

    /**
     * Each call adds another listener to the Fabric events, so this is meant to run once; a second
     * call would check every action twice.
     */
    public static void register() {
        registerBlockBreak();
        registerUseBlock();
        registerUseItem();
    }

    private static void registerBlockBreak() {
        // Under PlayerBlockBreakEvents.BEFORE, returning true lets the break go ahead and false
        // stops it; only the final return after a failed canBuild stops it.
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            // Worlds that aren't class_3218 and players that aren't class_3222 pass through
            // without any claim lookup.
            if (!(world instanceof class_3218 serverWorld)) {
                return true;
            }

            if (!(player instanceof class_3222 serverPlayer)) {
                return true;
            }

            // The lookup uses the broken block's position, so a player standing outside a claim
            // still can't break blocks inside it.
            LandClaimData claim = LandClaimService.findAt(serverWorld, pos);

            if (claim == null) {
                return true;
            }

            if (LandClaimPermissionService.canBuild(serverPlayer, claim)) {
                return true;
            }

            serverPlayer.method_7353(
                    class_2561.method_43470("This area is protected."),
                    true
            );

            return false;
        });
    }

    private static void registerUseBlock() {
        // A sneaking player's held class_1747 item is checked first; after that the first matching
        // category decides: container/machine, then door-like, then a held class_1747 item, then a
        // bucket's target, then a clicked class_2665 block. A denial sends a message and returns
        // field_5814; every other path returns field_5811.
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (!(world instanceof class_3218 serverWorld)) {
                return class_1269.field_5811;
            }

            if (!(player instanceof class_3222 serverPlayer)) {
                return class_1269.field_5811;
            }

            // Both the block state and the claim are taken at the clicked block; the state picks
            // which category below applies.
            class_2338 pos = hitResult.method_17777();
            class_2680 state = serverWorld.method_8320(pos);
            LandClaimData claim = LandClaimService.findAt(serverWorld, pos);

            // An unclaimed clicked block returns before every check below, including the bucket
            // check, whose target block can lie in a different claim.
            if (claim == null) {
                return class_1269.field_5811;
            }

            // Sneaking with a held item skips the clicked block's own use and places the
            // class_1747 item instead, which needs build permission.
            if (serverPlayer.method_5715()
                    && serverPlayer.method_5998(hand).method_7909() instanceof class_1747
                    && !LandClaimPermissionService.canBuild(serverPlayer, claim)) {
                serverPlayer.method_7353(
                        class_2561.method_43470("You cannot build in this protected area."),
                        true
                );

                return class_1269.field_5814;
            }

            // Example: using a class_2281 block without container permission is refused here even
            // while holding a class_1747 item, because this check runs before the held-item check
            // (unless sneaking, handled above).
            if (isContainerOrMachine(state)) {
                if (LandClaimPermissionService.canUseContainers(serverPlayer, claim)) {
                    return class_1269.field_5811;
                }

                serverPlayer.method_7353(
                        class_2561.method_43470("You do not have permission to use this here."),
                        true
                );

                return class_1269.field_5814;
            }

            // canUseDoors alone governs the five block types listed in
            // isDoorLikeOrBasicInteraction.
            if (isDoorLikeOrBasicInteraction(state)) {
                if (LandClaimPermissionService.canUseDoors(serverPlayer, claim)) {
                    return class_1269.field_5811;
                }

                serverPlayer.method_7353(
                        class_2561.method_43470("You do not have permission to interact here."),
                        true
                );

                return class_1269.field_5814;
            }

            // Reached only for blocks in neither helper list, so a door used without sneaking
            // while holding a class_1747 item is judged by canUseDoors alone.
            if (serverPlayer.method_5998(hand).method_7909() instanceof class_1747) {
                if (LandClaimPermissionService.canBuild(serverPlayer, claim)) {
                    return class_1269.field_5811;
                }

                serverPlayer.method_7353(
                        class_2561.method_43470("You cannot build in this protected area."),
                        true
                );

                return class_1269.field_5814;
            }

            // Reached only when the held item is not class_1747.
            class_1792 heldItem = serverPlayer.method_5998(hand).method_7909();

            if (heldItem instanceof class_1755) {
                // Buckets act on the block adjacent to the clicked face
                class_2338 targetPos = pos.method_10093(hitResult.method_17780());
                // The adjacent block's own claim is checked, which may differ from the clicked
                // one; if that block is unclaimed, the bucket is allowed here.
                LandClaimData targetClaim = LandClaimService.findAt(serverWorld, targetPos);

                if (targetClaim != null && !LandClaimPermissionService.canBuild(serverPlayer, targetClaim)) {
                    serverPlayer.method_7353(
                            class_2561.method_43470("You cannot use buckets in this protected area."),
                            true
                    );

                    return class_1269.field_5814;
                }
            }

            // A bucket allowed above still falls through to this check, so using one on a
            // class_2665 block also needs canBuild on the clicked claim.
            if (state.method_26204() instanceof class_2665) {
                if (!LandClaimPermissionService.canBuild(serverPlayer, claim)) {
                    serverPlayer.method_7353(
                            class_2561.method_43470("You cannot use pistons in this protected area."),
                            true
                    );

                    return class_1269.field_5814;
                }
            }

            // Everything unmatched, such as an empty hand on a plain claimed block, gets the same
            // field_5811 as the permitted paths.
            return class_1269.field_5811;
        });
    }

    private static void registerUseItem() {
        // The claim is found at the player's own position, not at a targeted block, and only
        // class_1747 and class_1755 items are checked. A denial returns method_22431; every other path returns
        // method_22430 with the same stack.
        UseItemCallback.EVENT.register((player, world, hand) -> {
            if (!(world instanceof class_3218 serverWorld)) {
                return class_1271.method_22430(player.method_5998(hand));
            }

            if (!(player instanceof class_3222 serverPlayer)) {
                return class_1271.method_22430(player.method_5998(hand));
            }

            // This one stack is read once and returned as-is in every result.
            class_1799 stack = serverPlayer.method_5998(hand);

            // Example: an empty hand or any other item returns here before the claim list is
            // scanned.
            if (!(stack.method_7909() instanceof class_1747) && !(stack.method_7909() instanceof class_1755)) {
                return class_1271.method_22430(stack);
            }

            LandClaimData claim = LandClaimService.findAt(serverWorld, serverPlayer.method_24515());

            if (claim == null) {
                return class_1271.method_22430(stack);
            }

            if (LandClaimPermissionService.canBuild(serverPlayer, claim)) {
                return class_1271.method_22430(stack);
            }

            serverPlayer.method_7353(
                    class_2561.method_43470("You cannot build in this protected area."),
                    true
            );

            return class_1271.method_22431(stack);
        });
    }

    /**
     * Container-style blocks needing canUseContainers; the test is on the block type, so every
     * state of these five types counts.
     */
    private static boolean isContainerOrMachine(class_2680 state) {
        class_2248 block = state.method_26204();

        return block instanceof class_2281
                || block instanceof class_3708
                || block instanceof class_2480
                || block instanceof class_2363
                || block instanceof class_2304;
    }

    /**
     * Door-like blocks needing canUseDoors; isContainerOrMachine is checked first, so it would win
     * for a type matching both.
     */
    private static boolean isDoorLikeOrBasicInteraction(class_2680 state) {
        class_2248 block = state.method_26204();

        return block instanceof class_2323
                || block instanceof class_2533
                || block instanceof class_2349
                || block instanceof class_2269
                || block instanceof class_2440;
    }
}
