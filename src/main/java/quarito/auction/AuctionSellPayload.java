/*
 * Network payload under the id quarito:auction_sell carrying one int amount; the codec writes it
 * with method_10804 and reads it with method_10816, so both sides depend on that pairing.
 */
package quarito.auction;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record AuctionSellPayload(int amount) implements class_8710 {
    public static final class_8710.class_9154<AuctionSellPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("quarito", "auction_sell"));

    public static final class_9139<class_2540, AuctionSellPayload> CODEC =
            class_9139.method_56438(
                    (value, buf) -> buf.method_10804(value.amount()),
                    buf -> new AuctionSellPayload(buf.method_10816())
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
