/*
 * Defines the client-to-server packet quarito:money_withdraw, which carries the copper amount a
 * player asks to withdraw. The amount is not checked here, and MoneyWithdrawHandler drops zero or
 * negative values.
 */
package quarito.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record MoneyWithdrawC2SPayload(long copper) implements class_8710 {
    public static final class_8710.class_9154<MoneyWithdrawC2SPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("quarito", "money_withdraw"));

    public static final class_9139<class_9129, MoneyWithdrawC2SPayload> CODEC =
            class_9139.method_56434(class_9135.field_48551, MoneyWithdrawC2SPayload::copper, MoneyWithdrawC2SPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
