/*
 * Network payload listing each member's loot balance for a party, under the id
 * quarito:party_loot_balance. It writes a count with method_10804, then each PartyLootBalanceLine
 * through that record's codec. Reading mirrors this with method_10816, so a null list is sent as
 * zero rows and always decodes to a non-null list.
 */
package quarito.party.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record PartyLootBalancePayload(List<PartyLootBalanceLine> lines) implements class_8710 {
    public static final class_8710.class_9154<PartyLootBalancePayload> ID =
            new class_8710.class_9154<>(
                    class_2960.method_60655("quarito", "party_loot_balance")
            );

    public static final class_9139<class_9129, PartyLootBalancePayload> CODEC =
            class_9139.method_56438(
                    (payload, buf) -> payload.write(buf),
                    buf -> read(buf)
            );

    private static PartyLootBalancePayload read(class_9129 buf) {
        int size = buf.method_10816();
        List<PartyLootBalanceLine> lines = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            lines.add(PartyLootBalanceLine.CODEC.decode(buf));
        }

        return new PartyLootBalancePayload(lines);
    }

    private void write(class_9129 buf) {
        List<PartyLootBalanceLine> safeLines = lines == null ? List.of() : lines;

        buf.method_10804(safeLines.size());

        for (PartyLootBalanceLine line : safeLines) {
            PartyLootBalanceLine.CODEC.encode(buf, line);
        }
    }

    /**
     * Returning ID ties this payload to its channel type.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
