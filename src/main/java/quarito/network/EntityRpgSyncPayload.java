/*
 * Defines the server-to-client packet quarito:entity_rpg_sync that carries one entity's RPG
 * summary, which EntityRpgServer sends in reply to a request.
 */
package quarito.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record EntityRpgSyncPayload(int entityId, int level, byte rarity, String profileId, float es, String ownerName) implements class_8710 {
    private static final class_2960 RAW_ID = class_2960.method_60655("quarito", "entity_rpg_sync");
    public static final class_8710.class_9154<EntityRpgSyncPayload> ID = new class_8710.class_9154<>(RAW_ID);

    /**
     * The six codec pairs are written and read in this order and passed to the constructor in the
     * same order, so adding or reordering a record component needs the matching change here.
     */
    public static final class_9139<class_9129, EntityRpgSyncPayload> CODEC = class_9139.method_58025(
            class_9135.field_48550, EntityRpgSyncPayload::entityId,
            class_9135.field_48550, EntityRpgSyncPayload::level,
            class_9135.field_48548, EntityRpgSyncPayload::rarity,
            class_9135.field_48554, EntityRpgSyncPayload::profileId,
            class_9135.field_48552, EntityRpgSyncPayload::es,
            class_9135.field_48554, EntityRpgSyncPayload::ownerName,
            EntityRpgSyncPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
