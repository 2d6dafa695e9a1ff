/*
 * Guards attacks on six entity types inside claims. It follows the same check order as the
 * interaction guard, but gates on canBuild instead of canUseContainers. Attacks outside any claim,
 * or on other entities, pass through.
 */
package quarito.land;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1429;
import net.minecraft.class_1496;
import net.minecraft.class_1531;
import net.minecraft.class_1533;
import net.minecraft.class_1534;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3966;

public final class LandClaimEntityProtectionEvents {

    private LandClaimEntityProtectionEvents() {
    }

    public static void register() {
        AttackEntityCallback.EVENT.register(
                LandClaimEntityProtectionEvents::onAttackEntity
        );
    }

    private static class_1269 onAttackEntity(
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

        if (!isProtectedEntity(entity)) {
            return class_1269.field_5811;
        }

        // The claim is found at the attacked entity's block position, so an entity standing inside
        // a claim is covered even when the attacker stands outside it.
        LandClaimData claim = LandClaimService.findAt(
                serverWorld,
                entity.method_24515()
        );

        if (claim == null) {
            return class_1269.field_5811;
        }

        // Players with build permission may damage the listed entities.
        if (LandClaimPermissionService.canBuild(serverPlayer, claim)) {
            return class_1269.field_5811;
        }

        serverPlayer.method_7353(
                class_2561.method_43470("You cannot damage protected entities here."),
                true
        );

        // Refusal returns field_5814 after a message to the attacker.
        return class_1269.field_5814;
    }

    private static boolean isProtectedEntity(class_1297 entity) {
        return entity instanceof class_1429
                || entity instanceof class_1496
                || entity instanceof class_1646
                || entity instanceof class_1531
                || entity instanceof class_1533
                || entity instanceof class_1534;
    }
}
