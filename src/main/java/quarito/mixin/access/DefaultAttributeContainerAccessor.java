/*
 * Exposes class_5132's field_23713, the map from class_6880 keys to class_1324 values, returning
 * the field's own map object rather than a copy.
 */
package quarito.mixin.access;

import java.util.Map;

import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_5132;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_5132.class)
public interface DefaultAttributeContainerAccessor {
	@Accessor("field_23713")
	Map<class_6880<class_1320>, class_1324> quarito$getInstances();
}
