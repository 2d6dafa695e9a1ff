/*
 * Guards right-click use of three entity types inside claims. Players who lack container
 * permission on the claim are refused with a message, and other interactions pass through
 * untouched.
 */
package quarito.land;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1531;
import net.minecraft.class_1533;
import net.minecraft.class_1534;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3966;

public final class LandClaimEntityInteractionEvents {

    private LandClaimEntityInteractionEvents() {
    }

    public static void register() {
        UseEntityCallback.EVENT.register(LandClaimEntityInteractionEvents::onUseEntity);
    }

    private static class_1269 onUseEntity(
            class_1657 player,
            class_1937 world,
            class_1268 hand,
            class_1297 entity,
            class_3966 hitResult
    ) {
        if (!(world instanceof class_3218 serverWorld)) {
            return class_1269.field_5811;
        }

        if (!(player instanceof class_3222 serverPlayer)) {
            return class_1269.field_5811;
        }

        if (!isProtectedInteractionEntity(entity)) {
            return class_1269.field_5811;
        }

        // The claim is found at the entity's block position, not the player's.
        LandClaimData claim = LandClaimService.findAt(
                serverWorld,
                entity.method_24515()
        );

        if (claim == null) {
            return class_1269.field_5811;
        }

        // Access to these entities is governed by the same permission as containers.
        if (LandClaimPermissionService.canUseContainers(serverPlayer, claim)) {
            return class_1269.field_5811;
        }

        serverPlayer.method_7353(
                class_2561.method_43470("You cannot interact with protected entities here."),
                true
        );

        // field_5814 is returned only on refusal; every other path returns field_5811.
        return class_1269.field_5814;
    }

    /**
     * The three types checked here also appear in the attack list of
     * LandClaimEntityProtectionEvents.
     */
    private static boolean isProtectedInteractionEntity(class_1297 entity) {
        return entity instanceof class_1533
                || entity instanceof class_1531
                || entity instanceof class_1534;
    }
}
