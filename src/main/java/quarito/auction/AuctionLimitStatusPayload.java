/*
 * Network payload carrying a list of purchase-limit statuses, registered as server-to-client in
 * AuctionPayloads. The codec writes the count and then, for each entry, the id, the bought count,
 * the max and the remaining millis. It reads the same fields back in that order.
 */
package quarito.auction;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record AuctionLimitStatusPayload(List<AuctionLimitStatus> entries) implements class_8710 {
    public static final class_8710.class_9154<AuctionLimitStatusPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("quarito", "auction_limit_status"));
    public static final class_9139<class_2540, AuctionLimitStatusPayload> CODEC = class_9139.method_56438((AuctionLimitStatusPayload value, class_2540 buf) -> {
        // A null list is written as an empty one, with a count of 0.
        List<AuctionLimitStatus> list = value.entries() == null ? List.of() : value.entries();
        buf.method_10804(list.size());
        for (AuctionLimitStatus entry : list) {
            buf.method_10814(entry.entryId());
            buf.method_10804(entry.boughtInWindow());
            buf.method_10804(entry.maxBuyPerWindow());
            buf.method_52974(entry.remainingMillis());
        }
    }, (class_2540 buf) -> {
        int size = buf.method_10816();
        List<AuctionLimitStatus> out = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Java evaluates constructor arguments left to right, so the reads line up with the
            // write order; swapping the two int reads would swap bought and max.
            out.add(new AuctionLimitStatus(buf.method_19772(), buf.method_10816(), buf.method_10816(), buf.readLong()));
        }
        // The decoded list is copied into an unmodifiable list.
        return new AuctionLimitStatusPayload(List.copyOf(out));
    });

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
