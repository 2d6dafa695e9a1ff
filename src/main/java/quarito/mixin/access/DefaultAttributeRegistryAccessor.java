/*
 * Reads class_5135's static field_23730, mapping class_1299 keys of class_1309 subtypes to
 * class_5132 values; the AssertionError throws only if Mixin never replaced the body.
 */
package quarito.mixin.access;

import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;
import net.minecraft.class_5135;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_5135.class)
public interface DefaultAttributeRegistryAccessor {
	@Accessor("field_23730")
	static Map<class_1299<? extends class_1309>, class_5132> quarito$getRegistry() {
		throw new AssertionError();
	}
}
