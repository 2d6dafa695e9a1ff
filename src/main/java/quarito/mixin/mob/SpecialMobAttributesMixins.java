/*
 * Adds one more attribute entry to the builders returned by static methods of eight target
 * classes. Each nested mixin injects at the RETURN of its target method and takes the
 * class_5132.class_5133 builder that method produced. It calls method_26868 on that builder with
 * class_5134.field_23721 and 1.0, then hands the result back as the new return value. The eight
 * bodies are identical and only the target class and method name differ, so a change to the key or
 * value must be repeated in every copy.
 */
package quarito.mixin.mob;

import net.minecraft.class_1473;
import net.minecraft.class_1501;
import net.minecraft.class_1510;
import net.minecraft.class_1528;
import net.minecraft.class_1545;
import net.minecraft.class_1564;
import net.minecraft.class_1571;
import net.minecraft.class_1606;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Has no code of its own; it only groups the nested static mixin classes, each bound to a
 * different target.
 */
public final class SpecialMobAttributesMixins {

    @Mixin(class_1545.class)
    public abstract static class BlazeMixin {
        /**
         * cancellable = true is needed because the body calls setReturnValue, which Mixin rejects
         * on a non-cancellable callback; injecting at RETURN means the target has already filled
         * the builder.
         */
        @Inject(method = "method_26906", at = @At("RETURN"), cancellable = true)
        private static void quarito$addDamage(CallbackInfoReturnable<class_5132.class_5133> cir) {
            // Chains onto the returned builder, so entries the target set are kept.
            // MissingMobAttributePatcher uses the same key and 1.0 but skips a container that
            // already holds it, while these injections add without checking.
            cir.setReturnValue(cir.getReturnValue().method_26868(class_5134.field_23721, 1.0D));
        }
    }

    @Mixin(class_1571.class)
    public abstract static class GhastMixin {
        @Inject(method = "method_26913", at = @At("RETURN"), cancellable = true)
        private static void quarito$addDamage(CallbackInfoReturnable<class_5132.class_5133> cir) {
            cir.setReturnValue(cir.getReturnValue().method_26868(class_5134.field_23721, 1.0D));
        }
    }

    @Mixin(class_1528.class)
    public abstract static class WitherMixin {
        @Inject(method = "method_26904", at = @At("RETURN"), cancellable = true)
        private static void quarito$addDamage(CallbackInfoReturnable<class_5132.class_5133> cir) {
            cir.setReturnValue(cir.getReturnValue().method_26868(class_5134.field_23721, 1.0D));
        }
    }

    @Mixin(class_1564.class)
    public abstract static class EvokerMixin {
        @Inject(method = "method_26912", at = @At("RETURN"), cancellable = true)
        private static void quarito$addDamage(CallbackInfoReturnable<class_5132.class_5133> cir) {
            cir.setReturnValue(cir.getReturnValue().method_26868(class_5134.field_23721, 1.0D));
        }
    }

    @Mixin(class_1606.class)
    public abstract static class ShulkerMixin {
        @Inject(method = "method_26921", at = @At("RETURN"), cancellable = true)
        private static void quarito$addDamage(CallbackInfoReturnable<class_5132.class_5133> cir) {
            cir.setReturnValue(cir.getReturnValue().method_26868(class_5134.field_23721, 1.0D));
        }
    }

    @Mixin(class_1473.class)
    public abstract static class SnowGolemMixin {
        @Inject(method = "method_26894", at = @At("RETURN"), cancellable = true)
        private static void quarito$addDamage(CallbackInfoReturnable<class_5132.class_5133> cir) {
            cir.setReturnValue(cir.getReturnValue().method_26868(class_5134.field_23721, 1.0D));
        }
    }

    @Mixin(class_1501.class)
    public abstract static class LlamaMixin {
        @Inject(method = "method_26900", at = @At("RETURN"), cancellable = true)
        private static void quarito$addDamage(CallbackInfoReturnable<class_5132.class_5133> cir) {
            cir.setReturnValue(cir.getReturnValue().method_26868(class_5134.field_23721, 1.0D));
        }
    }

    @Mixin(class_1510.class)
    public abstract static class EnderDragonMixin {
        /**
         * Last of the eight copies. Any new target needs the same shape: a static method returning
         * class_5132.class_5133, injected at RETURN with cancellable = true.
         */
        @Inject(method = "method_26903", at = @At("RETURN"), cancellable = true)
        private static void quarito$addDamage(CallbackInfoReturnable<class_5132.class_5133> cir) {
            cir.setReturnValue(cir.getReturnValue().method_26868(class_5134.field_23721, 1.0D));
        }
    }
}
