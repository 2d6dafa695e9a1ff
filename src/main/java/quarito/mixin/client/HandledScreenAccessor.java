/*
 * Gives getter access to class_465's field_2776 and field_2800 values through an interface that
 * Mixin applies to class_465. Callers cast a handled screen to this interface and call the two
 * getters.
 */
package quarito.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public interface HandledScreenAccessor {
	@Accessor("field_2776")
	int quarito$getX();

	@Accessor("field_2800")
	int quarito$getY();
}
