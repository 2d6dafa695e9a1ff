/*
 * Applies a zone-based material level to each item stack a block drops in a server world. It
 * rewrites the stack argument at the start of both drop-spawning methods, one with a direction and
 * one without. The stack is passed to MaterialLevelApplyService.applyFromZone with the drop
 * position, and the same instance is returned for vanilla to spawn.
 */
package quarito.mixin;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import quarito.items.materials.MaterialLevelApplyService;

@Mixin(class_2248.class)
public abstract class BlockDropStackLevelMixin {
    /**
     * In a client world the stack passes through unchanged.
     */
    @ModifyVariable(method = "method_9577(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_1799;)V", at = @At("HEAD"), argsOnly = true)
    private static class_1799 quarito$levelBlockDrop(class_1799 stack, class_1937 world, class_2338 pos) {
        if (world instanceof class_3218 serverWorld) {
            MaterialLevelApplyService.applyFromZone(serverWorld, pos, stack);
        }
        return stack;
    }

    /**
     * Same levelling for the variant that also takes a direction; the direction itself is not
     * used.
     */
    @ModifyVariable(method = "method_36992(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;Lnet/minecraft/class_1799;)V", at = @At("HEAD"), argsOnly = true)
    private static class_1799 quarito$levelBlockDropWithDirection(class_1799 stack, class_1937 world, class_2338 pos, class_2350 direction) {
        if (world instanceof class_3218 serverWorld) {
            MaterialLevelApplyService.applyFromZone(serverWorld, pos, stack);
        }
        return stack;
    }
}
