/*
 * Answers a client's request for RPG details about one entity by sending an EntityRpgSyncPayload
 * back to the requester only. The id is looked up in the requester's current world, and the first
 * matching source wins: player level data for players, then pet HUD data, then the mob data store.
 * Each branch raises the level to at least 1 and reads the energy shield from EnergyShieldService.
 */
package quarito.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import quarito.combat.EnergyShieldService;
import quarito.leveling.LevelData;
import quarito.leveling.PlayerLevelState;
import quarito.mob.MobRpgDataStore;
import quarito.mount.RpgPetService;

public final class EntityRpgServer {
    private EntityRpgServer() {}

    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(EntityRpgRequestPayload.ID, (payload, context) -> {
            class_3222 requester = context.player();
            context.server().execute(() -> {
                class_3218 serverWorld = requester.method_51469();
                class_1297 entity = serverWorld.method_8469(payload.entityId());
                // Ids not found in this world and non-living entities get no reply, so the client
                // receives nothing for them.
                if (!(entity instanceof class_1309 living)) {
                    return;
                }

                // Players are sent with rarity 0, the fixed profile id "player" and an empty owner
                // name.
                if (living instanceof class_3222 targetPlayer) {
                    LevelData data = PlayerLevelState.get(targetPlayer);
                    float es = (float) EnergyShieldService.getCurrent(targetPlayer);
                    ServerPlayNetworking.send(requester, new EntityRpgSyncPayload(
                            targetPlayer.method_5628(),
                            Math.max(1, data.level),
                            (byte) 0,
                            "player",
                            es,
                            ""
                    ));
                    return;
                }

                var petHudData = RpgPetService.getPetHudData(requester, living);
                // A non-null result means the service reports this entity as a pet for this
                // requester; its rarity, profile id and owner name are sent.
                if (petHudData != null) {
                    float es = (float) EnergyShieldService.getCurrent(living);
                    ServerPlayNetworking.send(requester, new EntityRpgSyncPayload(
                            living.method_5628(),
                            Math.max(1, petHudData.level()),
                            petHudData.rarity(),
                            petHudData.profileId(),
                            es,
                            petHudData.ownerName()
                    ));
                    return;
                }

                var data = MobRpgDataStore.getOrCompute(serverWorld, living);
                // A null result from the store means no RPG data applies, and nothing is sent.
                if (data == null) return;

                String profileId = data.profileId();
                float esMax = (float) EnergyShieldService.getMax(living);
                // The current shield is read only when the maximum is positive; otherwise 0 is
                // sent.
                float es = esMax > 0 ? (float) EnergyShieldService.getCurrent(living) : 0.0f;

                ServerPlayNetworking.send(requester, new EntityRpgSyncPayload(
                        living.method_5628(),
                        Math.max(1, data.level()),
                        data.rarity(),
                        profileId,
                        es,
                        ""
                ));
            });
        });
    }
}
