/*
 * Ships four crit figures (melee chance and damage, spell chance and damage) as offsets from 100,
 * produced by CritStatsSyncServer.
 */
package quarito.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** % crits vanilla normalizado para 0 = sem bônus (100% no atributo). */
public record CritStatsSyncPayload(double critChance, double critDamage, double spellCritChance, double spellCritDamage) implements class_8710 {
    public static final class_8710.class_9154<CritStatsSyncPayload> ID = new class_8710.class_9154(class_2960.method_60655("quarito", "crit_stats_sync"));
    /**
     * Four doubles in declaration order, each through field_48553; e.g. an attribute at 125
     * arrives as 25.0.
     */
    public static final class_9139<class_9129, CritStatsSyncPayload> CODEC = class_9139.method_56905(class_9135.field_48553, CritStatsSyncPayload::critChance, class_9135.field_48553, CritStatsSyncPayload::critDamage, class_9135.field_48553, CritStatsSyncPayload::spellCritChance, class_9135.field_48553, CritStatsSyncPayload::spellCritDamage, CritStatsSyncPayload::new);

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
