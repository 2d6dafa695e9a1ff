/*
 * Sorts an entity into an RpgPetSlot with instanceof checks in a fixed order: class_1498 and
 * HippocampusEntity are MOUNT, class_1493 and CockatriceEntity COMPANION, and AmphithereEntity,
 * HippogryphEntity and DragonBaseEntity HYBRID; the first matching check wins.
 */
package quarito.mount;

import com.iafenvoy.iceandfire.entity.AmphithereEntity;
import com.iafenvoy.iceandfire.entity.CockatriceEntity;
import com.iafenvoy.iceandfire.entity.DragonBaseEntity;
import com.iafenvoy.iceandfire.entity.HippocampusEntity;
import com.iafenvoy.iceandfire.entity.HippogryphEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1493;
import net.minecraft.class_1498;

public final class RpgPetClassifier {

    private RpgPetClassifier() {
    }

    public static RpgPetSlot getSlot(class_1297 entity) {
        if (entity == null) {
            return null;
        }

        if (entity instanceof class_1498) {
            return RpgPetSlot.MOUNT;
        }

        if (entity instanceof HippocampusEntity) {
            return RpgPetSlot.MOUNT;
        }

        if (entity instanceof class_1493) {
            return RpgPetSlot.COMPANION;
        }

        if (entity instanceof CockatriceEntity) {
            return RpgPetSlot.COMPANION;
        }

        if (entity instanceof AmphithereEntity) {
            return RpgPetSlot.HYBRID;
        }

        if (entity instanceof HippogryphEntity) {
            return RpgPetSlot.HYBRID;
        }

        if (entity instanceof DragonBaseEntity) {
            return RpgPetSlot.HYBRID;
        }

        // Null input and every unlisted type both come back as null, so callers cannot tell them
        // apart and must handle null.
        return null;
    }
}
