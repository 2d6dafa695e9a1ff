/*
 * Server-side handlers for the Land Core screen's nine client requests, covering activation,
 * preview, upgrade, reset, removal and member management. Each handler rebuilds the core position
 * from the coordinates the client sent and looks the claim up through LandClaimService.findByCore.
 * It then runs its own checks in a fixed order, such as reach, block still present, claim
 * registered and permission, and replies with a message when a check fails. On success most
 * handlers send a fresh screen payload from LandClaimBlockEvents.toPayload so the client sees the
 * changed claim. Member edits instead end by rebuilding the member list through openLandMembers.
 */
package quarito.land;

import java.util.ArrayList;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import quarito.blocks.ModBlocks;

public final class LandClaimNetworking {
    private LandClaimNetworking() {
    }

    /**
     * Each receiver passes its work to context.server().execute, so the handler runs on the server
     * thread, where world and claim state are touched, rather than on the networking thread that
     * decoded the payload.
     */
    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(
                ActivateLandClaimPayload.ID,
                (payload, context) -> context.server().execute(() ->
                        activateLandCore(context.player(), payload)
                )
        );

        ServerPlayNetworking.registerGlobalReceiver(
                PreviewLandClaimPayload.ID,
                (payload, context) -> context.server().execute(() ->
                        previewLandClaim(context.player(), payload)
                )
        );

        ServerPlayNetworking.registerGlobalReceiver(
                UpgradeLandClaimPayload.ID,
                (payload, context) -> context.server().execute(() ->
                        upgradeLandClaim(context.player(), payload)
                )
        );

        ServerPlayNetworking.registerGlobalReceiver(
                ResetLandClaimPayload.ID,
                (payload, context) -> context.server().execute(() ->
                        resetLandClaim(context.player(), payload)
                )
        );

        ServerPlayNetworking.registerGlobalReceiver(
                RequestLandClaimRemovalPayload.ID,
                (payload, context) -> context.server().execute(() ->
                        requestLandClaimRemoval(context.player(), payload)
                )
        );

        ServerPlayNetworking.registerGlobalReceiver(
                RequestLandMembersPayload.ID,
                (payload, context) -> context.server().execute(() ->
                        openLandMembers(context.player(), payload)
                )
        );

        ServerPlayNetworking.registerGlobalReceiver(
                SetLandMemberRolePayload.ID,
                (payload, context) -> context.server().execute(() ->
                        setLandMemberRole(context.player(), payload)
                )
        );

        ServerPlayNetworking.registerGlobalReceiver(
                RemoveLandMemberPayload.ID,
                (payload, context) -> context.server().execute(() ->
                        removeLandMember(context.player(), payload)
                )
        );

        ServerPlayNetworking.registerGlobalReceiver(
                RequestLandClaimScreenPayload.ID,
                (payload, context) -> context.server().execute(() ->
                        openLandClaimScreen(context.player(), payload)
                )
        );
    }

    /**
     * Opens the core screen. An unregistered core passes with only the reach and block checks, so
     * anyone in reach can open it, and toPayload then receives a null claim; a registered core
     * also needs canManageCore.
     */
    private static void openLandClaimScreen(
            net.minecraft.class_3222 player,
            RequestLandClaimScreenPayload payload
    ) {
        if (player == null || payload == null) {
            return;
        }

        class_3218 world = player.method_51469();
        // The position comes only from client-sent coordinates, so every check below concerns that
        // position and not what the player is actually looking at.
        class_2338 pos = new class_2338(
                payload.coreX(),
                payload.coreY(),
                payload.coreZ()
        );

        if (isOutOfReach(player, pos)) {
            player.method_7353(class_2561.method_43470("You are too far from this Land Core."), true);
            return;
        }

        // Guards against a stale request: the screen may have been opened before the block was
        // broken or replaced.
        if (!world.method_8320(pos).method_27852(ModBlocks.LAND_CORE)) {
            player.method_7353(class_2561.method_43470("Land Core block is no longer there."), true);
            return;
        }

        LandClaimData claim = LandClaimService.findByCore(world, pos);

        // Permission is only checked once a claim exists, since an unregistered core has no owner
        // or members to test against.
        if (claim != null && !LandClaimPermissionService.canManageCore(player, claim)) {
            player.method_7353(class_2561.method_43470("You do not have permission to manage this Land Core."), true);
            return;
        }

        ServerPlayNetworking.send(
                player,
                LandClaimBlockEvents.toPayload(world, pos, claim)
        );
    }

    /** A core more than 8 blocks from the player, the reach of a block's screen, is out of reach. */
    private static boolean isOutOfReach(class_3222 player, class_2338 pos) {
        // The comparison is strictly greater, so a squared distance of exactly 64.0, which is 8
        // blocks, still counts as in reach.
        return player.method_5707(class_243.method_24953(pos)) > 64.0D;
    }

    /**
     * Changes one member's role. Permission rules are left to LandClaimMemberService.setRole, and
     * this method only resolves the claim from the sent coordinates.
     */
    private static void setLandMemberRole(
            net.minecraft.class_3222 player,
            SetLandMemberRolePayload payload
    ) {
        if (player == null || payload == null) {
            return;
        }

        class_3218 world = player.method_51469();
        class_2338 pos = new class_2338(
                payload.coreX(),
                payload.coreY(),
                payload.coreZ()
        );

        LandClaimData claim = LandClaimService.findByCore(world, pos);

        if (claim == null) {
            player.method_7353(class_2561.method_43470("Land Core is not registered."), true);
            return;
        }

        LandClaimMemberService.setRole(
                player,
                claim,
                payload.targetUuid(),
                payload.role()
        );

        // The list is rebuilt whatever setRole did, since its result is not read. openLandMembers
        // repeats the lookup and the owner check, so a player who is not the owner gets that
        // refusal instead of a refreshed list.
        openLandMembers(player, new RequestLandMembersPayload(
                payload.coreX(),
                payload.coreY(),
                payload.coreZ()
        ));
    }

    /**
     * Removes a member through LandClaimMemberService.removeMember, which holds the permission
     * rules; this method only resolves the claim first.
     */
    private static void removeLandMember(
            net.minecraft.class_3222 player,
            RemoveLandMemberPayload payload
    ) {
        if (player == null || payload == null) {
            return;
        }

        class_3218 world = player.method_51469();
        class_2338 pos = new class_2338(
                payload.coreX(),
                payload.coreY(),
                payload.coreZ()
        );

        LandClaimData claim = LandClaimService.findByCore(world, pos);

        if (claim == null) {
            player.method_7353(class_2561.method_43470("Land Core is not registered."), true);
            return;
        }

        LandClaimMemberService.removeMember(
                player,
                claim,
                payload.targetUuid()
        );

        // Refreshes the member list in the same way as after a role change; the removed player
        // then shows as NOT_ADDED if they are online.
        openLandMembers(player, new RequestLandMembersPayload(
                payload.coreX(),
                payload.coreY(),
                payload.coreZ()
        ));
    }

    /**
     * Builds the member screen for the owner only. Rows come from online players, so a member who
     * is offline does not appear even though their role is still stored in claim.members.
     */
    private static void openLandMembers(
            net.minecraft.class_3222 player,
            RequestLandMembersPayload payload
    ) {
        if (player == null || payload == null) {
            return;
        }

        class_3218 world = player.method_51469();
        class_2338 pos = new class_2338(
                payload.coreX(),
                payload.coreY(),
                payload.coreZ()
        );

        LandClaimData claim = LandClaimService.findByCore(world, pos);

        if (claim == null) {
            player.method_7353(class_2561.method_43470("Land Core is not registered."), true);
            return;
        }

        if (!claim.isOwner(player.method_5667())) {
            player.method_7353(class_2561.method_43470("Only the owner can manage members."), true);
            return;
        }

        java.util.List<OpenLandMembersScreenPayload.MemberRow> rows = new ArrayList<>();

        // Lists every online player except the owner, with their current role on this claim
        for (net.minecraft.class_3222 target : player.method_5682().method_3760().method_14571()) {
            // Skips the requester, who has just passed the owner check. For example, with the
            // owner and two other players online, two rows are sent.
            if (target.method_5667().equals(player.method_5667())) {
                continue;
            }

            quarito.land.LandClaimRole role = claim.members.get(target.method_5667());
            // Roles travel to the client as their enum names, with "NOT_ADDED" for online players
            // who have no entry in the claim's member map.
            String roleText = role == null ? "NOT_ADDED" : role.name();

            rows.add(new OpenLandMembersScreenPayload.MemberRow(
                    target.method_5667(),
                    target.method_5477().getString(),
                    roleText
            ));
        }

        ServerPlayNetworking.send(
                player,
                new OpenLandMembersScreenPayload(
                        claim.coreX,
                        claim.coreY,
                        claim.coreZ,
                        rows
                )
        );
    }

    /**
     * Registers a new claim on an unregistered core. Reach, block, "not yet registered" and
     * collision or limit checks must all pass before create runs, so a refused request leaves no
     * claim behind.
     */
    private static void activateLandCore(
            net.minecraft.class_3222 player,
            ActivateLandClaimPayload payload
    ) {
        if (player == null || payload == null) {
            return;
        }

        class_3218 world = player.method_51469();
        class_2338 pos = new class_2338(
                payload.coreX(),
                payload.coreY(),
                payload.coreZ()
        );

        if (isOutOfReach(player, pos)) {
            player.method_7353(class_2561.method_43470("You are too far from this Land Core."), true);
            return;
        }

        if (!world.method_8320(pos).method_27852(ModBlocks.LAND_CORE)) {
            player.method_7353(class_2561.method_43470("Land Core block is no longer there."), true);
            return;
        }

        LandClaimData existingClaim = LandClaimService.findByCore(world, pos);

        if (existingClaim != null) {
            player.method_7353(class_2561.method_43470("This Land Core is already registered."), true);
            return;
        }

        // A single refusal covers both the distance to other claims and the per-owner limit, so
        // the message names both possible causes.
        if (!LandClaimCollisionService.canActivateCore(world, pos, player.method_5667())) {
            player.method_7353(
                    class_2561.method_43470(
                            "You cannot activate this Land Core. It may be too close to another claim or you reached the claim limit."
                    ),
                    true
            );
            return;
        }

        // The claim is created with the requester as owner and then activated as a separate step,
        // with both calls on the same claim object.
        LandClaimData claim = LandClaimService.create(world, pos, player.method_5667());
        LandClaimService.activate(world, claim);

        // The 2 only feeds the message text; nothing here reads it from the claim or passes it to
        // activate.
        long minutes = 2L;

        player.method_7353(
                class_2561.method_43470(
                        "Land Core activated. Mob protection starts in "
                                + minutes
                                + " minutes."
                ),
                true
        );

        // Sends the screen again with the new claim, so the client switches from the pending view
        // to the registered one.
        ServerPlayNetworking.send(
                player,
                LandClaimBlockEvents.toPayload(world, pos, claim)
        );
    }

    /**
     * Shows a claim outline. An unregistered core gets a pending preview with no permission check,
     * while a registered claim is shown only to players who pass canManageCore.
     */
    private static void previewLandClaim(
            net.minecraft.class_3222 player,
            PreviewLandClaimPayload payload
    ) {
        if (player == null || payload == null) {
            return;
        }

        class_3218 world = player.method_51469();
        class_2338 pos = new class_2338(
                payload.coreX(),
                payload.coreY(),
                payload.coreZ()
        );

        if (isOutOfReach(player, pos)) {
            player.method_7353(class_2561.method_43470("You are too far from this Land Core."), true);
            return;
        }

        if (!world.method_8320(pos).method_27852(ModBlocks.LAND_CORE)) {
            player.method_7353(class_2561.method_43470("Land Core block is no longer there."), true);
            return;
        }

        LandClaimData claim = LandClaimService.findByCore(world, pos);

        if (claim == null) {
            LandClaimVisualizationService.showPendingCore(player, pos);
            player.method_7353(class_2561.method_43470("Showing Land Core preview."), true);
            return;
        }

        if (!LandClaimPermissionService.canManageCore(player, claim)) {
            player.method_7353(
                    class_2561.method_43470("You do not have permission to view this Land Core."),
                    true
            );
            return;
        }

        LandClaimVisualizationService.showClaim(player, claim);
        player.method_7353(class_2561.method_43470("Showing Land Core area."), true);
    }

    /**
     * Forwards the requested direction to LandClaimUpgradeService.tryUpgrade. The screen is resent
     * only when it returns true; on false nothing more is sent from here.
     */
    private static void upgradeLandClaim(
            net.minecraft.class_3222 player,
            UpgradeLandClaimPayload payload
    ) {
        if (player == null || payload == null) {
            return;
        }

        class_3218 world = player.method_51469();
        class_2338 pos = new class_2338(
                payload.coreX(),
                payload.coreY(),
                payload.coreZ()
        );

        // Unlike activation and preview, this handler does no reach or block check before the
        // lookup.
        LandClaimData claim = LandClaimService.findByCore(world, pos);

        if (claim == null) {
            player.method_7353(class_2561.method_43470("Land Core is not registered."), true);
            return;
        }

        if (LandClaimUpgradeService.tryUpgrade(world, player, claim, payload.direction())) {
            ServerPlayNetworking.send(
                    player,
                    LandClaimBlockEvents.toPayload(world, pos, claim)
            );
        }
    }

    /**
     * Resets a registered claim through LandClaimResetService.reset, which holds the permission
     * rules; the screen is resent only when reset returns true.
     */
    private static void resetLandClaim(
            net.minecraft.class_3222 player,
            ResetLandClaimPayload payload
    ) {
        class_3218 world = player.method_51469();
        class_2338 pos = new class_2338(
                payload.coreX(),
                payload.coreY(),
                payload.coreZ()
        );

        LandClaimData claim = LandClaimService.findByCore(world, pos);

        if (claim == null) {
            player.method_7353(class_2561.method_43470("Land Core is not registered."), true);
            return;
        }

        if (LandClaimResetService.reset(player, claim)) {
            ServerPlayNetworking.send(
                    player,
                    LandClaimBlockEvents.toPayload(world, pos, claim)
            );
        }
    }

    /**
     * Lets the owner start or cancel a timed removal. Only claims at level 1 or lower qualify.
     */
    private static void requestLandClaimRemoval(
            net.minecraft.class_3222 player,
            RequestLandClaimRemovalPayload payload
    ) {
        class_3218 world = player.method_51469();
        class_2338 pos = new class_2338(
                payload.coreX(),
                payload.coreY(),
                payload.coreZ()
        );

        LandClaimData claim = LandClaimService.findByCore(world, pos);

        if (claim == null) {
            player.method_7353(class_2561.method_43470("Land Core is not registered."), true);
            return;
        }

        if (!claim.isOwner(player.method_5667())) {
            player.method_7353(
                    class_2561.method_43470("Only the owner can request Land Core removal."),
                    true
            );
            return;
        }

        // For example, a level-2 claim is refused here, while a level-1 claim passes on to the
        // toggle below.
        if (claim.level > 1) {
            player.method_7353(
                    class_2561.method_43470("Reset this Land Core before requesting removal."),
                    true
            );
            return;
        }

        // A second request toggles the pending removal off
        if (claim.removalRequested) {
            LandClaimService.cancelRemoval(claim);

            player.method_7353(
                    class_2561.method_43470("Removal request cancelled."),
                    true
            );

            ServerPlayNetworking.send(
                    player,
                    LandClaimBlockEvents.toPayload(world, pos, claim)
            );
            return;
        }

        // Starts the removal wait on the claim; canBreakCore later compares the current tick
        // against the claim's removableAtTick.
        LandClaimService.requestRemoval(world, claim);

        // As with activation, this number only feeds the message and is not read from the claim.
        long minutes = 2L;

        player.method_7353(
                class_2561.method_43470(
                        "Removal requested. You can remove this Land Core in "
                                + minutes
                                + " minutes."
                ),
                true
        );

        ServerPlayNetworking.send(
                player,
                LandClaimBlockEvents.toPayload(world, pos, claim)
        );
    }
}
