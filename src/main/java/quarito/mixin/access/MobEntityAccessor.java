/*
 * Getter for class_1308's field_6201; casting the result to GoalSelectorAccessor reaches that
 * selector's goal set.
 */
package quarito.mixin.access;

import net.minecraft.class_1308;
import net.minecraft.class_1355;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1308.class)
public interface MobEntityAccessor {
	@Accessor("field_6201")
	class_1355 quarito$getGoalSelector();
}
