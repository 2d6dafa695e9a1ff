/*
 * Gives read access to class_1703's field_7761 through a Mixin accessor. Callers cast a class_1703
 * to this interface to get its class_2371 of class_1735 entries.
 */
package quarito.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_2371;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_1703.class)
public interface ScreenHandlerAccessor {
    @Accessor("field_7761")
    class_2371<class_1735> quarito$getSlots();
}
