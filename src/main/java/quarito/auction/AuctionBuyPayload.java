/*
 * Carries an auction entry id and a requested amount as a network payload identified by
 * quarito:auction_buy, and method_56479 returns that id.
 */
package quarito.auction;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record AuctionBuyPayload(String entryId, int amount) implements class_8710 {
    public static final class_8710.class_9154<AuctionBuyPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("quarito", "auction_buy"));

    /**
     * The encoder writes the string and then the int, so the decoder must read them back in that
     * same order.
     */
    public static final class_9139<class_2540, AuctionBuyPayload> CODEC = class_9139.method_56438(
            (value, buf) -> {
                buf.method_10814(value.entryId());
                buf.method_10804(value.amount());
            },
            buf -> new AuctionBuyPayload(
                    buf.method_19772(),
                    buf.method_10816()
            )
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
