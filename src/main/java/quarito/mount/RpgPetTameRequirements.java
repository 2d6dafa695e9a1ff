/*
 * Gates pet registration on player level: requiredLevelFor maps the entity's type to a minimum
 * level, and canRegister compares it with the player's level from LevelService and reports the
 * requirement to the player when it falls short.
 */
package quarito.mount;

import com.iafenvoy.iceandfire.entity.AmphithereEntity;
import com.iafenvoy.iceandfire.entity.DragonBaseEntity;
import com.iafenvoy.iceandfire.entity.HippogryphEntity;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import quarito.leveling.LevelService;

public final class RpgPetTameRequirements {
    private RpgPetTameRequirements() {
    }

    /**
     * A null player or entity fails, and a requirement of 0 passes at any level. E.g. a hippogryph
     * needs 50: at level 49 the player gets the level message and the result is false; at level 50
     * it passes.
     */
    public static boolean canRegister(class_3222 player, class_1297 entity) {
        if (player == null || entity == null) {
            return false;
        }
        int playerLevel = LevelService.get(player).level;
        int required = requiredLevelFor(entity);
        if (required <= 0) {
            return true;
        }
        if (playerLevel >= required) {
            return true;
        }
        player.method_7353(class_2561.method_43470("You need level " + required + " to tame this pet.")
                .method_27692(class_124.field_1061), true);
        return false;
    }

    /**
     * Checks run top to bottom and the first matching type wins; any other entity gets 0, meaning
     * no gate.
     */
    public static int requiredLevelFor(class_1297 entity) {
        if (entity instanceof AmphithereEntity) {
            return 30;
        }
        if (entity instanceof HippogryphEntity) {
            return 50;
        }
        if (entity instanceof DragonBaseEntity) {
            return 75;
        }
        return 0;
    }
}
