/* Stand-in for BetterNether (not the real mod): the hydrogen jellyfish, which stings players who touch it and explodes when it dies. Written from the mod's callers. */
package org.betterx.betternether.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

public class EntityHydrogenJellyfish extends class_1314 {
    public static final float TOUCH_DAMAGE = 1.0F;
    public static final float EXPLOSION_POWER = 3.0F;

    public EntityHydrogenJellyfish(class_1299<? extends EntityHydrogenJellyfish> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_5694(class_1657 player) {
        if (!method_37908().field_9236) {
            player.method_5643(method_48923().method_48812(this), TOUCH_DAMAGE);
        }
    }

    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        class_1937 world = method_37908();
        if (!world.field_9236) {
            world.method_8437(this, method_23317(), method_23318(), method_23321(), EXPLOSION_POWER,
                    class_1937.class_7867.MOB);
        }
    }
}
