/*
 * On each server tick of an item entity, merges material levels from nearby live item entities
 * into its stack through the merge service, writes both stacks back, and discards any neighbour
 * left empty.
 */
package quarito.mixin;

import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.items.materials.MaterialLevelMergeService;

@Mixin(class_1542.class)
public abstract class ItemEntityMaterialLevelMixin {
	@Shadow
	public abstract class_1799 method_6983();

	@Shadow
	public abstract void method_6979(class_1799 newStack);

	@Inject(method = "method_5773", at = @At("HEAD"))
	private void quarito$mergeMaterialLevels(CallbackInfo ci) {
		class_1542 self = (class_1542)(Object)this;
		if (!(self.method_37908() instanceof class_3218 serverWorld)) {
			return;
		}

		class_1799 stack = this.method_6983();
		if (stack == null || stack.method_7960()) {
			return;
		}

		// Searches this entity's bounding box grown by 0.75 on every side and leaves out this
		// entity and dead entities.
		List<class_1542> nearby = serverWorld.method_8390(
				class_1542.class,
				self.method_5829().method_1014(0.75),
				candidate -> candidate != self && candidate.method_5805()
		);

		for (class_1542 other : nearby) {
			class_1799 otherStack = other.method_6983();
			if (otherStack == null || otherStack.method_7960()) {
				continue;
			}

			if (MaterialLevelMergeService.tryMergeInto(stack, otherStack)) {
				// Both stacks are set back on their entities after a merge so that the changed
				// counts apply to each.
				this.method_6979(stack);
				other.method_6979(otherStack);
				if (otherStack.method_7960()) {
					other.method_31472();
				}
				// Stops once this stack reaches its max count, since further merges could not add
				// to it.
				if (stack.method_7947() >= stack.method_7914()) {
					break;
				}
			}
		}
	}
}
