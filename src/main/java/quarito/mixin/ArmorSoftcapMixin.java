/*
 * Replaces the armor step of living-entity damage on the server with a softcapped formula. Right
 * after the durability call inside the armor-reduction method, it returns
 * DamageMitigationService.applyArmorSoftcap applied to the incoming amount, the target's armor
 * attribute and the attacker's physical penetration. Damage that bypasses armor, one specific
 * damage type, custom damage-over-time, magic damage and client-side calls all fall through to
 * vanilla. Penetration comes from an attribute looked up by id, and it counts as 0 when that
 * attribute is not registered or the attacker lacks it.
 */
package quarito.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_8103;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.combat.DamageMitigationService;
import quarito.combat.DotDamageContext;
import quarito.combat.MobMagicAttackClassifier;

@Mixin(class_1309.class)
public abstract class ArmorSoftcapMixin {
    @Unique
    private static final class_2960 PHYSICAL_PEN_ID = class_2960.method_60655("quarito", "physical_penetration");

    /**
     * Injecting after the durability call lets armor take its wear before the softcapped value
     * replaces vanilla's result.
     */
    @Inject(method = "method_6132", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_6105(Lnet/minecraft/class_1282;F)V", shift = At.Shift.AFTER), cancellable = true)
    private void quarito$applySoftcapArmorAfterDurability(class_1282 source, float amount, CallbackInfoReturnable<Float> cir) {
        if (source == null) {
            return;
        }
        // vanilla: bypassesArmor -> 不吃护甲，不做软顶
        if (source.method_48789(class_8103.field_42241)) {
            return;
        }
        // 该伤害类型不做软顶
        if (source.method_49708(class_8111.field_42337)) {
            return;
        }
        if (DotDamageContext.isCustomDot()) {
            return;
        }

        class_1309 target = (class_1309) (Object) this;
        if (target.method_37908().method_8608()) {
            return;
        }

        // 魔法流派的魔法伤害不吃护甲，也不应吃物理软顶。
        if (MobMagicAttackClassifier.isMagicDamage(source)) {
            return;
        }

        // A non-living or absent attacker leaves penetration at 0.
        double armor = target.method_45325(class_5134.field_23724);
        double penPct = 0.0;
        class_1297 attacker = source.method_5529();
        if (attacker instanceof class_1309 atk) {
            penPct = readAttr(atk, PHYSICAL_PEN_ID);
        }

        float reduced = DamageMitigationService.applyArmorSoftcap(amount, armor, penPct);
        cir.setReturnValue(reduced);
    }

    @Unique
    private static double readAttr(class_1309 entity, class_2960 id) {
        // The attribute is resolved from the registry on each call. A missing registration and a
        // missing instance on the entity both read as 0.
        class_6880<class_1320> entry = class_7923.field_41190.method_55841(id).orElse(null);
        if (entry == null) {
            return 0.0;
        }
        class_1324 inst = entity.method_5996(entry);
        if (inst == null) {
            return 0.0;
        }
        return inst.method_6194();
    }
}
