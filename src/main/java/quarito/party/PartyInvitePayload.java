/*
 * Carries whether an invite is pending and the inviter's name on the quarito:party_invite channel,
 * encoded as a boolean then a string in the order CODEC lists them.
 */
package quarito.party;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record PartyInvitePayload(
        boolean hasInvite,
        String inviterName
) implements class_8710 {
    public static final class_8710.class_9154<PartyInvitePayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("quarito", "party_invite"));

    /**
     * The canonical constructor rebuilds the record from the two decoded values in declaration
     * order.
     */
    public static final class_9139<class_9129, PartyInvitePayload> CODEC =
            class_9139.method_56435(
                    class_9135.field_48547, PartyInvitePayload::hasInvite,
                    class_9135.field_48554, PartyInvitePayload::inviterName,
                    PartyInvitePayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
