/*
 * Sends items taken from containers into party loot sharing, using the same path as ground
 * pickups. Taking from a class_1661 or ExtendedInventoryData inventory is never shared. A
 * thread-local holds a player that callers set and later clear themselves. A false result means
 * the stack was not distributed.
 */
package quarito.party.loot;

import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import quarito.inventory.ExtendedInventoryData;
import quarito.party.PartyData;
import quarito.party.PartyService;

public final class PartyLootContainerDistributor {
    private PartyLootContainerDistributor() {
    }

    /**
     * Each thread sees only its own value. Calling clearActiveServerPlayer after use keeps the
     * thread from holding an earlier player.
     */
    private static final ThreadLocal<class_3222> ACTIVE_PLAYER = new ThreadLocal<>();

    public static void setActiveServerPlayer(class_3222 player) {
        ACTIVE_PLAYER.set(player);
    }

    public static void clearActiveServerPlayer() {
        ACTIVE_PLAYER.remove();
    }

    public static class_3222 getActiveServerPlayer() {
        return ACTIVE_PLAYER.get();
    }

    public static boolean tryDistributeContainerTake(
            class_3222 picker,
            class_1263 inventory,
            class_1799 stack
    ) {
        if (picker == null || inventory == null) {
            return false;
        }

        if (stack == null || stack.method_7960()) {
            return false;
        }

        if (inventory instanceof class_1661) {
            return false;
        }

        if (inventory instanceof ExtendedInventoryData) {
            return false;
        }

        PartyData party = PartyService.getParty(picker);

        if (party == null) {
            return false;
        }

        if (!PartyLootToggleState.isEnabled(party.getId())) {
            return false;
        }

        // Passes method_7972 of the stack rather than the instance the caller holds.
        return PartyLootDistributor.tryDistributeDirect(picker, stack.method_7972());
    }
}
