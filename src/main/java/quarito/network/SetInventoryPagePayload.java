/*
 * Record with one int page number, sent under quarito:set_inventory_page. CODEC pairs
 * class_9135.field_49675 with the page accessor to encode and with the record constructor to
 * decode. method_56479 hands back ID.
 */
package quarito.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Sets the player's active custom inventory page.
 */
public record SetInventoryPagePayload(int page) implements class_8710 {

    public static final class_8710.class_9154<SetInventoryPagePayload> ID =
            new class_8710.class_9154(class_2960.method_60655("quarito", "set_inventory_page"));

    /**
     * The codec does no range check, so any int, including a negative one, arrives exactly as
     * sent.
     */
    public static final class_9139<class_9129, SetInventoryPagePayload> CODEC =
            class_9139.method_56434(
                    class_9135.field_49675, SetInventoryPagePayload::page,
                    SetInventoryPagePayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
