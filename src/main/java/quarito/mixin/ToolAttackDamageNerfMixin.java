/*
 * For stacks whose item is an instance of one of four item classes or whose registry ID is listed,
 * replaces both modifier-listing methods of class_1799 with versions that drop every modifier on
 * class_5134.field_23721. Each injector forwards the stack's class_9285 component modifiers
 * through a filtering consumer, then cancels the original body; the class_1304 path also forwards
 * enchantment modifiers. Stacks that fail the check reach the original methods untouched.
 */
package quarito.mixin;

import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1821;
import net.minecraft.class_1890;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1799.class)
public abstract class ToolAttackDamageNerfMixin {
	/**
	 * Matched exactly against getItemId's namespace:path string, alongside the class checks.
	 */
	private static final Set<String> NERFED_ITEM_IDS = Set.of(
			"farmersdelight:flint_knife",
			"farmersdelight:iron_knife",
			"farmersdelight:golden_knife",
			"farmersdelight:diamond_knife",
			"farmersdelight:netherite_knife"
	);

	@Inject(method = "method_57354(Lnet/minecraft/class_1304;Ljava/util/function/BiConsumer;)V", at = @At("HEAD"), cancellable = true)
	private void quarito$removeToolAttackDamageForRealStats(class_1304 slot, BiConsumer<class_6880<class_1320>, class_1322> consumer, CallbackInfo ci) {
		class_1799 stack = (class_1799) (Object) this;
		if (!isNerfedTool(stack)) return;

		applyFilteredModifiers(stack, slot, consumer);
		// Without the cancel the original body would also run and hand the consumer the unfiltered
		// modifiers, so the removed ones would come back.
		ci.cancel();
	}

	/**
	 * Same filter for the class_9274 overload, which the tooltip lists. Both overloads must be kept
	 * in step, or the two paths will report different stats; this one does not add the
	 * enchantments' modifiers.
	 */
	@Inject(method = "method_60617(Lnet/minecraft/class_9274;Ljava/util/function/BiConsumer;)V", at = @At("HEAD"), cancellable = true)
	private void quarito$removeToolAttackDamageFromTooltip(class_9274 slot, BiConsumer<class_6880<class_1320>, class_1322> consumer, CallbackInfo ci) {
		class_1799 stack = (class_1799) (Object) this;
		if (!isNerfedTool(stack)) return;

		applyFilteredModifiers(stack, slot, consumer);
		ci.cancel();
	}

	/**
	 * Forwards every modifier for the slot in its original order, except those on attribute
	 * class_5134.field_23721, then the modifiers of the stack's enchantments, as the original body
	 * does.
	 */
	private static void applyFilteredModifiers(class_1799 stack, class_1304 slot, BiConsumer<class_6880<class_1320>, class_1322> consumer) {
		var component = stack.method_57825(class_9334.field_49636, class_9285.field_49326);
		component.method_57482(slot, (attribute, modifier) -> {
			if (attribute.method_55838(class_5134.field_23721)) return;
			consumer.accept(attribute, modifier);
		});
		// Enchantment modifiers go to the unfiltered consumer, so ones on class_5134.field_23721
		// are still reported on this path.
		class_1890.method_60140(stack, slot, consumer);
	}

	/**
	 * The class_9274 counterpart, iterating with method_60618; its filter test must stay identical
	 * to the class_1304 overload.
	 */
	private static void applyFilteredModifiers(class_1799 stack, class_9274 slot, BiConsumer<class_6880<class_1320>, class_1322> consumer) {
		var component = stack.method_57825(class_9334.field_49636, class_9285.field_49326);
		component.method_60618(slot, (attribute, modifier) -> {
			if (attribute.method_55838(class_5134.field_23721)) return;
			consumer.accept(attribute, modifier);
		});
	}

	/**
	 * Null and empty stacks are never nerfed; the || chain short-circuits, so the registry lookup
	 * in getItemId runs only for items that match none of the four classes.
	 */
	private static boolean isNerfedTool(class_1799 stack) {
		if (stack == null || stack.method_7960()) return false;
		class_1792 item = stack.method_7909();
		return item instanceof class_1810
				|| item instanceof class_1743
				|| item instanceof class_1821
				|| item instanceof class_1794
				|| NERFED_ITEM_IDS.contains(getItemId(stack));
	}

	private static String getItemId(class_1799 stack) {
		// Looks the item up in class_7923.field_41178; class_2960's toString gives the
		// namespace:path form.
		class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
		return id.toString();
	}
}
