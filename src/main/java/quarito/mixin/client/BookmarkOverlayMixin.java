/*
 * When the current Minecraft screen implements RpgScreenMarker, JEI's bookmark overlay is made
 * inert. The list reports itself hidden, input and drag go to JEI's null handlers, and every
 * ingredient-under-mouse lookup returns an empty stream, an empty Optional or null. On any other
 * screen each injection returns without setting a value, so JEI's own method runs. remap = false
 * is set because the JEI names are not Minecraft mappings. require = 0 lets any target that is not
 * found be skipped instead of failing the mixin.
 */
package quarito.mixin.client;

import java.util.Optional;
import java.util.stream.Stream;

import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.gui.input.IDragHandler;
import mezz.jei.gui.input.IUserInputHandler;
import mezz.jei.gui.input.handlers.NullDragHandler;
import mezz.jei.gui.input.handlers.NullInputHandler;
import mezz.jei.gui.overlay.bookmarks.BookmarkOverlay;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.hud.RpgScreenMarker;

@Environment(EnvType.CLIENT)
@Mixin(value = BookmarkOverlay.class, remap = false)
public abstract class BookmarkOverlayMixin {
	/**
	 * A null current screen fails the instanceof test, so the overlay behaves normally when no
	 * screen is open.
	 */
	private boolean quarito$isRpgScreen() {
		return class_310.method_1551().field_1755 instanceof RpgScreenMarker;
	}

	/**
	 * Setting the return value at HEAD cancels the method, so none of JEI's body runs on RPG
	 * screens.
	 */
	@Inject(method = "isListDisplayed", at = @At("HEAD"), cancellable = true, require = 0)
	private void quarito$disableListDisplayed(CallbackInfoReturnable<Boolean> cir) {
		if (quarito$isRpgScreen()) cir.setReturnValue(false);
	}

	@Inject(method = "createInputHandler", at = @At("HEAD"), cancellable = true, require = 0)
	private void quarito$disableInputHandler(CallbackInfoReturnable<IUserInputHandler> cir) {
		// NullInputHandler takes the place of JEI's handler, so clicks and keys on RPG screens
		// reach no bookmark logic.
		if (quarito$isRpgScreen()) cir.setReturnValue(NullInputHandler.INSTANCE);
	}

	@Inject(method = "createDragHandler", at = @At("HEAD"), cancellable = true, require = 0)
	private void quarito$disableDragHandler(CallbackInfoReturnable<IDragHandler> cir) {
		if (quarito$isRpgScreen()) cir.setReturnValue(NullDragHandler.INSTANCE);
	}

	/**
	 * The full descriptors tell apart the three getIngredientUnderMouse overloads, each of which
	 * is replaced separately.
	 */
	@Inject(method = "getIngredientUnderMouse(DD)Ljava/util/stream/Stream;", at = @At("HEAD"), cancellable = true, require = 0)
	private void quarito$disableIngredientUnderMouse(double mouseX, double mouseY, CallbackInfoReturnable<Stream<?>> cir) {
		if (quarito$isRpgScreen()) cir.setReturnValue(Stream.empty());
	}

	@Inject(method = "getDraggableIngredientUnderMouse", at = @At("HEAD"), cancellable = true, require = 0)
	private void quarito$disableDraggableIngredientUnderMouse(double mouseX, double mouseY, CallbackInfoReturnable<Stream<?>> cir) {
		if (quarito$isRpgScreen()) cir.setReturnValue(Stream.empty());
	}

	@Inject(method = "getIngredientUnderMouse()Ljava/util/Optional;", at = @At("HEAD"), cancellable = true, require = 0)
	private void quarito$disableOptionalIngredientUnderMouse(CallbackInfoReturnable<Optional<?>> cir) {
		if (quarito$isRpgScreen()) cir.setReturnValue(Optional.empty());
	}

	@Inject(method = "getIngredientUnderMouse(Lmezz/jei/api/ingredients/IIngredientType;)Ljava/lang/Object;", at = @At("HEAD"), cancellable = true, require = 0)
	private void quarito$disableTypedIngredientUnderMouse(IIngredientType<?> ingredientType, CallbackInfoReturnable<Object> cir) {
		// The typed lookup has no empty container, so null is the no-ingredient result.
		if (quarito$isRpgScreen()) cir.setReturnValue(null);
	}
}
