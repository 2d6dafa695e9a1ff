/* Stand-in for Ice and Fire (not the real mod): dragon ice spikes, which hurt whatever steps on them. Written from the mod's callers. */
package com.iafenvoy.iceandfire.item.block;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class IceSpikesBlock extends class_2248 {
    public static final float STEP_DAMAGE = 1.0F;

    public IceSpikesBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        if (!world.field_9236 && entity.method_5805()) {
            entity.method_5643(world.method_48963().method_48830(), STEP_DAMAGE);
        }
    }
}
