/* Stand-in for Ice and Fire (not the real mod): a ghost sword, a persistent projectile that flies for a while and then vanishes. Written from the mod's callers. */
package com.iafenvoy.iceandfire.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1665;
import net.minecraft.class_1937;

public class GhostSwordEntity extends class_1665 {
    public static final int MAX_AGE = 60;

    public GhostSwordEntity(class_1299<? extends GhostSwordEntity> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236 && field_6012 > MAX_AGE) {
            method_31472();
        }
    }
}
