/* Stand-in for Ice and Fire (not the real mod): the death worm, a tameable desert worm its owner can ride. Written from the mod's callers. */
package com.iafenvoy.iceandfire.entity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1321;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

public class DeathWormEntity extends class_1321 {
    public DeathWormEntity(class_1299<? extends DeathWormEntity> type, class_1937 world) {
        super(type, world);
    }

    /** Its owner mounts it; anyone else gets nothing. */
    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (method_6181() && player.method_5667().equals(method_6139()) && !method_5782()) {
            if (!method_37908().field_9236) {
                player.method_5873(this, false);
            }
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }
}
