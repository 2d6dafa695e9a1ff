/*
 * Gate for RPG hub stations. canUseStation needs a non-null player that RpgLobbyService reports
 * inside the lobby, and sendNotInHubMessage sends the constant refusal text, doing nothing for
 * null.
 */
package quarito.screen;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

import quarito.world.RpgLobbyService;

public final class RpgHubScreenGuard {
    private RpgHubScreenGuard() {
    }

    public static final class_2561 NOT_IN_HUB_TEXT =
            class_2561.method_43470("You must be inside the RPG Hub to use this station.");

    public static boolean canUseStation(class_3222 player) {
        return player != null
                && RpgLobbyService.isInsideLobby(player);
    }

    public static void sendNotInHubMessage(class_3222 player) {
        if (player == null) return;

        player.method_7353(
                NOT_IN_HUB_TEXT,
                true
        );
    }
}
