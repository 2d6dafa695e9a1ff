package quarito.compat;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import quarito.QuariTo;

/**
 * Stops the game at boot when a mod the server does not allow is loaded, before any player can
 * join. QuariTo calls validateOrCrash once during init.
 */
public final class ForbiddenModValidator {
    private ForbiddenModValidator() {}

    /**
     * Mod ids that are not allowed next to QuariTo. The mod's source names none, so the list is
     * empty and the check passes; an id added here stops the start while that mod is loaded.
     */
    private static final List<String> FORBIDDEN_MOD_IDS = List.of();

    /**
     * Every forbidden mod that is loaded is named in one message, so a server owner sees them all
     * at once instead of one per restart.
     */
    public static void validateOrCrash() {
        List<String> found = new ArrayList<>();
        for (String modId : FORBIDDEN_MOD_IDS) {
            if (FabricLoader.getInstance().isModLoaded(modId)) {
                found.add(modId);
            }
        }

        if (found.isEmpty()) {
            QuariTo.LOGGER.info("[QuariTo] Mod check passed ({} forbidden ids checked).", FORBIDDEN_MOD_IDS.size());
            return;
        }

        String message = "[QuariTo] Forbidden mods are loaded: " + String.join(", ", found)
                + ". Remove them to start the game.";
        QuariTo.LOGGER.error(message);
        throw new IllegalStateException(message);
    }
}
