/*
 * Brackets each class_1799.method_7950 call with a tooltip context. At the head, the stack is
 * stored in RpgTooltipStackContext only if it is non-empty, an RPG item and RPG armor. At every
 * return, the context is cleared whatever the item was, so a stored stack stays available only
 * while that one tooltip is being built.
 */
package quarito.mixin.client;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.client.RpgTooltipStackContext;
import quarito.items.RpgItemHelper;
import quarito.util.RpgItemTypeHelper;

/**
 * Ao entrar no método de tooltip de uma armadura RPG, armazenamos o stack atual via
 * {@link RpgTooltipStackContext}. No retorno, limpamos o contexto.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_1799.class)
public abstract class ItemStackTooltipContextMixin {

    @Inject(method = "method_7950", at = @At("HEAD"))
    private void quarito$setTooltipStackContext(
        class_1792.class_9635 context, class_1657 player, class_1836 type,
        CallbackInfoReturnable<List<class_2561>> cir
    ) {
        class_1799 stack = (class_1799) (Object) this;
        // The emptiness check runs first so the RPG helpers are called only for non-empty stacks.
        // Stacks that fail any check leave the context as it was.
        if (!stack.method_7960() && RpgItemHelper.isRpgItem(stack)
            && RpgItemTypeHelper.isRpgArmor(stack)) {
            RpgTooltipStackContext.set(stack);
        }
    }

    @Inject(method = "method_7950", at = @At("RETURN"))
    private void quarito$clearTooltipStackContext(
        class_1792.class_9635 context, class_1657 player, class_1836 type,
        CallbackInfoReturnable<List<class_2561>> cir
    ) {
        // Clears unconditionally, even for stacks that never set the context.
        RpgTooltipStackContext.clear();
    }
}
