/*
 * Carries the party HUD state on the quarito:party_hud channel: a party flag, a party id and the
 * member snapshots. CODEC pairs write and read, which must handle the fields in the same order.
 */
package quarito.party;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record PartyHudPayload(
        boolean inParty,
        String partyId,
        List<PartyMemberSnapshot> members
) implements class_8710 {
    /**
     * Channel id quarito:party_hud. Sender and receiver must use the same id.
     */
    public static final class_8710.class_9154<PartyHudPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("quarito", "party_hud"));

    public static final class_9139<class_9129, PartyHudPayload> CODEC =
            class_9139.method_56438(PartyHudPayload::write, PartyHudPayload::read);

    /**
     * Reads boolean, string, then the member list, mirroring write; reordering either side would
     * misread every later field.
     */
    private static PartyHudPayload read(class_9129 buf) {
        return new PartyHudPayload(
                buf.readBoolean(),
                buf.method_19772(),
                PartyMemberSnapshot.CODEC.method_56433(class_9135.method_56363()).decode(buf)
        );
    }

    private void write(class_9129 buf) {
        buf.method_52964(inParty);
        buf.method_10814(partyId);
        PartyMemberSnapshot.CODEC.method_56433(class_9135.method_56363()).encode(buf, members);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
