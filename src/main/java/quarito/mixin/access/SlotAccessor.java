/*
 * Setters for class_1735's field_7873 and field_7872; @Mutable lets them assign these fields even
 * when they are declared final.
 */
package quarito.mixin.access;

import net.minecraft.class_1735;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1735.class)
public interface SlotAccessor {
	@Accessor("field_7873")
	@Mutable
	void quarito$setX(int x);

	@Accessor("field_7872")
	@Mutable
	void quarito$setY(int y);
}
