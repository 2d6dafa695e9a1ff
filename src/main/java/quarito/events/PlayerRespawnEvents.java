/*
 * Carries custom player state from the old player object to its replacement and then re-syncs the
 * client. On every copy, level, money and the count of unlocked extended slots move across.
 * Vanilla and extended inventory contents are copied only when the alive flag is set. After a
 * death respawn, a queued task restores items from the death snapshot, applies the death penalty,
 * then syncs level, money and extended inventory. That order lets the penalty and the sync both
 * see the restored items.
 */
package quarito.events;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.class_1661;
import net.minecraft.class_3222;

import quarito.death.DeathInventorySnapshot;
import quarito.death.DeathPenaltyService;
import quarito.death.DeathSnapshotHolder;
import quarito.economy.MoneyCostService;
import quarito.economy.PlayerMoneyState;
import quarito.inventory.ExtendedInventoryData;
import quarito.inventory.ExtendedInventoryHolder;
import quarito.inventory.ExtendedInventorySync;
import quarito.leveling.LevelData;
import quarito.leveling.LevelService;
import quarito.leveling.PlayerLevelState;

public final class PlayerRespawnEvents {
    private PlayerRespawnEvents() {}

    public static void register() {
        ServerPlayerEvents.COPY_FROM.register(PlayerRespawnEvents::onCopyFrom);
        ServerPlayerEvents.AFTER_RESPAWN.register(PlayerRespawnEvents::afterRespawn);
    }

    /**
     * The unlocked slot count is copied even on death, while item contents wait for either the
     * alive branch or the death snapshot restore.
     */
    private static void onCopyFrom(class_3222 oldPlayer, class_3222 newPlayer, boolean alive) {
        copyLevel(oldPlayer, newPlayer);
        copyMoney(oldPlayer, newPlayer);
        copyExtendedUnlockedSlots(oldPlayer, newPlayer);

        if (alive) {
            copyVanillaInventory(oldPlayer, newPlayer);
            copyExtendedInventory(oldPlayer, newPlayer);
        }
    }

    /**
     * Only the slot count moves, not the items. If either player lacks the extended holder
     * interface, nothing happens.
     */
    private static void copyExtendedUnlockedSlots(class_3222 oldPlayer, class_3222 newPlayer) {
        if (!(oldPlayer instanceof ExtendedInventoryHolder oldHolder)) {
            return;
        }

        if (!(newPlayer instanceof ExtendedInventoryHolder newHolder)) {
            return;
        }

        ExtendedInventoryData oldData = oldHolder.quarito$getExtendedInventory();
        ExtendedInventoryData newData = newHolder.quarito$getExtendedInventory();

        newData.setUnlockedSlots(oldData.getUnlockedSlots());
    }

    private static void afterRespawn(class_3222 oldPlayer, class_3222 newPlayer, boolean alive) {
        if (alive) {
            LevelService.sync(newPlayer);
            MoneyCostService.sync(newPlayer);
            ExtendedInventorySync.send(newPlayer);
        } else {
            // The death branch is queued on the new player's server executor instead of being run
            // inline in the callback.
            newPlayer.method_5682().execute(() -> {
                // 1. prima restore degli oggetti reali
                restoreDeathSnapshot(oldPlayer, newPlayer);

                // 2. poi penalità morte
                DeathPenaltyService.apply(newPlayer);

                // 3. poi sync
                LevelService.sync(newPlayer);
                MoneyCostService.sync(newPlayer);
                ExtendedInventorySync.send(newPlayer);
            });
        }
    }

    /**
     * Without a snapshot holder or a stored snapshot, this falls back to copying only the unlocked
     * slot count. Otherwise it restores the snapshot into the new player and clears it, so a later
     * call finds null and takes the fallback. It then marks the vanilla inventory changed.
     */
    private static void restoreDeathSnapshot(class_3222 oldPlayer, class_3222 newPlayer) {
        if (!(oldPlayer instanceof DeathSnapshotHolder holder)) {
            copyExtendedUnlockedSlots(oldPlayer, newPlayer);
            return;
        }

        DeathInventorySnapshot snapshot = holder.quarito$getDeathSnapshot();
        if (snapshot == null) {
            copyExtendedUnlockedSlots(oldPlayer, newPlayer);
            return;
        }

        snapshot.restore(newPlayer);
        holder.quarito$clearDeathSnapshot();
        newPlayer.method_31548().method_5431();
    }

    /**
     * Each slot gets the old stack passed through method_7972, index for index, so the new lists
     * must be at least as long as the old ones or set throws IndexOutOfBoundsException.
     */
    private static void copyVanillaInventory(class_3222 oldPlayer, class_3222 newPlayer) {
        class_1661 oldInv = oldPlayer.method_31548();
        class_1661 newInv = newPlayer.method_31548();

        // Main inventory: 0..35 (hotbar inclusa)
        for (int i = 0; i < oldInv.field_7547.size(); i++) {
            newInv.field_7547.set(i, oldInv.field_7547.get(i).method_7972());
        }

        // Armatura
        for (int i = 0; i < oldInv.field_7548.size(); i++) {
            newInv.field_7548.set(i, oldInv.field_7548.get(i).method_7972());
        }

        // Offhand
        for (int i = 0; i < oldInv.field_7544.size(); i++) {
            newInv.field_7544.set(i, oldInv.field_7544.get(i).method_7972());
        }

        // Slot selezionato hotbar
        newInv.field_7545 = oldInv.field_7545;

        newInv.method_5431();
    }

    private static void copyLevel(class_3222 oldPlayer, class_3222 newPlayer) {
        LevelData oldData = PlayerLevelState.get(oldPlayer);

        // A missing level record on the old player resets the new one to level 1 with 0 XP. Both
        // paths build a fresh LevelData, so the two players never share one object.
        if (oldData == null) {
            PlayerLevelState.set(newPlayer, new LevelData(1, 0L));
            return;
        }

        PlayerLevelState.set(newPlayer, new LevelData(oldData.level, oldData.xp));
    }

    private static void copyMoney(class_3222 oldPlayer, class_3222 newPlayer) {
        long copper = PlayerMoneyState.get(oldPlayer);
        PlayerMoneyState.set(newPlayer, copper);
    }

    private static void copyExtendedInventory(class_3222 oldPlayer, class_3222 newPlayer) {
        if (!(oldPlayer instanceof ExtendedInventoryHolder oldHolder)) {
            return;
        }

        if (!(newPlayer instanceof ExtendedInventoryHolder newHolder)) {
            return;
        }

        ExtendedInventoryData oldData = oldHolder.quarito$getExtendedInventory();
        ExtendedInventoryData newData = newHolder.quarito$getExtendedInventory();

        // The new data goes through method_5448 before the count is set. The loop then copies only
        // indices below the unlocked count, so 3 unlocked slots copy indices 0, 1 and 2.
        newData.method_5448();
        newData.setUnlockedSlots(oldData.getUnlockedSlots());

        for (int i = 0; i < oldData.getUnlockedSlots(); i++) {
            newData.method_5447(i, oldData.method_5438(i).method_7972());
        }
    }
}
