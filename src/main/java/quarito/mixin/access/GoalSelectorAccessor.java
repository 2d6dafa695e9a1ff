/*
 * Getter for class_1355's field_6461; its element type is left as a wildcard, so callers must cast
 * the entries themselves.
 */
package quarito.mixin.access;

import java.util.Set;

import net.minecraft.class_1355;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1355.class)
public interface GoalSelectorAccessor {
	@Accessor("field_6461")
	Set<?> quarito$getGoals();
}
