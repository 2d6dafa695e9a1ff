/*
 * Hides and disables the JEI ingredient list overlay while the current screen implements
 * RpgScreenMarker. Each hook runs at HEAD of an IngredientListOverlay method and, on such a
 * screen, cancels it with an empty or inert result. On any other screen it sets nothing and the
 * original method runs. Every injection uses require = 0, so a target method absent from the
 * loaded JEI is skipped instead of failing the mixin.
 */
package quarito.mixin.client;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.gui.input.IDragHandler;
import mezz.jei.gui.input.IUserInputHandler;
import mezz.jei.gui.input.handlers.NullDragHandler;
import mezz.jei.gui.input.handlers.NullInputHandler;
import mezz.jei.gui.overlay.IngredientListOverlay;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.hud.RpgScreenMarker;

@Environment(EnvType.CLIENT)
@Mixin(value = IngredientListOverlay.class, remap = false)
public abstract class IngredientListOverlayMixin {

    // Helper: básicamente "¿estamos en un screen del mod?"
    private boolean quarito$isRpgScreen() {
        // Reads the current screen on every call, so the hooks follow screen changes without any
        // cached flag.
        return class_310.method_1551().field_1755 instanceof RpgScreenMarker;
    }

    // 1) Decir que la lista NO está visible en nuestras pantallas
    @Inject(method = "isListDisplayed", at = @At("HEAD"), cancellable = true, require = 0)
    private void quarito$disableListDisplayed(CallbackInfoReturnable<Boolean> cir) {
        if (quarito$isRpgScreen()) {
            cir.setReturnValue(false);
        }
    }

    // 2) Hacer el input handler "null" → no procesar clicks/drag
    @Inject(method = "createInputHandler", at = @At("HEAD"), cancellable = true, require = 0)
    private void quarito$disableInputHandler(CallbackInfoReturnable<IUserInputHandler> cir) {
        // Only a handler built while an RPG screen is current is replaced; handlers created at
        // other times come from JEI unchanged.
        if (quarito$isRpgScreen()) {
            cir.setReturnValue(NullInputHandler.INSTANCE);
        }
    }

    // 3) Hacer el drag handler "null" → no mover nada con el ratón
    @Inject(method = "createDragHandler", at = @At("HEAD"), cancellable = true, require = 0)
    private void quarito$disableDragHandler(CallbackInfoReturnable<IDragHandler> cir) {
        if (quarito$isRpgScreen()) {
            cir.setReturnValue(NullDragHandler.INSTANCE);
        }
    }

    // 4) Para cualquier consulta sobre ingredientes bajo el ratón, que diga "no hay nada"
    @Inject(method = "getIngredientUnderMouse(DD)Ljava/util/stream/Stream;", at = @At("HEAD"), cancellable = true, require = 0)
    private void quarito$disableIngredientUnderMouse(double mouseX, double mouseY, CallbackInfoReturnable<Stream<?>> cir) {
        if (quarito$isRpgScreen()) {
            cir.setReturnValue(Stream.empty());
        }
    }

    @Inject(method = "getDraggableIngredientUnderMouse", at = @At("HEAD"), cancellable = true, require = 0)
    private void quarito$disableDraggableIngredientUnderMouse(double mouseX, double mouseY, CallbackInfoReturnable<Stream<?>> cir) {
        // Draggable lookups get the same empty stream, so no draggable ingredient is reported on
        // these screens.
        if (quarito$isRpgScreen()) {
            cir.setReturnValue(Stream.empty());
        }
    }

    /**
     * This hook and the next target other getIngredientUnderMouse overloads, told apart by their
     * full descriptors. Each returns the empty value of its own return type.
     */
    @Inject(method = "getIngredientUnderMouse()Ljava/util/Optional;", at = @At("HEAD"), cancellable = true, require = 0)
    private void quarito$disableOptionalIngredientUnderMouse(CallbackInfoReturnable<Optional<?>> cir) {
        if (quarito$isRpgScreen()) {
            cir.setReturnValue(Optional.empty());
        }
    }

    @Inject(method = "getIngredientUnderMouse(Lmezz/jei/api/ingredients/IIngredientType;)Ljava/lang/Object;", at = @At("HEAD"), cancellable = true, require = 0)
    private void quarito$disableTypedIngredientUnderMouse(IIngredientType<?> ingredientType, CallbackInfoReturnable<Object> cir) {
        // The Object-returning overload gets null, unlike the Stream and Optional overloads, which
        // get empty containers.
        if (quarito$isRpgScreen()) {
            cir.setReturnValue(null);
        }
    }

    @Inject(method = "getVisibleIngredients", at = @At("HEAD"), cancellable = true, require = 0)
    private void quarito$disableVisibleIngredients(IIngredientType<?> ingredientType, CallbackInfoReturnable<List<?>> cir) {
        // Returns Collections.emptyList() for whatever ingredient type is asked for.
        if (quarito$isRpgScreen()) {
            cir.setReturnValue(Collections.emptyList());
        }
    }
}
