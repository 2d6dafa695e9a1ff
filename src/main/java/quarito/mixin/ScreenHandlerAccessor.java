/*
 * Exposes class_1703.method_17362 so other code can add a class_3915 property to a handler by
 * casting it to this interface.
 */
package quarito.mixin;

import net.minecraft.class_1703;
import net.minecraft.class_3915;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1703.class)
public interface ScreenHandlerAccessor {
    @Invoker("method_17362")
    class_3915 quarito$addProperty(class_3915 property);
}
