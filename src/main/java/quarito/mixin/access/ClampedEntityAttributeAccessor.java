/*
 * Setters for class_1329's field_6351 and field_6353; @Mutable lets them assign these fields even
 * when they are declared final.
 */
package quarito.mixin.access;

import net.minecraft.class_1329;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1329.class)
public interface ClampedEntityAttributeAccessor {
	@Accessor("field_6351")
	@Mutable
	void quarito$setMaxValue(double maxValue);

	@Accessor("field_6353")
	@Mutable
	void quarito$setMinValue(double minValue);
}
