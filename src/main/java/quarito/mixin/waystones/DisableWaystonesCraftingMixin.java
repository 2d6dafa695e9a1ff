/*
 * Empties any crafting result whose item id has the namespace "waystones" by rewriting argument
 * index 1, which method_17399 passes to class_1731.method_5447. That call then receives
 * class_1799.field_8037, and every other stack passes through as it was.
 */
package quarito.mixin.waystones;

import net.minecraft.class_1714;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(class_1714.class)
public abstract class DisableWaystonesCraftingMixin {
    @ModifyArg(
            method = "method_17399",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1731;method_5447(ILnet/minecraft/class_1799;)V"),
            index = 1
    )
    private static class_1799 quarito$removeWaystonesCraftResult(class_1799 stack) {
        // Empty stacks return early, before the registry lookup on their item.
        if (stack.method_7960()) {
            return stack;
        }

        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        if (!"waystones".equals(id.method_12836())) {
            return stack;
        }

        return class_1799.field_8037;
    }
}
