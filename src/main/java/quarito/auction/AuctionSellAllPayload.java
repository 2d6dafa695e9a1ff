/*
 * Empty network payload under the id quarito:auction_sell_all that requests a sell-all; its codec
 * writes no bytes and decodes to a fresh instance.
 */
package quarito.auction;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record AuctionSellAllPayload() implements class_8710 {
    public static final class_8710.class_9154<AuctionSellAllPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("quarito", "auction_sell_all"));

    public static final class_9139<class_2540, AuctionSellAllPayload> CODEC =
            class_9139.method_56437((buf, value) -> {}, buf -> new AuctionSellAllPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
