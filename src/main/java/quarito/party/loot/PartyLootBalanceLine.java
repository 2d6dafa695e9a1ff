/*
 * Wire form of one balance row: a member's name and the total loot value credited to them. The
 * name is written before the value, and a null name is sent as an empty string.
 */
package quarito.party.loot;

import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record PartyLootBalanceLine(
        String memberName,
        long receivedValue
) {
    public static final class_9139<class_9129, PartyLootBalanceLine> CODEC =
            class_9139.method_56438(
                    PartyLootBalanceLine::write,
                    PartyLootBalanceLine::read
            );

    private static PartyLootBalanceLine read(class_9129 buf) {
        return new PartyLootBalanceLine(
                buf.method_19772(),
                buf.readLong()
        );
    }

    private void write(class_9129 buf) {
        buf.method_10814(memberName == null ? "" : memberName);
        buf.method_52974(receivedValue);
    }
}
