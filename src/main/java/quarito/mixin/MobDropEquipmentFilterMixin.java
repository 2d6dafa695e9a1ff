/*
 * At the head of class_1308.method_6099, empties the six listed class_1304 slots by writing
 * class_1799.field_8037 into each, so the rest of that method finds those slots empty.
 */
package quarito.mixin;

import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public abstract class MobDropEquipmentFilterMixin {

    @Inject(method = "method_6099", at = @At("HEAD"))
    private void quarito$removeEquippedLootDrops(CallbackInfo ci) {
        class_1308 mob = (class_1308) (Object) this;

        clearSlot(mob, class_1304.field_6173);
        clearSlot(mob, class_1304.field_6171);
        clearSlot(mob, class_1304.field_6169);
        clearSlot(mob, class_1304.field_6174);
        clearSlot(mob, class_1304.field_6172);
        clearSlot(mob, class_1304.field_6166);
    }

    private static void clearSlot(class_1308 mob, class_1304 slot) {
        class_1799 stack = mob.method_6118(slot);
        // A slot that is already empty is skipped, so method_5673 is called only when there is a
        // stack to replace.
        if (stack.method_7960()) {
            return;
        }

        mob.method_5673(slot, class_1799.field_8037);
    }
}
