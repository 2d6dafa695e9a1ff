/*
 * Client-to-server request naming one entity by its int id, sent by EntityRpgClient.request.
 */
package quarito.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record EntityRpgRequestPayload(int entityId) implements class_8710 {
    private static final class_2960 RAW_ID = class_2960.method_60655("quarito", "entity_rpg_req");
    public static final class_8710.class_9154<EntityRpgRequestPayload> ID = new class_8710.class_9154(RAW_ID);
    /**
     * The payload is only entityId through field_48550; RAW_ID is private and used here only to
     * build ID.
     */
    public static final class_9139<class_9129, EntityRpgRequestPayload> CODEC = class_9139.method_56434(class_9135.field_48550, EntityRpgRequestPayload::entityId, EntityRpgRequestPayload::new);

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
