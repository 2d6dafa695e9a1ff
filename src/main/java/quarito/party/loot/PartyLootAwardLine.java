/*
 * Wire form of one award-history entry, sent inside PartyLootAwardsPayload. Unlike the tracker's
 * AwardLine it carries only the receiver's name and no UUID. Both read and write use one fixed
 * field order, so changing either side means changing both.
 */
package quarito.party.loot;

import net.minecraft.class_1799;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record PartyLootAwardLine(
        long timestamp,
        String receiverName,
        class_1799 stack,
        long copper,
        long value,
        boolean auctionValued
) {
    public static final class_9139<class_9129, PartyLootAwardLine> CODEC =
            class_9139.method_56438(
                    PartyLootAwardLine::write,
                    PartyLootAwardLine::read
            );

    private static PartyLootAwardLine read(class_9129 buf) {
        long timestamp = buf.readLong();
        String receiverName = buf.method_19772();
        // The stack is prefixed by a flag, so entries without an item skip item encoding and
        // decode as field_8037.
        boolean hasStack = buf.readBoolean();

        class_1799 stack = hasStack
                ? class_1799.field_48349.decode(buf)
                : class_1799.field_8037;

        long copper = buf.readLong();
        long value = buf.readLong();
        boolean auctionValued = buf.readBoolean();

        return new PartyLootAwardLine(
                timestamp,
                receiverName,
                stack,
                copper,
                value,
                auctionValued
        );
    }

    private void write(class_9129 buf) {
        buf.method_52974(timestamp);
        // A null name is written as an empty string, so the reader always produces a non-null
        // name.
        buf.method_10814(receiverName == null ? "" : receiverName);

        // A null stack and a stack flagged by method_7960 are both encoded as absent.
        boolean hasStack = stack != null && !stack.method_7960();
        buf.method_52964(hasStack);

        if (hasStack) {
            class_1799.field_48349.encode(buf, stack);
        }

        buf.method_52974(copper);
        buf.method_52974(value);
        buf.method_52964(auctionValued);
    }
}
