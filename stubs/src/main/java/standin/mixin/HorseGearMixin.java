/* Stand-in for Icy Better Horses (not the real mod): every horse's gear container, saved with the horse as "BhGear". */
package standin.mixin;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1496;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import standin.mods.IcyBetterHorses;

@Mixin(class_1496.class)
abstract class HorseGearMixin implements IcyBetterHorses.GearHolder {
    @Unique
    private final class_1277 standin$gear = new class_1277(4);

    @Override
    public class_1263 bh_getGearContainer() {
        return standin$gear;
    }

    @Inject(method = "method_5652", at = @At("TAIL"))
    private void standin$writeGear(class_2487 nbt, CallbackInfo ci) {
        nbt.method_10566("BhGear", class_1262.method_5426(new class_2487(), standin$gear.method_54454(), ((class_1496) (Object) this).method_56673()));
    }

    @Inject(method = "method_5749", at = @At("TAIL"))
    private void standin$readGear(class_2487 nbt, CallbackInfo ci) {
        class_1262.method_5429(nbt.method_10562("BhGear"), standin$gear.method_54454(), ((class_1496) (Object) this).method_56673());
    }
}
