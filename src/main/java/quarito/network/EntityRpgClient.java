/*
 * Client side of per-entity RPG data. request sends an entity id in an EntityRpgRequestPayload,
 * and the registered receiver stores each EntityRpgSyncPayload's level, rarity, profileId and es
 * in ClientEntityRpgCache under its entity id.
 */
package quarito.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import quarito.state.ClientEntityRpgCache;

@Environment(EnvType.CLIENT)
public final class EntityRpgClient {
    private EntityRpgClient() {}

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(EntityRpgSyncPayload.ID, (payload, ctx) -> {
            // Cache writes run through client().execute, on the client thread.
            ctx.client().execute(() -> ClientEntityRpgCache.put(payload.entityId(), payload.level(), payload.rarity(),
                    payload.profileId(), payload.es()));
        });
    }

    public static void request(int entityId) {
        ClientPlayNetworking.send(new EntityRpgRequestPayload(entityId));
    }
}
