package quarito.auction;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModAuctionScreenHandlers {
    private ModAuctionScreenHandlers() { }

    /**
     * Registration runs in the static initializer when this class first loads. The
     * "quarito:auction_house" id must be the same on client and server.
     */
    public static final ExtendedScreenHandlerType<AuctionHouseScreenHandler, AuctionHouseOpenData> AUCTION_HOUSE =
        class_2378.method_10230(
            class_7923.field_41187,
            class_2960.method_60655("quarito", "auction_house"),
            new ExtendedScreenHandlerType<>(
                (syncId, inv, data) -> new AuctionHouseScreenHandler(syncId, inv, data),
                AuctionHouseOpenData.CODEC
            )
        );

    public static void register() {
        // Trigger class-load init for registries.
    }
}
