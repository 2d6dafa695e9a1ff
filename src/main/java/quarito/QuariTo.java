/*
 * Starts the mod from the Fabric mod initializer. onInitialize registers network payload codecs,
 * event hooks, commands, blocks, items and config loads, mostly as static register or load calls
 * in a fixed sequence. It also wires the pet menu requests from the client directly: each request
 * is queued on the server, acts through RpgPetService, then calls sendRpgPetMenu to push a fresh
 * menu. sendRpgPetMenu turns each of the player's pets into a line of pipe-separated text. It
 * takes health from the live entity when one is found, and otherwise from the pet's saved NBT copy
 * through the readStored helpers, which rebuild max health from attribute base and modifiers when
 * no explicit stored value exists.
 */
package quarito;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import quarito.anticheat.FarmPunishService;
import quarito.attributes.ModAttributes;
import quarito.attributes.VanillaAttributeLimitBootstrap;
import quarito.auction.AuctionPayloads;
import quarito.auction.ModAuctionHouse;
import quarito.blocks.ModBlocks;
import quarito.combat.CombatTickEvents;
import quarito.combat.MobMovementSpeedTick;
import quarito.combat.MovementSpeedTick;
import quarito.commands.GiveGemCommand;
import quarito.commands.LevelCommands;
import quarito.commands.ModDebugCommands;
import quarito.commands.RpgFarmCommands;
import quarito.compat.ForbiddenModValidator;
import quarito.compat.QuariToRageBlockerEvents;
import quarito.compat.SpellPowerConfigLoader;
import quarito.effect.ModStatusEffects;
import quarito.events.ChestBreakEvents;
import quarito.events.ChestSealEvents;
import quarito.events.CombatRewardsEvents;
import quarito.events.NightXpEffectEvents;
import quarito.events.PlayerJoinSyncEvents;
import quarito.events.PlayerRespawnEvents;
import quarito.healing.PlayerTickHandler;
import quarito.integration.waystones.WaystonesProtectionEvents;
import quarito.items.CrossbowTwoHandedHandler;
import quarito.items.EquipmentRequirementEvents;
import quarito.items.ModItems;
import quarito.items.config.ItemsDataBootstrap;
import quarito.items.crafting.ModSpecialRecipes;
import quarito.items.materials.MaterialLevelPricingConfigService;
import quarito.land.ActivateLandClaimPayload;
import quarito.land.LandClaimBlockEvents;
import quarito.land.LandClaimEntityEvents;
import quarito.land.LandClaimEntityInteractionEvents;
import quarito.land.LandClaimEntityProtectionEvents;
import quarito.land.LandClaimNetworking;
import quarito.land.LandClaimPlayerBlockProtectionEvents;
import quarito.land.LandClaimPlayerProtectionEvents;
import quarito.land.LandClaimStorage;
import quarito.land.LandClaimVisualizationService;
import quarito.land.LandClaimWorldProtectionEvents;
import quarito.land.OpenLandClaimScreenPayload;
import quarito.land.OpenLandMembersScreenPayload;
import quarito.land.PreviewLandClaimPayload;
import quarito.land.RemoveLandMemberPayload;
import quarito.land.RequestLandClaimRemovalPayload;
import quarito.land.RequestLandClaimScreenPayload;
import quarito.land.RequestLandMembersPayload;
import quarito.land.ResetLandClaimPayload;
import quarito.land.SetLandMemberRolePayload;
import quarito.land.UpgradeLandClaimPayload;
import quarito.leveling.LevelService;
import quarito.mob.MissingMobAttributePatcher;
import quarito.mob.MobProfileApplyEvents;
import quarito.mob.MobRarity;
import quarito.mob.MobRpgDataStore;
import quarito.mob.OminousTrialBrutalBossHook;
import quarito.mount.RpgPetCommand;
import quarito.mount.RpgPetConnectionEvents;
import quarito.mount.RpgPetEntry;
import quarito.mount.RpgPetService;
import quarito.mount.RpgPetSlot;
import quarito.mount.RpgPetState;
import quarito.mount.RpgPetStateHolder;
import quarito.network.ActivateRpgPetPayload;
import quarito.network.BaseStatsSyncPayload;
import quarito.network.CritStatsSyncPayload;
import quarito.network.EnergyShieldSyncPayload;
import quarito.network.EntityRpgRequestPayload;
import quarito.network.EntityRpgServer;
import quarito.network.EntityRpgSyncPayload;
import quarito.network.EvasionChanceSyncPayload;
import quarito.network.EvasionChanceSyncTick;
import quarito.network.InventoryPageNetworking;
import quarito.network.ItemLevelCopperSyncPayload;
import quarito.network.LevelSyncPayload;
import quarito.network.MoneySyncPayload;
import quarito.network.MoneyWithdrawC2SPayload;
import quarito.network.MoneyWithdrawHandler;
import quarito.network.OpenItemLevelScreenHandler;
import quarito.network.OpenItemLevelScreenPayload;
import quarito.network.OpenRarityUpgradeScreenHandler;
import quarito.network.OpenRarityUpgradeScreenPayload;
import quarito.network.OpenRefineScreenHandler;
import quarito.network.OpenRefineScreenPayload;
import quarito.network.OpenRerollScreenHandler;
import quarito.network.OpenRerollScreenPayload;
import quarito.network.OpenRpgPetMenuPayload;
import quarito.network.OpenRpgPetMenuS2CPayload;
import quarito.network.OpenSocketGemScreenHandler;
import quarito.network.OpenSocketGemScreenPayload;
import quarito.network.ProtectionSyncPayload;
import quarito.network.RarityCopperSyncPayload;
import quarito.network.RefineCopperSyncPayload;
import quarito.network.ReleaseRpgPetPayload;
import quarito.network.RenameRpgPetPayload;
import quarito.network.RerollCopperSyncPayload;
import quarito.network.ReviveRpgPetPayload;
import quarito.network.SocketCopperSyncPayload;
import quarito.network.SpendBaseStatPointHandler;
import quarito.network.SpendBaseStatPointPayload;
import quarito.network.ZoneSyncPayload;
import quarito.network.ZoneSyncService;
import quarito.party.PartyCommands;
import quarito.party.PartyNetworking;
import quarito.party.PartyServerNetworking;
import quarito.party.PartyServerTicker;
import quarito.player.PlayerBaseStatsService;
import quarito.rpg.RpgDataReloaders;
import quarito.screen.ModScreenHandlers;
import quarito.screen.ScreenActionDelayService;
import quarito.sleep.SleepControlService;
import quarito.starter.StarterGiftEvents;
import quarito.stats.BaseStatsLifecycleEvents;
import quarito.stats.BaseStatsRespawnCopy;
import quarito.tags.TagBootstrap;
import quarito.time.TimeControlService;
import quarito.vigor.VigorSyncPayload;
import quarito.world.WorldSettingsConfig;
import quarito.world.WorldSettingsEvents;
import quarito.zone.BossAnchorService;
import quarito.zone.RpgChestStateService;
import quarito.zone.RpgDebugCommands;
import quarito.zone.WaystonePlacementGuard;

/**
 * Holds the mod id, the shared logger, the initialization sequence and the pet menu helpers; every
 * member except onInitialize is static.
 */
public class QuariTo implements ModInitializer {
    public static final String MOD_ID = "quarito";
    /**
     * Named with the same literal as MOD_ID rather than through it, so changing one does not
     * change the other.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("quarito");

    private static MinecraftServer SERVER = null;

    /**
     * Runs once when the mod loads, before any server exists, so work that needs a server instance
     * is put into callbacks such as SERVER_STARTED and END_SERVER_TICK instead of running inline.
     */
    @Override
    public void onInitialize() {

        // SleepControlService.apply takes the running server, so it can only be called from this
        // started callback and not during initialization.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            SleepControlService.apply(server);

        });

        TagBootstrap.register();
        ModAttributes.init();
        VanillaAttributeLimitBootstrap.register();
        MobRpgDataStore.register();
        // --- PAYLOADS ---
        PayloadTypeRegistry.playS2C().register(LevelSyncPayload.ID, LevelSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ZoneSyncPayload.ID, ZoneSyncPayload.CODEC);
        // Direction matters for each binding: EntityRpgRequestPayload is registered as client-sent
        // while its counterpart EntityRpgSyncPayload is server-sent, so the two sides use
        // different registries for the same exchange.
        PayloadTypeRegistry.playC2S().register(EntityRpgRequestPayload.ID, EntityRpgRequestPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(EntityRpgSyncPayload.ID, EntityRpgSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(EnergyShieldSyncPayload.ID, EnergyShieldSyncPayload.CODEC);

        PayloadTypeRegistry.playS2C().register(ProtectionSyncPayload.ID, ProtectionSyncPayload.CODEC);

        PayloadTypeRegistry.playS2C().register(BaseStatsSyncPayload.ID, BaseStatsSyncPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SpendBaseStatPointPayload.ID, SpendBaseStatPointPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(OpenRefineScreenPayload.ID, OpenRefineScreenPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(OpenItemLevelScreenPayload.ID, OpenItemLevelScreenPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(MoneySyncPayload.ID, MoneySyncPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(MoneyWithdrawC2SPayload.ID, MoneyWithdrawC2SPayload.CODEC);

        PayloadTypeRegistry.playC2S().register(OpenRarityUpgradeScreenPayload.ID, OpenRarityUpgradeScreenPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(OpenRerollScreenPayload.ID, OpenRerollScreenPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(OpenSocketGemScreenPayload.ID, OpenSocketGemScreenPayload.CODEC);

        PayloadTypeRegistry.playS2C().register(RefineCopperSyncPayload.ID, RefineCopperSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SocketCopperSyncPayload.ID, SocketCopperSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ItemLevelCopperSyncPayload.ID, ItemLevelCopperSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(CritStatsSyncPayload.ID, CritStatsSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(RarityCopperSyncPayload.ID, RarityCopperSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(RerollCopperSyncPayload.ID, RerollCopperSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(EvasionChanceSyncPayload.ID, EvasionChanceSyncPayload.CODEC);




        SpendBaseStatPointHandler.register();
        LevelCommands.register();
        // --- EVENTS ---
        PlayerJoinSyncEvents.register();
        ZoneSyncService.register();
        EntityRpgServer.register();
        RpgDataReloaders.register();
        CombatTickEvents.register();
        MovementSpeedTick.register();
        MobProfileApplyEvents.register();
        ItemsDataBootstrap.register();

        ModItems.register();

        // --- CLIENT -> SERVER OPEN SCREEN PACKETS (server handler-ek!) ---
        OpenRefineScreenHandler.register();

        ModScreenHandlers.register();
        OpenItemLevelScreenHandler.register();
        MoneyWithdrawHandler.register();
        OpenRarityUpgradeScreenHandler.register();
        OpenRerollScreenHandler.register();
        OpenSocketGemScreenHandler.register();

        CombatRewardsEvents.register();
        FarmPunishService.register();
        RpgFarmCommands.register();
        BossAnchorService.register();
        RpgDebugCommands.register();
        ChestSealEvents.register();
        ChestBreakEvents.register();

        RpgChestStateService.register();
        // The spell power config is read from disk once here, during initialization.
        SpellPowerConfigLoader.loadFromDisk();


        EvasionChanceSyncTick.register();
        MobMovementSpeedTick.register();

        QuariToRageBlockerEvents.register();

        BaseStatsLifecycleEvents.register();
        BaseStatsRespawnCopy.register();
        ScreenActionDelayService.init();

        PlayerRespawnEvents.register();
        PlayerTickHandler.register();
        ModStatusEffects.register();

        NightXpEffectEvents.register();




        // Calls TimeControlService with the server at the end of every server tick.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            TimeControlService.tick(server);
        });

        InventoryPageNetworking.register();
        ForbiddenModValidator.validateOrCrash();
        AuctionPayloads.register();
        ModAuctionHouse.register();
        // Party commands are added through the command callback, which supplies the dispatcher
        // each time commands are registered.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                PartyCommands.register(dispatcher)
        );

        PartyNetworking.register();
        PartyServerNetworking.register();
        PartyServerTicker.register();

        ModDebugCommands.register();
        GiveGemCommand.register();

        WorldSettingsConfig.load();
        WorldSettingsEvents.register();

        // For each joining connection, base stats are applied first and the jail check runs
        // afterwards on the player taken from the same handler.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
                    PlayerBaseStatsService.apply(handler.field_14140);

            class_3222 player = handler.method_32311();
            FarmPunishService.enforceJailOnJoin(player.method_51469(), player);
        });

        // Respawn hands over a new player object, so stats are applied to newPlayer; oldPlayer is
        // left untouched here.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            PlayerBaseStatsService.apply(newPlayer);
        });
        MissingMobAttributePatcher.patch();
        WaystonesProtectionEvents.register();
        OminousTrialBrutalBossHook.register();
        CrossbowTwoHandedHandler.register();
        EquipmentRequirementEvents.register();
        RpgPetCommand.register();
        RpgPetService.register();
        // The rename codec is registered here, ahead of its receiver further down; each receiver
        // id below has its client-sent type registered before the receiver is added.
        PayloadTypeRegistry.playC2S().register(RenameRpgPetPayload.ID, RenameRpgPetPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(OpenRpgPetMenuPayload.ID, OpenRpgPetMenuPayload.CODEC);
        // The work is queued with server().execute, so the menu is built as a server task and not
        // inside the receiver call itself.
        ServerPlayNetworking.registerGlobalReceiver(OpenRpgPetMenuPayload.ID, (payload, ctx) -> {
            ctx.server().execute(() -> sendRpgPetMenu(ctx.player()));
        });
        PayloadTypeRegistry.playC2S().register(ActivateRpgPetPayload.ID, ActivateRpgPetPayload.CODEC);
        // When activation is refused, the remaining swap cooldown is reported; the menu is resent
        // in both cases so the client always sees the current state.
        ServerPlayNetworking.registerGlobalReceiver(ActivateRpgPetPayload.ID, (payload, ctx) -> {
            ctx.server().execute(() -> {
                class_3222 player = ctx.player();
                boolean didActivate = RpgPetService.activatePet(player, payload.petUuid());
                if (!didActivate) {
                    RpgPetState state = ((RpgPetStateHolder) player).quarito$getRpgPetState();
                    // The difference between nextPetSwapTick and the value method_8510 returns is
                    // clamped with Math.max, so a cooldown already past gives 0 instead of a
                    // negative count.
                    long remainingTicks = Math.max(0, state.nextPetSwapTick() - player.method_51469().method_8510());
                    // Ticks round up to whole seconds at 20 per second: 21 ticks gives (21 + 19) /
                    // 20 = 2, 20 gives 1, 1 gives 1 and 0 gives 0.
                    long remainingSeconds = (remainingTicks + 19) / 20;
                    player.method_7353(class_2561.method_43470("Pet swap cooldown: " + remainingSeconds + "s"), false);
                }
                sendRpgPetMenu(player);
            });
        });
        PayloadTypeRegistry.playS2C().register(OpenRpgPetMenuS2CPayload.ID, OpenRpgPetMenuS2CPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ReleaseRpgPetPayload.ID, ReleaseRpgPetPayload.CODEC);
        // Release, rename and revive share one shape: call RpgPetService with the payload's pet
        // uuid, ignore any result, then resend the menu.
        ServerPlayNetworking.registerGlobalReceiver(ReleaseRpgPetPayload.ID, (payload, ctx) -> {
            ctx.server().execute(() -> {
                class_3222 player = ctx.player();
                RpgPetService.releasePet(player, payload.petUuid());
                sendRpgPetMenu(player);
            });
        });
        ServerPlayNetworking.registerGlobalReceiver(RenameRpgPetPayload.ID, (payload, ctx) -> {
            ctx.server().execute(() -> {
                class_3222 player = ctx.player();
                RpgPetService.renamePet(player, payload.petUuid(), payload.name());
                sendRpgPetMenu(player);
            });
        });
        RpgPetConnectionEvents.register();
        // On each world change, active pets pass through the same storing routine used on logout,
        // called with the player after the move.
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, destination) -> {
            RpgPetService.storeActivePetsOnLogout(player);
        });
        PayloadTypeRegistry.playC2S().register(ReviveRpgPetPayload.ID, ReviveRpgPetPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(ReviveRpgPetPayload.ID, (payload, ctx) -> {
            ctx.server().execute(() -> {
                class_3222 player = ctx.player();
                RpgPetService.revivePet(player, payload.petUuid());
                sendRpgPetMenu(player);
            });
        });
        StarterGiftEvents.register();
        // Claims are loaded here, before the land claim event hooks just below are registered, and
        // written back by the SERVER_STOPPING callback a few lines down.
        LandClaimStorage.load();
        LandClaimEntityEvents.register();
        LandClaimWorldProtectionEvents.register();
        LandClaimBlockEvents.register();
        LandClaimPlayerProtectionEvents.register();
        LandClaimEntityProtectionEvents.register();
        LandClaimEntityInteractionEvents.register();
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> LandClaimStorage.save());
        ModBlocks.register();
        PayloadTypeRegistry.playS2C().register(VigorSyncPayload.ID, VigorSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(OpenLandClaimScreenPayload.ID, OpenLandClaimScreenPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ActivateLandClaimPayload.ID, ActivateLandClaimPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(PreviewLandClaimPayload.ID, PreviewLandClaimPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(UpgradeLandClaimPayload.ID, UpgradeLandClaimPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ResetLandClaimPayload.ID, ResetLandClaimPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RequestLandClaimRemovalPayload.ID, RequestLandClaimRemovalPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RequestLandMembersPayload.ID, RequestLandMembersPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(OpenLandMembersScreenPayload.ID, OpenLandMembersScreenPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SetLandMemberRolePayload.ID, SetLandMemberRolePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RemoveLandMemberPayload.ID, RemoveLandMemberPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RequestLandClaimScreenPayload.ID, RequestLandClaimScreenPayload.CODEC);
        // Registered after every land claim payload type above, including the member and screen
        // request types it may receive.
        LandClaimNetworking.register();
        LandClaimPlayerBlockProtectionEvents.register();
        LandClaimVisualizationService.register();
        ModSpecialRecipes.register();
        MaterialLevelPricingConfigService.load();
        WaystonePlacementGuard.register();
    }


    // Strips the record and line separators used by the pet menu payload.
    private static String safeText(String value) {
        // Null becomes an empty field, so a missing name, rarity key or profile still leaves each
        // record with a fixed field count; "A|B" becomes "A B".
        if (value == null) {
            return "";
        }
        return value.replace("|", " ").replace("\n", " ").replace("\r", " ");
    }

    /**
     * Builds one record per pet with 13 fields in order: uuid, slot name, active flag, name,
     * health, max health, loaded flag, level, xp, rarity key, profile, reviveCostCopper value and
     * dead flag. Fields are joined by | and each record ends with a newline. A player with no pets
     * is sent an empty string. A null player returns without sending anything.
     */
    private static void sendRpgPetMenu(class_3222 player) {
        if (player == null) {
            return;
        }
        RpgPetState state = ((RpgPetStateHolder) player).quarito$getRpgPetState();
        StringBuilder payload = new StringBuilder();
        for (RpgPetEntry pet : state.pets()) {
            // A null lookup marks the pet as not loaded, and its health then comes from the saved
            // NBT copy instead of a live entity.
            class_1297 entity = player.method_51469().method_14190(pet.uuid());
            double health = 0.0;
            double maxHealth = 0.0;
            boolean loaded = entity != null;
            long cost = RpgPetService.reviveCostCopper(pet);
            // Live health is read only when the found entity is a class_1309; any other found
            // entity also takes the stored values, yet still reports loaded as true.
            if (entity instanceof class_1309 living) {
                health = living.method_6032();
                maxHealth = living.method_6063();
            } else {
                PetStoredHealth stored = readStoredPetHealth(pet.entityNbtCopy());
                health = stored.currentHealth();
                maxHealth = stored.maxHealth();
            }
            // Only free text passes through safeText; the uuid, enum name, booleans and numbers
            // cannot contain | or a newline and are appended with their default string forms, such
            // as 20.0 for a double. Pets in the MOUNT slot report the player's level from
            // LevelService instead of their own level.
            payload.append(pet.uuid())
                .append("|")
                .append(pet.slot().name())
                .append("|")
                .append(state.isActive(pet.uuid()))
                .append("|")
                .append(safeText(pet.name()))
                .append("|")
                .append(health)
                .append("|")
                .append(maxHealth)
                .append("|")
                .append(loaded)
                .append("|")
                .append(pet.slot() == RpgPetSlot.MOUNT
                    ? LevelService.get(player).level
                    : pet.level())
                .append("|")
                .append(pet.xp())
                .append("|")
                .append(safeText(MobRarity.toKey(pet.rarity())))
                .append("|")
                .append(safeText(pet.profile()))
                .append("|")
                .append(cost)
                .append("|")
                .append(pet.dead())
                .append("\n");
        }
        // The whole menu goes out as one string payload, so the client must split records on
        // newlines and fields on | in the same order.
        ServerPlayNetworking.send(player, new OpenRpgPetMenuS2CPayload(payload.toString()));
    }

    /**
     * Null NBT, or NBT for which method_33133 is true, gives 0 and 0 without reading any keys.
     * Otherwise each missing value is filled from the other: current 12 with no max gives 12/12,
     * current 0 with max 20 gives 20/20, and both 0 stays 0/0.
     */
    private static PetStoredHealth readStoredPetHealth(class_2487 entityNbt) {
        if (entityNbt == null || entityNbt.method_33133()) {
            return new PetStoredHealth(0.0, 0.0);
        }
        double current = readStoredCurrentHealth(entityNbt);
        double max = readStoredMaxHealth(entityNbt);

        // A zero or negative max takes the current value, so the pair never reports a current
        // above a missing max.
        if (max <= 0.0) {
            max = current;
        }

        // A zero current with a known max is shown as full health, so a stored pet never appears
        // at 0 of a positive max.
        if (current <= 0.0 && max > 0.0) {
            current = max;
        }

        return new PetStoredHealth(current, max);
    }

    /**
     * Prefers the mod's own quaritoStoredHealth key over Health; if neither key is present the
     * result is 0, which readStoredPetHealth then replaces with the max when the max is positive.
     */
    private static double readStoredCurrentHealth(class_2487 entityNbt) {
        if (entityNbt.method_10545("quaritoStoredHealth")) {
            return entityNbt.method_10583("quaritoStoredHealth");
        }
        if (entityNbt.method_10545("Health")) {
            return entityNbt.method_10583("Health");
        }
        return 0.0;
    }

    /**
     * An explicit quaritoStoredMaxHealth value wins; only without it is max health rebuilt from
     * the saved attribute list.
     */
    private static double readStoredMaxHealth(class_2487 entityNbt) {
        if (entityNbt.method_10545("quaritoStoredMaxHealth")) {
            return entityNbt.method_10583("quaritoStoredMaxHealth");
        }
        return readMaxHealthFromAttributes(entityNbt);
    }

    /**
     * Reads the max health attribute out of saved NBT as base with its modifiers applied.
     */
    private static double readMaxHealthFromAttributes(class_2487 entityNbt) {
        // Both capitalized and lowercase key styles are accepted, with the lowercase one taking
        // priority when present.
        String listKey = pickKey(entityNbt, "Attributes", "attributes");
        if (!entityNbt.method_10545(listKey)) {
            return 0.0;
        }
        // 10 is the NBT compound tag type, so the list is read as compound entries, one per
        // attribute.
        class_2499 attributes = entityNbt.method_10554(listKey, 10);
        for (int i = 0; i < attributes.size(); i++) {
            class_2487 attrTag = attributes.method_10602(i);
            // The attribute id is read from Name or id, whichever pickKey selects for this entry.
            String attrId = attrTag.method_10558(pickKey(attrTag, "Name", "id"));
            // Only these max health ids are matched, and the first matching entry ends the search.
            // If no entry matches, the result is 0.
            if (attrId.equals("minecraft:generic.max_health") || attrId.equals("minecraft:max_health")) {
                double base = attrTag.method_10574(pickKey(attrTag, "Base", "base"));
                double modifiers = readAttributeModifiersTotal(attrTag);
                // The modifiers give the change from the base, with each operation applied.
                // Base 20 with an added 4 and a 0.5 base multiplier gives 36.
                return base + modifiers;
            }
        }

        return 0.0;
    }

    /**
     * Returns how far the modifiers on one attribute entry move it from its base, applying each
     * operation. An attribute with no modifiers gives 0.
     */
    private static double readAttributeModifiersTotal(class_2487 attrTag) {
        String modKey = pickKey(attrTag, "Modifiers", "modifiers");
        if (!attrTag.method_10545(modKey)) {
            return 0.0;
        }
        class_2499 modifiers = attrTag.method_10554(modKey, 10);
        // The base is read again here so the result can be returned as a change from it; the
        // caller adds it back to the same base.
        double base = attrTag.method_10574(pickKey(attrTag, "Base", "base"));
        double added = 0.0;
        double multBase = 0.0;
        double multTotal = 1.0;
        for (int i = 0; i < modifiers.size(); i++) {
            class_2487 modTag = modifiers.method_10602(i);
            double amount = modTag.method_10574(pickKey(modTag, "Amount", "amount"));
            int op = readModifierOperation(modTag);
            // Operation 1 adds to one shared base multiplier, 2 multiplies the total per modifier,
            // and any other value, including unknown ones, counts as a flat addition.
            if (op == 1) {
                multBase += amount;
            } else if (op == 2) {
                multTotal *= 1.0 + amount;
            } else {
                added += amount;
            }
        }
        // Base 20 with a flat +4, a 0.5 base multiplier and a 0.1 total multiplier gives (20 + 4)
        // × 1.5 × 1.1 = 39.6, so 19.6 is returned.
        double value = (base + added) * (1.0 + multBase) * multTotal;
        return value - base;
    }

    /**
     * The string form under operation is checked first: add_multiplied_base maps to 1,
     * add_multiplied_total to 2, and any other string to 0. Without it the numeric Operation value
     * is returned as is, so its 1 and 2 reach the same branches in the caller.
     */
    private static int readModifierOperation(class_2487 modTag) {
        if (modTag.method_10545("operation")) {
            String op = modTag.method_10558("operation");
            return op.equals("add_multiplied_base") ? 1 : op.equals("add_multiplied_total") ? 2 : 0;
        }
        return modTag.method_10550("Operation");
    }

    /**
     * When both keys exist the lowercase one is used; when neither exists the upper name is
     * returned, so a later method_10545 check on it still finds nothing.
     */
    private static String pickKey(class_2487 tag, String upper, String lower) {
        return tag.method_10545(lower) ? lower : upper;
    }

    /**
     * Pairs current and max health read from saved NBT for a pet that is not loaded as a
     * class_1309.
     */
    private record PetStoredHealth(double currentHealth, double maxHealth) {
    }
}
