/*
 * A network payload with a single boolean under the quarito:party_loot_toggle id. CODEC serialises
 * it through write and rebuilds it through read, and method_56479 returns ID so the payload can be
 * matched to its type.
 */
package quarito.party.loot;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Carries one boolean and is identified by the "quarito:party_loot_toggle" id below.
 */
public record PartyLootTogglePayload(boolean enabled) implements class_8710 {
    public static final class_8710.class_9154<PartyLootTogglePayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("quarito", "party_loot_toggle"));

    public static final class_9139<class_9129, PartyLootTogglePayload> CODEC = class_9139.method_56438(
            (payload, buf) -> payload.write(buf),
            PartyLootTogglePayload::read
    );

    /**
     * Reads exactly the one boolean that write emits, so the two must change together or the
     * stream falls out of step.
     */
    private static PartyLootTogglePayload read(class_9129 buf) {
        return new PartyLootTogglePayload(buf.readBoolean());
    }

    private void write(class_9129 buf) {
        buf.method_52964(enabled);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
