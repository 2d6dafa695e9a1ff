/* Stand-in for Ice and Fire (not the real mod): a dragon's charge, a fireball-like shot that hurts what it hits and blasts the area around the impact. Written from the mod's callers. */
package com.iafenvoy.iceandfire.entity;

import com.iafenvoy.iceandfire.entity.util.dragon.IafDragonDestructionManager;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_3855;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

/**
 * Server-side only: deals IMPACT_DAMAGE to a struck entity other than its owner, blasts the hit
 * spot's area only when the owner is a dragon, then removes itself.
 */
public class DragonChargeEntity extends class_3855 {
    public static final float IMPACT_DAMAGE = 5.0F;

    public DragonChargeEntity(class_1299<? extends DragonChargeEntity> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_7488(class_239 hitResult) {
        float damage = IMPACT_DAMAGE;
        class_1937 world = method_37908();
        if (world.field_9236) {
            return;
        }
        class_1297 owner = method_24921();
        class_2338 center = null;
        if (hitResult instanceof class_3966 entityHit) {
            class_1297 target = entityHit.method_17782();
            if (target != owner) {
                class_1282 source = owner instanceof class_1309 living ? method_48923().method_48812(living) : method_48923().method_48831();
                target.method_5643(source, damage);
            }
            center = target.method_24515();
        } else if (hitResult instanceof class_3965 blockHit) {
            center = blockHit.method_17777();
        }
        if (center != null && owner instanceof DragonBaseEntity dragon) {
            IafDragonDestructionManager.destroyAreaCharge(world, center, dragon);
        }
        method_31472();
    }
}
