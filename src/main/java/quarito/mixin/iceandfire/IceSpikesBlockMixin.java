/*
 * Replaces the damage that ice spike blocks deal on contact with an amount based on the zone level
 * of the entity that touches them. The redirect wraps the method_5643 call inside method_9591 and
 * computes a new amount before making the same call. The incoming amount passes through unchanged
 * when the target is not a living entity or the world is not a server world.
 */
package quarito.mixin.iceandfire;

import com.iafenvoy.iceandfire.item.block.IceSpikesBlock;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import quarito.mob.MobLevelFormulas;

@Mixin(IceSpikesBlock.class)
public abstract class IceSpikesBlockMixin {
    /**
     * A zone level of 1 takes exactly this base, and each level above it adds DAMAGE_PER_LEVEL.
     */
    private static final float BASE_DAMAGE = 1.0F;
    private static final float DAMAGE_PER_LEVEL = 0.7F;

    // Ice spikes damage entities that step on them. Replace the damage call
    // itself and scale by the zone level of the entity receiving contact damage.
    @Redirect(
            method = "method_9591",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1297;method_5643(Lnet/minecraft/class_1282;F)Z"
            ),
            require = 0
    )
    private boolean quarito$scaleIceSpikesDamage(class_1297 damagedEntity, class_1282 source, float original, class_1937 world, class_2338 pos, class_2680 state, class_1297 entityIn) {
        float damage = original;
        // Both checks must hold, since the zone level lookup needs a server world and a living
        // entity.
        if (damagedEntity instanceof class_1309 living && world instanceof class_3218 serverWorld) {
            int level = MobLevelFormulas.zoneLevelFor(serverWorld, living);
            // For level 5: 1.0 + (5 - 1) * 0.7 = 3.8 damage, whatever amount the block originally
            // passed.
            damage = BASE_DAMAGE + (level - 1) * DAMAGE_PER_LEVEL;
        }
        return damagedEntity.method_5643(source, damage);
    }
}
