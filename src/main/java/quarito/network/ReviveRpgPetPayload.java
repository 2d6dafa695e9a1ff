/*
 * Payload that carries one pet UUID under the id quarito:revive_rpg_pet. CODEC writes the UUID to
 * the buffer and reads it back into a new record, so the wire format is that single field.
 * method_56479 returns ID so the networking layer can match the payload to its registered type.
 */
package quarito.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ReviveRpgPetPayload(UUID petUuid) implements class_8710 {
    public static final class_8710.class_9154<ReviveRpgPetPayload> ID =
            new class_8710.class_9154(class_2960.method_60655("quarito", "revive_rpg_pet"));

    public static final class_9139<class_9129, ReviveRpgPetPayload> CODEC =
            class_9139.method_56438(
                    (value, buf) -> {
                        buf.method_10797(value.petUuid());
                    },
                    buf -> new ReviveRpgPetPayload(buf.method_10790())
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
