/* Stand-in for the other mods (not the real mods): each of them gives every player its attributes (spell
   power schools, evasion, witcher signs, critical strike, ranged weapon), as their own mixins do, so a
   player's sheet can read each of them. */
package standin.mixin;

import net.minecraft.class_1320;
import net.minecraft.class_1657;
import net.minecraft.class_5132;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import standin.StandInRegistry;

@Mixin(class_1657.class)
abstract class PlayerModAttributesMixin {
    @Inject(method = "method_26956", at = @At("RETURN"))
    private static void standin$addModAttributes(CallbackInfoReturnable<class_5132.class_5133> cir) {
        for (class_6880<class_1320> attribute : StandInRegistry.ATTRIBUTES) cir.getReturnValue().method_26867(attribute);
    }
}
