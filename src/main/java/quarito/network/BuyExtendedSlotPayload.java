/*
 * Field-less packet whose whole meaning is its ID, quarito:buy_extended_slot.
 */
package quarito.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record BuyExtendedSlotPayload() implements class_8710 {
    public static final class_8710.class_9154<BuyExtendedSlotPayload> ID = new class_8710.class_9154(class_2960.method_60655("quarito", "buy_extended_slot"));
    /**
     * Built from one shared instance, since there are no fields to write or read.
     */
    public static final class_9139<class_9129, BuyExtendedSlotPayload> CODEC = class_9139.method_56431(new BuyExtendedSlotPayload());

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
