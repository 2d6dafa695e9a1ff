/*
 * Sets up the client side of the mod when Fabric calls onInitializeClient. Most features are wired
 * by calling a register method on their own class: sync receivers, HUD overlays, keybinds and
 * tooltip helpers. Each menu type from ModScreenHandlers or ModAuctionScreenHandlers is passed to
 * class_3929.method_17542 together with a constructor reference for its screen. Receivers written
 * inline here either store payload values in ClientCombatState or ClientVigorState, or build a
 * screen from the payload and pass it to method_1507, always inside execute. Item tooltip
 * registration is put off until the first end-of-tick callback and is guarded by a static flag.
 */
package quarito;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3929;

import quarito.auction.AuctionNetworkClient;
import quarito.auction.ModAuctionScreenHandlers;
import quarito.client.GemTooltipClient;
import quarito.client.RpgItemTooltipClient;
import quarito.client.RpgPetMenuKeybindClient;
import quarito.hud.AttributesHudKey;
import quarito.hud.RpgHudOverlay;
import quarito.hud.WalletOverlay;
import quarito.land.OpenLandClaimScreenPayload;
import quarito.land.OpenLandMembersScreenPayload;
import quarito.network.BaseStatsSyncClient;
import quarito.network.CritStatsSyncPayload;
import quarito.network.EnergyShieldSyncClient;
import quarito.network.EntityRpgClient;
import quarito.network.EvasionChanceSyncClient;
import quarito.network.InventoryPageClientNetworking;
import quarito.network.ItemLevelCopperSyncClient;
import quarito.network.LevelSyncClient;
import quarito.network.MoneyClientReceiver;
import quarito.network.OpenRpgPetMenuS2CPayload;
import quarito.network.ProtectionSyncClient;
import quarito.network.RarityCopperSyncClient;
import quarito.network.RefineCopperSyncClient;
import quarito.network.RerollCopperSyncClient;
import quarito.network.SocketCopperSyncClient;
import quarito.network.ZoneSyncClient;
import quarito.party.PartyClientNetworking;
import quarito.party.PartyHudOverlay;
import quarito.party.PartyKeybinds;
import quarito.screen.AuctionHouseHandledScreen;
import quarito.screen.ItemLevelHandledScreen;
import quarito.screen.LandClaimMembersScreen;
import quarito.screen.LandClaimScreen;
import quarito.screen.ModScreenHandlers;
import quarito.screen.RarityUpgradeHandledScreen;
import quarito.screen.RefineHandledScreen;
import quarito.screen.RerollHandledScreen;
import quarito.screen.RpgPetMenuScreen;
import quarito.screen.SocketGemHandledScreen;
import quarito.state.ClientCombatState;
import quarito.state.ClientVigorState;
import quarito.vigor.VigorSyncPayload;

@Environment(EnvType.CLIENT)
public class QuariToClient implements ClientModInitializer {
    /**
     * Static, so it holds for the whole client run; once it is true, the tick listener below
     * returns straight away.
     */
    private static boolean tooltipRegistered = false;

    @Override
    public void onInitializeClient() {
        LevelSyncClient.register();
        ZoneSyncClient.register();
        EntityRpgClient.register();
        RpgHudOverlay.register();
        AttributesHudKey.register();
        EnergyShieldSyncClient.register();
        ProtectionSyncClient.register();
        BaseStatsSyncClient.register();
        // Each call pairs a menu type with the screen class built for it, so a menu of that type
        // from the server opens with the matching screen.
        class_3929.method_17542(ModScreenHandlers.REFINE, RefineHandledScreen::new);
        class_3929.method_17542(ModScreenHandlers.ITEM_LEVEL, ItemLevelHandledScreen::new);
        MoneyClientReceiver.register();
        WalletOverlay.register();
        class_3929.method_17542(ModScreenHandlers.RARITY_UPGRADE, RarityUpgradeHandledScreen::new);
        RefineCopperSyncClient.register();
        RarityCopperSyncClient.register();
        RerollCopperSyncClient.register();
        ItemLevelCopperSyncClient.register();
        class_3929.method_17542(ModScreenHandlers.REROLL, RerollHandledScreen::new);
        SocketCopperSyncClient.register();
        class_3929.method_17542(ModScreenHandlers.SOCKET, SocketGemHandledScreen::new);
        EvasionChanceSyncClient.register();
        InventoryPageClientNetworking.register();
        class_3929.method_17542(ModAuctionScreenHandlers.AUCTION_HOUSE, AuctionHouseHandledScreen::new);
        AuctionNetworkClient.register();
        PartyClientNetworking.register();
        PartyHudOverlay.register();
        PartyKeybinds.register();
        GemTooltipClient.register();
        // Item tooltips are registered once, on the first client tick.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The tick listener is never removed, so this check runs on every tick after the first
            // and returns before doing any work.
            if (tooltipRegistered) return;
            // The flag is set before calling register, so a later tick never registers the item
            // tooltips a second time.
            tooltipRegistered = true;
            RpgItemTooltipClient.register();
        });
        ClientPlayNetworking.registerGlobalReceiver(OpenRpgPetMenuS2CPayload.ID, (payload, context) -> {
            // Only payload.data() goes to the pet menu screen; the screen is built and handed to
            // method_1507 inside execute.
            context.client().execute(() -> context.client().method_1507(new RpgPetMenuScreen(payload.data())));
        });
        ClientPlayNetworking.registerGlobalReceiver(CritStatsSyncPayload.ID, (payload, context) -> {
            // All four crit values are passed to ClientCombatState in a single setCritStats call
            // rather than one setter per value.
            context.client().execute(() -> ClientCombatState.setCritStats(
                payload.critChance(), payload.critDamage(), payload.spellCritChance(), payload.spellCritDamage()));
        });
        RpgPetMenuKeybindClient.register();
        ClientPlayNetworking.registerGlobalReceiver(VigorSyncPayload.ID, (payload, context) -> {
            // Only the unit count from the payload is kept; ClientVigorState is set inside
            // execute, like the other inline receivers.
            context.client().execute(() -> ClientVigorState.setUnits(payload.units()));
        });

        ClientPlayNetworking.registerGlobalReceiver(OpenLandClaimScreenPayload.ID, (payload, context) -> {
            // Unlike the pet menu, the land claim screen gets the whole payload object rather than
            // one field of it.
            context.client().execute(() -> context.client().method_1507(new LandClaimScreen(payload)));
        });
        ClientPlayNetworking.registerGlobalReceiver(OpenLandMembersScreenPayload.ID, (payload, context) -> {
            // The members screen also gets the whole payload and is opened the same way as the
            // land claim screen.
            context.client().execute(() -> context.client().method_1507(new LandClaimMembersScreen(payload)));
        });
    }
}
