/*
 * Carries an energy shield's current and max values, written as two doubles in that order.
 */
package quarito.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record EnergyShieldSyncPayload(double current, double max) implements class_8710 {
    public static final class_8710.class_9154<EnergyShieldSyncPayload> ID = new class_8710.class_9154(class_2960.method_60655("quarito", "energy_shield_sync"));
    /**
     * Both fields use field_48553, so only their order tells them apart; swapping the pairs would
     * swap current and max on arrival.
     */
    public static final class_9139<class_9129, EnergyShieldSyncPayload> CODEC = class_9139.method_56435(class_9135.field_48553, EnergyShieldSyncPayload::current, class_9135.field_48553, EnergyShieldSyncPayload::max, EnergyShieldSyncPayload::new);

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
