package quarito.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Server -> Client: sends the player's current evasion as a 0..1 chance.
 */
public record EvasionChanceSyncPayload(float chance01) implements class_8710 {
    /**
     * The id quarito:evasion_chance_sync must be the same on client and server.
     */
    public static final class_8710.class_9154<EvasionChanceSyncPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("quarito", "evasion_chance_sync"));

    /**
     * Carries a single float. The shown sender clamps it to 0..1 before sending.
     */
    public static final class_9139<class_9129, EvasionChanceSyncPayload> CODEC =
            class_9139.method_56434(
                    class_9135.field_48552, EvasionChanceSyncPayload::chance01,
                    EvasionChanceSyncPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
