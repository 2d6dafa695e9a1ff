/*
 * Hooks two Fabric events around the Land Core block. The before-break hook decides whether the
 * core may be removed. The use-block hook answers a click by sending an OpenLandClaimScreenPayload
 * built by toPayload. Both look up the claim by the core position through LandClaimService and
 * consult LandClaimPermissionService. For core blocks the break hook always cancels the normal
 * break and removes the block itself through breakCore. When no claim exists, toPayload fills the
 * screen with config defaults.
 */
package quarito.land;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import quarito.blocks.ModBlocks;

public final class LandClaimBlockEvents {
    private LandClaimBlockEvents() {}

    /**
     * Each call adds another listener to both events, so it is meant to run once during setup.
     */
    public static void register() {
        registerCoreBreak();
        registerCoreUse();
    }

    private static void registerCoreBreak() {
        // Returning true lets the break go ahead and false cancels it. Non-server worlds,
        // non-server players and non-core blocks all pass through with true.
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            if (!(world instanceof class_3218 serverWorld)) {
                return true;
            }
            if (!(player instanceof class_3222 serverPlayer)) {
                return true;
            }
            if (!state.method_27852(ModBlocks.LAND_CORE)) {
                return true;
            }
            LandClaimData claim = LandClaimService.findByCore(serverWorld, pos);
            // A core with no claim record can be removed by anyone. The item is dropped unless
            // method_7337 is true for the player, and the block is then removed through breakCore.
            if (claim == null) {
                if (!serverPlayer.method_7337()) {
                    class_2248.method_9577(serverWorld,pos,new class_1799(ModBlocks.LAND_CORE.method_8389()));
                }
                breakCore(serverWorld,pos,serverPlayer);
                return false;
            }
            long now = serverWorld.method_8510();
            // When canBreakCore refuses, sendCoreBreakDenied picks the message that explains why.
            if (!LandClaimPermissionService.canBreakCore(
                    serverPlayer,
                    claim,
                    now
            )) {
                sendCoreBreakDenied(serverPlayer, claim, now);
                return false;
            }
            if (!serverPlayer.method_7337()) {
                class_2248.method_9577(serverWorld,pos,new class_1799(ModBlocks.LAND_CORE.method_8389()));
            }
            // The claim record is dropped through LandClaimService; the block itself is removed
            // next by breakCore.
            LandClaimService.remove(claim);
            breakCore(serverWorld, pos, serverPlayer);
            serverPlayer.method_7353(class_2561.method_43470("Land Core removed."), true);

            // Drop and removal were done above, so the normal break is cancelled here too.
            return false;
        });
    }

    /**
     * Does nothing if any argument is null; the player is passed as the breaking entity.
     */
    private static void breakCore(class_3218 world, class_2338 pos,class_3222 player){
        if(world == null || pos == null || player == null){
            return;
        }
        world.method_8651(pos,true, player);
    }

    private static void registerCoreUse(){
        // Three results are used: field_5811 for clicks this handler ignores, field_5814 when
        // permission is refused, and field_5812 after the screen payload is sent.
        UseBlockCallback.EVENT.register((player,world,hand,hitResult) -> {
            if(!(world instanceof class_3218 serverWorld)){
                return class_1269.field_5811;
            }
            if(!(player instanceof class_3222 serverPlayer)){
                return class_1269.field_5811;
            }
            class_2338 pos = hitResult.method_17777();
            class_2680 state = serverWorld.method_8320(pos);
            if(!state.method_27852(ModBlocks.LAND_CORE)){
                return class_1269.field_5811;
            }
            LandClaimData claim = LandClaimService.findByCore(serverWorld,pos);
            // An unclaimed core skips the permission check, so any player can open its screen. A
            // claimed core requires canManageCore.
            if(claim != null && !LandClaimPermissionService.canManageCore(serverPlayer,claim)){
                serverPlayer.method_7353(class_2561.method_43470("You do not have permission to manage this Land Core."),true);
                return class_1269.field_5814;
            }
            // toPayload cannot return null here because world and pos are both non-null.
            ServerPlayNetworking.send(
                    serverPlayer,
                    toPayload(serverWorld,pos,claim)
            );
            return class_1269.field_5812;
        });
    }

    /**
     * Returns null when world or pos is null; a null claim produces a default payload instead.
     */
    public static OpenLandClaimScreenPayload toPayload(
            class_3218 world,
            class_2338 pos,
            LandClaimData claim
    ) {
        if (world == null || pos == null) {
            return null;
        }
        // The fields are set to not claimed, not activated, level 0, base extents and zero timers.
        // activeClaims is 0 because this method has no player to count for.
        if (claim == null) {
            // Sem claim ainda: envia os valores base.
            int activeClaims = 0;
            int maxClaims = LandClaimConfig.MAX_CLAIMS_PER_PLAYER;
            return new OpenLandClaimScreenPayload(
                    pos.method_10263(),
                    pos.method_10264(),
                    pos.method_10260(),

                    false,

                    false,

                    0,

                    LandClaimConfig.BASE_UP, // up
                    LandClaimConfig.BASE_DOWN, // down
                    LandClaimConfig.BASE_NORTH, // north
                    LandClaimConfig.BASE_SOUTH, // south
                    LandClaimConfig.BASE_EAST, // east
                    LandClaimConfig.BASE_WEST, // west

                    0L,
                    0L,
                    false,

                    activeClaims,
                    maxClaims
            );
        }
        long now = world.method_8510();
        long mobProtectionRemainingTicks = 0L;
        // The value is non-zero only while the claim is activated and protection has not started
        // yet. Example: protection active at tick 5000 with now 3800 gives 1200.
        if (claim.activated && !claim.isMobProtectionActive(now)) {
            mobProtectionRemainingTicks =
                    Math.max(0L, claim.mobProtectionActiveAtTick - now);
        }
        long removalRemainingTicks = 0L;
        // The value counts down only while removal is requested and removableAtTick is still
        // ahead. Example: 7400 − 7000 = 400 ticks.
        if (claim.removalRequested && now < claim.removableAtTick) {
            removalRemainingTicks =
                    Math.max(0L, claim.removableAtTick - now);
        }
        // The claimed branch sends the stored extents and level. The active count belongs to the
        // claim's owner, not to whoever opened the screen.
        return new OpenLandClaimScreenPayload(
                claim.coreX,
                claim.coreY,
                claim.coreZ,

                true,

                claim.activated,

                claim.level,

                claim.up,
                claim.down,
                claim.north,
                claim.south,
                claim.east,
                claim.west,

                mobProtectionRemainingTicks,
                removalRemainingTicks,
                claim.removalRequested,

                LandClaimService.countByOwner(claim.ownerUuid),
                LandClaimConfig.MAX_CLAIMS_PER_PLAYER
        );
    }
    /**
     * Conditions are checked in order and only the first match is sent. If none match, the player
     * gets no message.
     */
    private static void sendCoreBreakDenied(
            class_3222 player,
            LandClaimData claim,
            long now
    ) {
        if (!claim.isOwner(player.method_5667())) {
            player.method_7353(class_2561.method_43470(
                    "Only the owner can remove this Land Core."
            ), true);
            return;
        }
        // A claim above level 1 must be reset before its core can be removed.
        if (claim.level > 1) {
            player.method_7353(class_2561.method_43470(
                    "Reset this Land Core before removing it."
            ), true);
            return;
        }
        // Covers the window between activation and the start of mob protection.
        if (claim.activated && !claim.isMobProtectionActive(now)) {
            player.method_7353(class_2561.method_43470(
                    "Break this Land Core now to cancel activation."
            ), true);
            return;
        }
        // Integer division floors the minutes and the result is clamped to at least 1. Examples:
        // 2400 ticks → 2, 1800 → 1, 600 → 0 → 1.
        if (claim.activated && now < claim.removableAtTick) {
            long remainingTicks = claim.removableAtTick - now;
            long remainingMinutes = Math.max(
                    1L,
                    remainingTicks / 1200L
            );
            player.method_7353(class_2561.method_43470(
                    "You can remove this Land Core in "
                            + remainingMinutes
                            + " minutes."
            ), true);
        }
    }
}
