/*
 * Seals supported RPG containers and grants their reward when a player opens them on the server.
 * The use-block listener keeps only main-hand, server-world, server-player clicks, checks the
 * container with RpgChestService, and for vault block entities also requires a valid vault
 * activation before calling sealAndRewardIfNeeded. Every path returns the same result, so the open
 * itself proceeds as usual.
 */
package quarito.events;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import quarito.zone.RpgChestService;

/**
 * Chest/container seal event segment:
 * - on right click / open: seal + reward if needed
 */
public final class ChestSealEvents {
    private ChestSealEvents() {
    }

    public static void register() {
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            // Only the main-hand call goes on, so a click reported once per hand cannot seal or
            // reward twice.
            if (hand != class_1268.field_5808) return class_1269.field_5811;
            if (!(world instanceof class_3218 serverWorld)) return class_1269.field_5811;
            if (!(player instanceof class_3222 serverPlayer)) return class_1269.field_5811;

            class_2338 pos = hit.method_17777();
            class_2586 be = serverWorld.method_8321(pos);
            if (!RpgChestService.isSupportedRpgContainer(serverWorld, pos, be)) return class_1269.field_5811;
            if (RpgChestService.isVaultBlockEntity(be)
                    && !RpgChestService.isValidVaultActivation(serverWorld, pos, serverPlayer, be)) {
                return class_1269.field_5811;
            }

            RpgChestService.sealAndRewardIfNeeded(serverWorld, pos, serverPlayer);
            // Let vanilla container logic run.
            return class_1269.field_5811;
        });
    }
}
