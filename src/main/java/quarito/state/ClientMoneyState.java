package quarito.state;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The player's balance in copper as last synced (MoneyClientReceiver); screens may also set it
 * ahead of the sync after a purchase.
 */
@Environment(EnvType.CLIENT)
public final class ClientMoneyState {
    private ClientMoneyState() {}

    private static long copper = 0L;

    /**
     * Negatives are stored as 0.
     */
    public static void set(long value) {
        copper = Math.max(0L, value);
    }

    public static long copper() {
        return copper;
    }
}
