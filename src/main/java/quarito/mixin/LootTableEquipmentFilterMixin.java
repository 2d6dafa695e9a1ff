/*
 * Wraps the consumer argument of class_52.method_320 at its head. Each generated stack is checked
 * by LootDropFilterService.shouldRemove and is left out of the output when that check returns
 * true.
 */
package quarito.mixin;

import java.util.function.Consumer;

import net.minecraft.class_1799;
import net.minecraft.class_52;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import quarito.loot.LootDropFilterService;

@Mixin(class_52.class)
public abstract class LootTableEquipmentFilterMixin {

    /**
     * argsOnly with ordinal 0 selects the first Consumer parameter, and the returned lambda
     * replaces it for the rest of the method body.
     */
    @ModifyVariable(
            method = "method_320(Lnet/minecraft/class_47;Ljava/util/function/Consumer;)V",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0
    )
    private Consumer<class_1799> quarito$filterLootTableEquipment(Consumer<class_1799> originalConsumer) {
        return stack -> {
            if (LootDropFilterService.shouldRemove(stack)) {
                return;
            }

            originalConsumer.accept(stack);
        };
    }
}
