/*
 * Reads class_1548's static field_7224; Mixin replaces the body when applied, so the
 * AssertionError fires only if it never was.
 */
package quarito.mixin.access;

import net.minecraft.class_1548;
import net.minecraft.class_2940;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1548.class)
public interface CreeperEntityAccessor {
	@Accessor("field_7224")
	static class_2940<Boolean> quarito$getCharged() {
		throw new AssertionError();
	}
}
