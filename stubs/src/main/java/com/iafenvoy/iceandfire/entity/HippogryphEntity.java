/* Stand-in for Ice and Fire (not the real mod): the hippogryph, a tameable flying mount. Written from the mod's callers. */
package com.iafenvoy.iceandfire.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1321;
import net.minecraft.class_1937;

public class HippogryphEntity extends class_1321 {
    public HippogryphEntity(class_1299<? extends HippogryphEntity> type, class_1937 world) {
        super(type, world);
    }
}
