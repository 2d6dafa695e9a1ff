/* Stand-in for Ice and Fire (not the real mod): what a dragon's breath and charge do where they land: hurt living things near the spot and change the blocks hit (an ice dragon leaves ice spikes). Written from the mod's callers. */
package com.iafenvoy.iceandfire.entity.util.dragon;

import com.iafenvoy.iceandfire.entity.DragonBaseEntity;
import com.iafenvoy.iceandfire.registry.IafBlocks;
import com.iafenvoy.iceandfire.registry.IafDragonTypes;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2680;

public final class IafDragonDestructionManager {
    private IafDragonDestructionManager() {
    }

    /** Breath: damage grows with the dragon's stage, radius 2. */
    public static void destroyAreaBreath(class_1937 world, class_2338 center, DragonBaseEntity dragon) {
        float stageDamage = dragon.getDragonStage() * 2.0F;
        damageArea(world, center, dragon, 2, stageDamage);
    }

    /** Charge: a bigger blast than the breath, radius 3. */
    public static void destroyAreaCharge(class_1937 world, class_2338 center, DragonBaseEntity dragon) {
        float stageDamage = dragon.getDragonStage() * 3.0F;
        damageArea(world, center, dragon, 3, stageDamage);
    }

    /** The breath reaches one block: an ice dragon freezes spikes onto it if the space above is free. */
    public static void attackBlock(class_1937 world, DragonBaseEntity dragon, class_2338 position, class_2680 state) {
        if (state.method_26215() || dragon.dragonType != IafDragonTypes.ICE) {
            return;
        }
        class_2338 above = position.method_10084();
        if (world.method_8320(above).method_26215()) {
            world.method_8501(above, IafBlocks.DRAGON_ICE_SPIKES.get().method_9564());
        }
    }

    @SuppressWarnings("unchecked")
    private static void damageArea(class_1937 world, class_2338 center, DragonBaseEntity dragon, int radius, float damage) {
        if (world.field_9236) {
            return;
        }
        class_1282 source = dragon.method_48923().method_48812(dragon);
        List<class_1309> targets = world.method_8390(class_1309.class, new class_238(center).method_1014(radius),
                entity -> entity != dragon && !dragon.method_5779((class_1309) entity));
        for (class_1309 target : targets) {
            target.method_5643(source, damage);
        }
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    class_2338 pos = new class_2338(center.method_10263() + dx, center.method_10264() + dy, center.method_10260() + dz);
                    attackBlock(world, dragon, pos, world.method_8320(pos));
                }
            }
        }
    }
}
