/*
 * Carries one string, named data, from server to client under quarito:open_rpg_pet_menu_s2c. Its
 * codec writes exactly that string and reads it back. How the text is structured is decided by
 * whoever builds and reads it.
 */
package quarito.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * S2C: Open the client screen and provide serialized pet menu data.
 */
public record OpenRpgPetMenuS2CPayload(String data) implements class_8710 {
    public static final class_8710.class_9154<OpenRpgPetMenuS2CPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("quarito", "open_rpg_pet_menu_s2c"));

    /**
     * Unlike the empty open payloads, this codec takes (value, buf) in its writer. The string is
     * written with method_10814 and read with method_19772, so both sides see the same single
     * field and no other bytes.
     */
    public static final class_9139<class_9129, OpenRpgPetMenuS2CPayload> CODEC =
            class_9139.method_56438(
                    (value, buf) -> buf.method_10814(value.data()),
                    buf -> new OpenRpgPetMenuS2CPayload(buf.method_19772())
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
