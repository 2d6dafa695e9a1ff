/* Stand-in for Ice and Fire (not the real mod): the amphithere, a flying serpent tamed by riding it; until tamed it bites its rider. Written from the mod's callers. */
package com.iafenvoy.iceandfire.entity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1321;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

public class AmphithereEntity extends class_1321 {
    public static final int BITE_INTERVAL = 40;
    public static final float BITE_DAMAGE = 1.0F;
    /** Ticks a player must stay on an untamed amphithere before it takes them as its owner. */
    public static final int TAME_RIDE_TICKS = 200;

    private int riddenTicks;

    public AmphithereEntity(class_1299<? extends AmphithereEntity> type, class_1937 world) {
        super(type, world);
    }

    /** An empty hand mounts it. */
    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (!method_5782() && player.method_5998(hand).method_7960()) {
            player.method_5804(this);
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    @Override
    public void method_5865(class_1297 passenger, class_1297.class_4738 positionUpdater) {
        positionUpdater.accept(passenger, method_23317(), method_23318() + method_17682() * 0.75, method_23321());
        if (!method_37908().field_9236 && !method_6181() && field_6012 % BITE_INTERVAL == 0) {
            passenger.method_5643(method_48923().method_48812(this), BITE_DAMAGE);
        }
        if (!method_37908().field_9236 && !method_6181() && passenger instanceof class_1657 rider && ++riddenTicks >= TAME_RIDE_TICKS) {
            riddenTicks = 0;
            method_6170(rider);
        }
    }
}
