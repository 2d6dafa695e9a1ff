/*
 * Spends one configured restorer item to reset an RPG item's sockets. tryRestore checks the
 * config, player and target, and requires that the target holds RPG data and the inventory holds
 * the restorer. It records the current opened count, attempts used and gem count, removes one
 * restorer, then writes zero opened, zero attempts and no gems and commits the stack. The
 * three-argument overload delegates to it.
 */
package quarito.items.upgrade;

import java.util.Optional;

import quarito.items.config.ItemsConfigStore;
import quarito.items.data.ItemRpgData;
import quarito.items.data.ItemRpgDataMutators;
import quarito.items.nbt.ItemRpgNbt;

public final class SocketAttemptRestoreService {

    private SocketAttemptRestoreService() {}

    /**
     * fail reports -1 for the before counts so callers can tell a failure from a real zero.
     */
    public record Result(boolean ok, String reason, int beforeOpened, int beforeUsed, int gemsDestroyed) {
        public static Result success(int beforeOpened, int beforeUsed, int gemsDestroyed) {
            return new Result(true, "ok", beforeOpened, beforeUsed, gemsDestroyed);
        }

        public static Result fail(String reason) {
            return new Result(false, reason, -1, -1, 0);
        }
    }

    /**
     * Charges 1x configured item and resets socket attempts + destroys all sockets/gems.
     */
    public static Result tryRestore(net.minecraft.class_3222 player, net.minecraft.class_1799 target) {
        var cfg = ItemsConfigStore.upgradeSocket();
        if (cfg == null || cfg.attemptRestore() == null) return Result.fail("no_config");
        var ar = cfg.attemptRestore();
        if (!ar.enabled()) return Result.fail("disabled");
        if (ar.item() == null || ar.item().isBlank()) return Result.fail("no_item");

        if (player == null) return Result.fail("no_player");
        if (target == null || target.method_7960()) return Result.fail("no_item_target");

        Optional<ItemRpgData> dataOpt = ItemRpgNbt.read(target);
        if (dataOpt.isEmpty()) return Result.fail("not_rpg_item");

        // Checked before any change, so a missing restorer leaves both inventory and item
        // untouched.
        if (!InventoryCostService.hasItemId(player, ar.item(), 1)) return Result.fail("no_restorer_in_inventory");

        ItemRpgData data = dataOpt.get();
        int beforeOpened = data.sockets() == null ? 0 : Math.max(0, data.sockets().opened());
        int beforeUsed = data.sockets() == null ? 0 : Math.max(0, data.sockets().attemptsUsed());
        // Gem count is the size of the stored list as it stood before the reset and is returned as
        // gemsDestroyed.
        int beforeGems = (data.sockets() == null || data.sockets().gems() == null) ? 0 : data.sockets().gems().size();

        // The restorer is removed before the item is rewritten, and the removal result is not
        // checked.
        InventoryCostService.removeItemId(player, ar.item(), 1);

        // Zero opened sockets, zero attempts used and an empty gem list.
        ItemRpgData newData = ItemRpgDataMutators.withSockets(
                data,
                0,
                0,
                java.util.List.of()
        );

        ItemRpgNbt.write(target, newData);
        quarito.items.RpgItemStackCommitService.afterRpgWrite(player, target);

        return Result.success(beforeOpened, beforeUsed, beforeGems);
    }

    /**
     * The restorer stack is ignored; the configured item is charged via normal inventory removal.
     */
    public static Result tryRestore(net.minecraft.class_3222 player,
                                    net.minecraft.class_1799 target,
                                    net.minecraft.class_1799 restorerStack) {
        return tryRestore(player, target);
    }
}
