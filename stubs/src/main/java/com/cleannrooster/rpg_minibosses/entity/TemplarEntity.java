/* Stand-in for RPG Minibosses (not the real mod): the Templar miniboss, which heals itself every few seconds by its healing power while hurt. Written from the mod's callers. */
package com.cleannrooster.rpg_minibosses.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1324;
import net.minecraft.class_1937;
import net.spell_power.api.SpellSchools;

public class TemplarEntity extends MinibossEntity {
    public static final int HEAL_INTERVAL = 100;

    public TemplarEntity(class_1299<? extends TemplarEntity> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908().field_9236 || field_6012 % HEAL_INTERVAL != 0 || method_6032() >= method_6063()) {
            return;
        }
        class_1324 healing = method_5996(SpellSchools.HEALING.attributeEntry);
        if (healing != null && healing.method_6194() > 0.0) {
            method_6025((float) healing.method_6194());
        }
    }
}
