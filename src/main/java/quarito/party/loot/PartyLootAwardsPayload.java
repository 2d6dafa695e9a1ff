/*
 * Network payload that carries a party's award history to a client under the id
 * quarito:party_loot_awards. It writes a count with method_10804, then each line through
 * PartyLootAwardLine's codec. Reading mirrors this with method_10816, so a null list is sent as
 * zero lines and always decodes to a non-null list.
 */
package quarito.party.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record PartyLootAwardsPayload(List<PartyLootAwardLine> lines) implements class_8710 {
    public static final class_8710.class_9154<PartyLootAwardsPayload> ID =
            new class_8710.class_9154<>(
                    class_2960.method_60655("quarito", "party_loot_awards")
            );

    public static final class_9139<class_9129, PartyLootAwardsPayload> CODEC =
            class_9139.method_56438(
                    (payload, buf) -> payload.write(buf),
                    buf -> read(buf)
            );

    private static PartyLootAwardsPayload read(class_9129 buf) {
        // The loop reads exactly as many lines as the writer counted; any mismatch with the writer
        // would shift every later field.
        int size = buf.method_10816();
        List<PartyLootAwardLine> lines = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            lines.add(PartyLootAwardLine.CODEC.decode(buf));
        }

        return new PartyLootAwardsPayload(lines);
    }

    private void write(class_9129 buf) {
        List<PartyLootAwardLine> safeLines = lines == null ? List.of() : lines;

        buf.method_10804(safeLines.size());

        for (PartyLootAwardLine line : safeLines) {
            PartyLootAwardLine.CODEC.encode(buf, line);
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
