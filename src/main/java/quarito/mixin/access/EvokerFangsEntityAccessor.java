/*
 * Getter that returns class_1669's field_7605 as it stands, typed as class_1309.
 */
package quarito.mixin.access;

import net.minecraft.class_1309;
import net.minecraft.class_1669;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1669.class)
public interface EvokerFangsEntityAccessor {
	@Accessor("field_7605")
	class_1309 quarito$getOwner();
}
