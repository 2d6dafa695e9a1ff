/*
 * Reads four crit attributes from the player, shifts each down by 100 and sends them together in
 * one CritStatsSyncPayload.
 */
package quarito.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1320;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public final class CritStatsSyncServer {
    private CritStatsSyncServer() {
    }

    public static void send(class_3222 player) {
        double critChance = read100Based(player, class_2960.method_60655("critical_strike", "chance"));
        double critDamage = read100Based(player, class_2960.method_60655("critical_strike", "damage"));
        double spellCritChance = read100Based(player, class_2960.method_60655("spell_power", "critical_chance"));
        double spellCritDamage = read100Based(player, class_2960.method_60655("spell_power", "critical_damage"));
        ServerPlayNetworking.send(player, new CritStatsSyncPayload(critChance, critDamage, spellCritChance, spellCritDamage));
    }

    /**
     * Looks the attribute id up in class_7923.field_41190; an unregistered id yields 0.0, the same
     * as no bonus. Otherwise the player's value minus 100 is returned: 150 becomes 50.0, and 100
     * becomes 0.0.
     */
    private static double read100Based(class_3222 player, class_2960 id) {
        class_6880<class_1320> entry = class_7923.field_41190.method_55841(id).orElse(null);
        if (entry == null) {
            return 0.0;
        }
        return player.method_45325(entry) - 100.0;
    }
}
