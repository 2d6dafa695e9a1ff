/* Stand-in for Ice and Fire (not the real mod): the cockatrice, a tameable companion. Written from the mod's callers. */
package com.iafenvoy.iceandfire.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1321;
import net.minecraft.class_1937;

public class CockatriceEntity extends class_1321 {
    public CockatriceEntity(class_1299<? extends CockatriceEntity> type, class_1937 world) {
        super(type, world);
    }
}
