/*
 * Builds a damage source from a damage-type registry key by looking it up in the world's
 * registries, with no attacker or direct entity attached.
 */
package quarito.combat;

import net.minecraft.class_1282;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public final class DamageSourceFactory {
    private DamageSourceFactory() {}

    public static class_1282 of(class_3218 world, class_5321<class_8110> key) {
        class_6880<class_8110> entry = world.method_30349().method_30530(class_7924.field_42534).method_40290(key);
        return new class_1282(entry, null, null);
    }
}
