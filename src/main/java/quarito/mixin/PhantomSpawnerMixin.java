/*
 * Gates class_2910.method_6445 at its head. In any world whose method_27983 is not
 * class_1937.field_25179, it returns 0 at once. In that world it returns 0 unless
 * NightXpScheduleService.isBonusNightActive reports true, and only then does the original method
 * run. A null world falls through to the original method.
 */
package quarito.mixin;

import net.minecraft.class_1937;
import net.minecraft.class_2910;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.leveling.NightXpScheduleService;

@Mixin(class_2910.class)
public abstract class PhantomSpawnerMixin {

    @Inject(method = "method_6445", at = @At("HEAD"), cancellable = true)
    private void quarito$onlySpawnPhantomsOnBonusNight(class_3218 world, boolean spawnMonsters, boolean spawnAnimals, CallbackInfoReturnable<Integer> cir) {
        if (world == null) {
            return;
        }

        if (world.method_27983() != class_1937.field_25179) {
            cir.setReturnValue(0);
            return;
        }

        if (!NightXpScheduleService.isBonusNightActive(world)) {
            cir.setReturnValue(0);
        }
    }
}
