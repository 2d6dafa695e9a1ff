/*
 * Sends a joining player's server-side state to their client when the connection opens. It sends
 * level and XP with the amount needed for the next level, then the HUD range of the zone at the
 * player's position. Money, evasion, extended inventory, crit stats, vigor and party loot awards
 * and balance follow, each through its own sender. Pending persistent-screen inventory recovery
 * comes last, handed to the server executor.
 */
package quarito.events;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import quarito.inventory.ExtendedInventorySync;
import quarito.inventory.PersistentScreenInventoryRecovery;
import quarito.leveling.LevelData;
import quarito.leveling.LevelFormulas;
import quarito.leveling.LevelService;
import quarito.network.CritStatsSyncServer;
import quarito.network.EvasionChanceSyncServer;
import quarito.network.LevelSyncServer;
import quarito.network.MoneySync;
import quarito.network.ZoneSyncServer;
import quarito.party.loot.PartyLootAwardsSync;
import quarito.party.loot.PartyLootBalanceSync;
import quarito.vigor.VigorService;
import quarito.zone.ZoneHudRange;
import quarito.zone.ZoneInfo;
import quarito.zone.ZoneService;

public final class PlayerJoinSyncEvents {
    private PlayerJoinSyncEvents() {}

    public static void register() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();

            // ✅ LEVEL
            LevelData data = LevelService.get(player);
            // The XP needed for the next level is derived from the stored level here and sent with
            // the level and current XP.
            long xpToNext = LevelFormulas.xpToNextLevel(data.level);
            LevelSyncServer.send(player, data.level, data.xp, xpToNext);

            // ✅ ZONE
            class_3218 world = player.method_51469();
            // The zone is looked up at the player's current block position in their world, and
            // only its HUD min and max bounds go to the client.
            ZoneInfo zone = ZoneService.getZone(world, player.method_24515());
            ZoneSyncServer.send(
                    player,
                    ZoneHudRange.min(zone),
                    ZoneHudRange.max(zone)
            );

            // ✅ MONEY
            MoneySync.send(player);

            // ✅ EVASION
            EvasionChanceSyncServer.send(player);

            // ✅ EXTENDED INVENTORY
            ExtendedInventorySync.send(player);

            CritStatsSyncServer.send(player);
            VigorService.sync(player);

            PartyLootAwardsSync.sendTo(player);
            PartyLootBalanceSync.sendTo(player);

            server.execute(() -> PersistentScreenInventoryRecovery.recoverPendingToPlayer(player));
        });
    }
}
