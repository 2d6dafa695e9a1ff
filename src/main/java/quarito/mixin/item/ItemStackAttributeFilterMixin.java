/*
 * For stacks that RpgItemHelper marks as RPG items, the mixin takes over the per-slot modifier
 * walk and cancels the original body afterwards. The consumer then receives only the modifiers
 * that RpgItemVanillaAttributeCleaner.isAllowedForStack accepts, taken from both the stored
 * entries and the class_1890 source. Stacks that are not RPG items return early and run the
 * original method unchanged.
 */
package quarito.mixin.item;

import java.util.function.BiConsumer;

import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_6880;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.items.RpgItemHelper;
import quarito.util.RpgItemVanillaAttributeCleaner;

@Mixin(class_1799.class)
public abstract class ItemStackAttributeFilterMixin {

    @Inject(
            method = "method_57354(Lnet/minecraft/class_1304;Ljava/util/function/BiConsumer;)V",
            at = @At("HEAD"),
            cancellable = true
    )
    private void quarito$filterAppliedAttributes(
            class_1304 slot,
            BiConsumer<class_6880<class_1320>, class_1322> consumer,
            CallbackInfo ci
    ) {
        class_1799 stack = (class_1799) (Object) this;

        // Returning without cancelling lets the original method run in full for ordinary stacks.
        if (!RpgItemHelper.isRpgItem(stack)) return;

        class_9285 modifiers = stack.method_57825(
                class_9334.field_49636,
                class_9285.field_49326
        );

        for (class_9285.class_9287 entry : modifiers.comp_2393()) {
            // Entries whose slot test fails for the requested slot are skipped before the filter
            // is asked.
            if (!entry.comp_2397().method_57286(slot)) continue;
            if (!RpgItemVanillaAttributeCleaner.isAllowedForStack(stack, entry.comp_2395(), entry.comp_2396())) continue;

            consumer.accept(entry.comp_2395(), entry.comp_2396());
        }

        // This second source of modifiers goes through the same filter, so stored entries and
        // these pass one rule.
        class_1890.method_60140(stack, slot, (attribute, modifier) -> {
            if (!RpgItemVanillaAttributeCleaner.isAllowedForStack(stack, attribute, modifier)) return;

            consumer.accept(attribute, modifier);
        });

        // Cancelling stops the original body from passing the unfiltered modifiers to the consumer
        // a second time.
        ci.cancel();
    }
}
