package quarito.compat;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1291;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import quarito.registry.QuariToItemTags;

/**
 * Berserker rage for the right weapons only, and its value shown on the client. Every server tick,
 * a player whose main hand is not in the item tag quarito:berserker_rage_w loses the Berserker RPG
 * Rage effect, and the player's Rage attribute is copied into the tracked rage mirror that the
 * hub sheet reads (QuariToRageMirrorAccess).
 */
public final class QuariToRageBlockerEvents {
    private QuariToRageBlockerEvents() {}

    private static final class_2960 RAGE_EFFECT_ID = class_2960.method_60655("berserker_rpg", "rage");
    private static final class_2960 RAGE_ATTRIBUTE_ID = class_2960.method_60655("more_rpg_classes", "rage_modifier");

    /**
     * The Rage attribute is 100-based: 100 means no bonus. A player without it mirrors this value.
     */
    private static final double NO_RAGE = 100.0;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Looked up per tick, so the hooks stay idle while the other mods are absent.
            class_6880<class_1291> rageEffect = class_7923.field_41174.method_55841(RAGE_EFFECT_ID).orElse(null);
            class_6880<class_1320> rageAttribute = class_7923.field_41190.method_55841(RAGE_ATTRIBUTE_ID).orElse(null);

            for (class_3222 player : server.method_3760().method_14571()) {
                if (rageEffect != null) {
                    blockRageWithoutRageWeapon(player, rageEffect);
                }
                mirrorRage(player, rageAttribute);
            }
        });
    }

    private static void blockRageWithoutRageWeapon(class_3222 player, class_6880<class_1291> rageEffect) {
        if (!player.method_6059(rageEffect)) return;

        class_1799 mainHand = player.method_6047();
        if (!mainHand.method_7960() && mainHand.method_31573(QuariToItemTags.BERSERKER_RAGE_WEAPONS)) return;

        player.method_6016(rageEffect);
    }

    /**
     * Written only when the value changed, so the tracked data is not marked dirty every tick.
     */
    private static void mirrorRage(class_3222 player, class_6880<class_1320> rageAttribute) {
        if (!(player instanceof QuariToRageMirrorAccess access)) return;

        double value = NO_RAGE;
        if (rageAttribute != null) {
            class_1324 inst = player.method_5996(rageAttribute);
            if (inst != null) value = inst.method_6194();
        }

        // The mirror stores a float, so the two are compared at float precision.
        if ((float) access.quarito$getRageMirror() == (float) value) return;
        access.quarito$setRageMirror(value);
    }
}
