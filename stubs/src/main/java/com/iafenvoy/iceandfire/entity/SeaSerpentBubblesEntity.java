/* Stand-in for Ice and Fire (not the real mod): a sea serpent's bubble shot, which hurts what it hits. Written from the mod's callers. */
package com.iafenvoy.iceandfire.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_3855;
import net.minecraft.class_3966;

public class SeaSerpentBubblesEntity extends class_3855 {
    public static final float DAMAGE = 4.0F;

    public SeaSerpentBubblesEntity(class_1299<? extends SeaSerpentBubblesEntity> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_7488(class_239 hitResult) {
        if (method_37908().field_9236) {
            return;
        }
        class_1297 owner = method_24921();
        if (hitResult instanceof class_3966 entityHit && entityHit.method_17782() != owner) {
            class_1282 source = owner instanceof class_1309 living ? method_48923().method_48812(living) : method_48923().method_48831();
            entityHit.method_17782().method_5643(source, DAMAGE);
        }
        method_31472();
    }
}
