/*
 * Registers a server receiver for OpenAuctionHouseScreenPayload whose work is queued through
 * context.server().execute. The player is checked with AuctionHouseAccessService, and a refused
 * player only gets a message through method_7353. An allowed player has the screen opened and is
 * then sent an AuctionLimitStatusPayload holding their current purchase-limit snapshot.
 */
package quarito.auction;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class OpenAuctionHouseScreenHandler {
    private OpenAuctionHouseScreenHandler() { }

    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(OpenAuctionHouseScreenPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                if (!AuctionHouseAccessService.canOpen(player)) {
                    player.method_7353(
                        class_2561.method_43470("You can't use the Auction House here."),
                        true
                    );
                    return;
                }
                AuctionHouseOpenService.open(player);
                ServerPlayNetworking.send(
                    player,
                    new AuctionLimitStatusPayload(AuctionPurchaseLimitService.snapshot(player))
                );
            });
        });
    }
}
