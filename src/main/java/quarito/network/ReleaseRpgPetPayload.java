/*
 * Defines the quarito:release_rpg_pet packet, which names one pet by UUID. Its codec writes that
 * UUID and reads it back, with no other fields.
 */
package quarito.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ReleaseRpgPetPayload(UUID petUuid) implements class_8710 {
    public static final class_8710.class_9154<ReleaseRpgPetPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("quarito", "release_rpg_pet"));

    /**
     * Writer takes (value, buf). method_10797 writes the UUID and method_10790 reads it, so the
     * payload is exactly one UUID.
     */
    public static final class_9139<class_9129, ReleaseRpgPetPayload> CODEC =
            class_9139.method_56438(
                    (value, buf) -> buf.method_10797(value.petUuid()),
                    buf -> new ReleaseRpgPetPayload(buf.method_10790())
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
