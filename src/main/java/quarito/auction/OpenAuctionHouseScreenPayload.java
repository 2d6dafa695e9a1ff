/*
 * An empty request to open the auction house, identified by "quarito:open_auction_house_screen".
 * Its codec writes no bytes and decodes by making a new instance, so the packet carries only its
 * id, which the server receiver is registered under.
 */
package quarito.auction;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OpenAuctionHouseScreenPayload() implements class_8710 {
    public static final class_8710.class_9154<OpenAuctionHouseScreenPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("quarito", "open_auction_house_screen"));

    public static final class_9139<class_9129, OpenAuctionHouseScreenPayload> CODEC =
        class_9139.method_56437((buffer, payload) -> {
        }, buffer -> new OpenAuctionHouseScreenPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
