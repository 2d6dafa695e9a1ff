/* Stand-in for RPG Minibosses (not the real mod): the Magus Prime miniboss, which casts a bolt at its target every few seconds, cycling fire, frost and arcane, each as strong as its power in that school. Written from the mod's callers. */
package com.cleannrooster.rpg_minibosses.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1937;
import net.spell_power.api.SpellSchool;
import net.spell_power.api.SpellSchools;

public class MagusPrimeEntity extends MinibossEntity {
    public static final int CAST_INTERVAL = 60;

    private int casts;

    public MagusPrimeEntity(class_1299<? extends MagusPrimeEntity> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_1309 target = method_5968();
        if (method_37908().field_9236 || target == null || field_6012 % CAST_INTERVAL != 0) {
            return;
        }
        SpellSchool[] cycle = {SpellSchools.FIRE, SpellSchools.FROST, SpellSchools.ARCANE};
        class_1324 power = method_5996(cycle[casts++ % cycle.length].attributeEntry);
        if (power != null && power.method_6194() > 0.0) {
            target.method_5643(method_48923().method_48812(this), (float) power.method_6194());
        }
    }
}
