/*
 * Exposes class_437's method_37063 through a Mixin invoker, so other code can cast a class_437 to
 * this interface and add a child that meets all three bounds.
 */
package quarito.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_6379;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_437.class)
public interface ScreenAccessor {
    /**
     * The return type is the argument's own type T, so callers keep the child's concrete type
     * without a cast.
     */
    @Invoker("method_37063")
    <T extends class_364 & class_4068 & class_6379> T quarito$invokeAddDrawableChild(T child);
}
