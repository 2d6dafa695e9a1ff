/*
 * Declares the empty packet type quarito:open_rpg_pet_menu. Its codec is built from one shared
 * instance because the record has no fields.
 */
package quarito.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** Client -> Server: ask server to open RPG Pet Menu screen. */
public record OpenRpgPetMenuPayload() implements class_8710 {
    public static final class_8710.class_9154<OpenRpgPetMenuPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("quarito", "open_rpg_pet_menu"));
    /**
     * Any two instances of this component-less record are equal, so decoding to one fixed object
     * is indistinguishable from creating new ones.
     */
    public static final class_9139<class_9129, OpenRpgPetMenuPayload> CODEC =
            class_9139.method_56431(new OpenRpgPetMenuPayload());
    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
