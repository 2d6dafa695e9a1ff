/*
 * Defines the quarito:rename_rpg_pet packet, which pairs a pet UUID with the new name string. The
 * codec writes the UUID first and the name second. The reader must follow the same order.
 */
package quarito.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record RenameRpgPetPayload(UUID petUuid, String name) implements class_8710 {
    public static final class_8710.class_9154<RenameRpgPetPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("quarito", "rename_rpg_pet"));

    /**
     * The reader's constructor arguments are evaluated left to right, so method_10790 consumes the
     * UUID before method_19772 reads the name, matching the writer. Swapping either side would
     * misread the bytes.
     */
    public static final class_9139<class_9129, RenameRpgPetPayload> CODEC =
            class_9139.method_56438(
                    (value, buf) -> {
                        buf.method_10797(value.petUuid());
                        buf.method_10814(value.name());
                    },
                    buf -> new RenameRpgPetPayload(buf.method_10790(), buf.method_19772())
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
