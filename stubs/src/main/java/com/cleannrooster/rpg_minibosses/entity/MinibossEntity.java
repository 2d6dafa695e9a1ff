/* Stand-in for RPG Minibosses (not the real mod): a miniboss, targeting the nearest player. The first time it is killed it goes down instead of dying and gets up with half its health; the second time it dies. Written from the mod's callers. */
package com.cleannrooster.rpg_minibosses.entity;

import net.minecraft.StandinTargetPlayerGoal;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1937;

public class MinibossEntity extends class_1314 {
    private boolean downed;

    public MinibossEntity(class_1299<? extends MinibossEntity> type, class_1937 world) {
        super(type, world);
        standinTargetSelector.method_6277(2, new StandinTargetPlayerGoal(this));
    }

    public boolean isDowned() {
        return downed;
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        if (!downed) {
            downed = true;
            method_6033(method_6063() * 0.5F);
            return;
        }
        super.method_6078(damageSource);
    }
}
