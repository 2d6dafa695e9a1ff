/*
 * Decides whether a block may be broken: always outside safe zones, and inside one only for a
 * class_3222 breaker passing method_5687(2) and method_7337; null and other breakers are refused.
 */
package quarito.world;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

public final class SafeZoneBlockProtectionGuard {

    private SafeZoneBlockProtectionGuard() {
    }

    public static boolean canBreakBlock(class_1937 world, class_2338 pos, @Nullable class_1297 breaker) {
        if (!RpgLobbyService.isInsideSafeZone(world, pos)) {
            return true;
        }

        if (breaker instanceof class_3222 player) {
            return player.method_5687(2) && player.method_7337();
        }

        return false;
    }
}
