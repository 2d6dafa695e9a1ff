/*
 * Redirects the entity hit call in MagicFireBlock's method_9548 and swaps its amount for
 * MagicFireHazardTracker.resolveDamage, using the block's level and position with factor 0.7f.
 * This reads the same tracker that the Sorcerer goal mixin fills through
 * MagicFireHazardTracker.remember.
 */
package quarito.mixin.illagerinvasion;

import fuzs.illagerinvasion.world.level.block.MagicFireBlock;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import quarito.compat.illagerinvasion.MagicFireHazardTracker;

@Mixin(MagicFireBlock.class)
public abstract class MagicFireBlockDamageMixin {

    @Redirect(
            method = "method_9548",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5643(Lnet/minecraft/class_1282;F)Z"),
            require = 1
    )
    private boolean quarito$scaleMagicFireDamage(
            class_1297 entity,
            class_1282 source,
            float original,
            class_2680 state,
            class_1937 level,
            class_2338 pos,
            class_1297 entityIn
    ) {
        float scaled = MagicFireHazardTracker.resolveDamage(level, pos, original, 0.7f);
        // The original call is made with the new amount, so the entity is still hit and the
        // boolean flows back into method_9548.
        return entity.method_5643(source, scaled);
    }
}
