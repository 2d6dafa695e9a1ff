/* Stand-in for Ice and Fire (not the real mod): the hippogryph, a tameable flying mount. Written from the mod's callers. */
package com.iafenvoy.iceandfire.entity;

import com.iafenvoy.iceandfire.registry.IafEntities;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1321;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

public class HippogryphEntity extends class_1321 {
    public HippogryphEntity(class_1299<? extends HippogryphEntity> type, class_1937 world) {
        super(type, world);
    }

    /** Fed minecraft:rabbit by a player, an untamed one is tamed to that player (IafEntities.tameByFeeding). */
    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        return IafEntities.tameByFeeding(this, player, hand, "rabbit");
    }
}
