/*
 * Replaces the class_52.method_51880 call inside class_1309.method_16077 with the same call, using
 * the same parameter set and seed but a wrapping consumer. Each stack produced first passes
 * through MaterialLevelApplyService.applyFromMob and is then handed to the consumer the original
 * code supplied.
 */
package quarito.mixin;

import java.util.function.Consumer;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_52;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import quarito.items.materials.MaterialLevelApplyService;

@Mixin(class_1309.class)
public abstract class LivingEntityLootMaterialLevelMixin {

    @Redirect(
            method = "method_16077",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_52;method_51880(Lnet/minecraft/class_8567;JLjava/util/function/Consumer;)V"
            )
    )
    private void quarito$levelMobLoot(
            class_52 lootTable,
            class_8567 lootContextParameterSet,
            long seed,
            Consumer<class_1799> originalConsumer,
            class_1282 damageSource,
            boolean causedByPlayer
    ) {
        class_1309 self = (class_1309) (Object) this;
        lootTable.method_51880(lootContextParameterSet, seed, stack -> {
            // The level is applied only when the entity's world is a class_3218. Otherwise the
            // stack is forwarded unchanged, and originalConsumer receives it in both cases.
            if (self.method_37908() instanceof class_3218 world) {
                MaterialLevelApplyService.applyFromMob(world, self, stack);
            }

            originalConsumer.accept(stack);
        });
    }
}
