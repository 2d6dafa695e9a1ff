/*
 * Opens class_1703 internals: the slot list and the two class_2371 stack lists field_7764 and
 * field_29206 are returned as the handler's own objects. The two invokers call method_7621 and
 * method_7616 directly with the given arguments and return their results.
 */
package quarito.mixin.access;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1703.class)
public interface ScreenHandlerAccessor {
	@Accessor("field_7761")
	class_2371<class_1735> quarito$getSlots();

	@Invoker("method_7621")
	class_1735 quarito$invokeAddSlot(class_1735 slot);

	@Invoker("method_7616")
	boolean quarito$invokeInsertItem(class_1799 stack, int startIndex, int endIndex, boolean fromLast);

	@Accessor("field_7764")
	class_2371<class_1799> quarito$getTrackedStacks();

	@Accessor("field_29206")
	class_2371<class_1799> quarito$getPreviousTrackedStacks();
}
