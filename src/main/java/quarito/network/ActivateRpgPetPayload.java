package quarito.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Client -> server activation packet for RPG pets.
 * <p>
 * The client only identifies which pet should be summoned.
 */
public record ActivateRpgPetPayload(UUID petUuid) implements class_8710 {
    public static final class_8710.class_9154<ActivateRpgPetPayload> ID = new class_8710.class_9154(class_2960.method_60655("quarito", "activate_rpg_pet"));
    /**
     * Encodes only the pet UUID. Every other detail of the pet has to come from server-side state.
     */
    public static final class_9139<class_9129, ActivateRpgPetPayload> CODEC = class_9139.method_56438((value, buf) -> buf.method_10797(value.petUuid()),
            buf -> new ActivateRpgPetPayload(buf.method_10790()));

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
