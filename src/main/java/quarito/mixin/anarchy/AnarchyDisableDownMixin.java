/*
 * Replaces the death handling that MinibossEntity adds on top of class_1314 with class_1314's own
 * version, which takes the damage source. Extending class_1314 is what lets the overwritten body
 * reach that version through super.
 */
package quarito.mixin.anarchy;

import com.cleannrooster.rpg_minibosses.entity.MinibossEntity;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(MinibossEntity.class)
public abstract class AnarchyDisableDownMixin extends class_1314 {
    /**
     * The constructor only lets this abstract class compile against class_1314's constructor.
     */
    protected AnarchyDisableDownMixin(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    @Overwrite
    public void method_6078(class_1282 damageSource) {
        // Replace the miniboss death handling with the plain superclass behaviour.
        super.method_6078(damageSource);
    }
}
