/*
 * Keeps stacks that carry RPG item data from breaking. A HEAD injection on class_1799.method_7956
 * looks at the damage about to be applied. When that damage would reach the last point before
 * breaking, it clamps the damage there and cancels the original call, so that call's own damage
 * and break handling never run. Stacks without RPG data, or for which method_7963 is false, go
 * through unchanged.
 */
package quarito.mixin;

import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.items.nbt.ItemRpgNbt;

@Mixin(class_1799.class)
public abstract class RpgItemPreventBreakMixin {
    @SuppressWarnings("resource")
    @Inject(method = "method_7956(ILnet/minecraft/class_3218;Lnet/minecraft/class_3222;Ljava/util/function/Consumer;)V", at = @At("HEAD"), cancellable = true)
    private void quarito$preventBreak(int amount, class_3218 world, class_3222 player, Consumer<class_1792> breakCallback, CallbackInfo ci) {
        class_1799 stack = (class_1799) (Object) this;

        // Only apply to RPG items.
        if (ItemRpgNbt.read(stack).isEmpty()) {
            return;
        }

        // Items that cannot take damage are left alone; others stop one point before breaking.
        if (!stack.method_7963()) {
            return;
        }

        // This is one below method_7936, so with method_7936 = 100 the damage never passes 99.
        int brokenDamage = stack.method_7936() - 1;
        if (stack.method_7919() >= brokenDamage) {
            ci.cancel();
            return;
        }

        // Example: method_7936 = 100, current damage 95 and amount 10 give nextDamage 105, which
        // is at least 98+1, so the damage is set to 99 and the call is cancelled.
        int nextDamage = stack.method_7919() + amount;
        if (nextDamage >= brokenDamage) {
            stack.method_7974(brokenDamage);
            ci.cancel();
        }
    }
}
