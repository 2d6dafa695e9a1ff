/*
 * Adds FarmPunishService data to class_3222 NBT through the same compound in both directions.
 * After method_5652 fills the compound, saveToNbt adds to it, and after method_5749 reads it,
 * loadFromNbt restores from it. Both hooks run at TAIL, after the base method has finished.
 */
package quarito.mixin;

import net.minecraft.class_2487;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.anticheat.FarmPunishService;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityFarmPunishMixin {
    @Inject(method = "method_5652", at = @At("TAIL"))
    private void quarito$saveFarmPunish(class_2487 nbt, CallbackInfo ci) {
        FarmPunishService.saveToNbt((class_3222) (Object) this, nbt);
    }

    @Inject(method = "method_5749", at = @At("TAIL"))
    private void quarito$loadFarmPunish(class_2487 nbt, CallbackInfo ci) {
        FarmPunishService.loadFromNbt((class_3222) (Object) this, nbt);
    }
}
