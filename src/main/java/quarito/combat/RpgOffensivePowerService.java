package quarito.combat;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * Reads how hard an entity hits, whichever way it fights: melee attack damage, ranged damage or
 * the spell power of one school. Mob profiles raise only the stat of their role, so the best of
 * these is the one that stands for the entity's offence.
 */
public final class RpgOffensivePowerService {
    private RpgOffensivePowerService() {}

    /**
     * Ranged damage and the elemental spell schools. spell_power:generic is left out because it is
     * a 100-based multiplier, not a damage value, and so are healing and the utility stats.
     */
    private static final List<class_2960> OPTIONAL_DAMAGE_ATTRIBUTES = List.of(
            class_2960.method_60655("ranged_weapon", "damage"),
            class_2960.method_60655("spell_power", "arcane"),
            class_2960.method_60655("spell_power", "fire"),
            class_2960.method_60655("spell_power", "frost"),
            class_2960.method_60655("spell_power", "earth"),
            class_2960.method_60655("spell_power", "water"),
            class_2960.method_60655("spell_power", "air")
    );

    /**
     * The highest of the owner's damage values, or 0 when it has none. Attributes the entity does
     * not carry, or that no loaded mod registers, count as 0 rather than failing.
     */
    public static double readBestDamage(class_1309 owner) {
        if (owner == null) return 0.0;

        double best = readValue(owner, class_5134.field_23721);
        for (class_2960 id : OPTIONAL_DAMAGE_ATTRIBUTES) {
            class_6880.class_6883<class_1320> entry = class_7923.field_41190.method_55841(id).orElse(null);
            if (entry == null) continue;
            best = Math.max(best, readValue(owner, entry));
        }
        // A NaN from a broken modifier would pass every comparison in the mixin, so it reads as 0.
        return Double.isNaN(best) ? 0.0 : Math.max(0.0, best);
    }

    private static double readValue(class_1309 entity, class_6880<class_1320> entry) {
        class_1324 inst = entity.method_5996(entry);
        return inst == null ? 0.0 : inst.method_6194();
    }
}
