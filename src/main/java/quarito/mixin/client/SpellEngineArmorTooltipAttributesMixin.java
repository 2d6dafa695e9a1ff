/*
 * Narrows the class_9285 that Spell Engine's armor item returns from method_7844 when the stack in
 * question is RPG armor. The stack is not a parameter here, so it is read from
 * RpgTooltipStackContext, which must already hold it when this runs. With no stack, an empty stack
 * or non-RPG armor, the result is left as it was. Otherwise the result is rebuilt, keeping only
 * entries whose key is in a fixed allow-list.
 */
package quarito.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_9285;
import net.spell_engine.api.item.armor.Armor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.client.RpgTooltipStackContext;
import quarito.util.RpgItemTypeHelper;

@Environment(EnvType.CLIENT)
@Mixin(Armor.CustomItem.class)
public abstract class SpellEngineArmorTooltipAttributesMixin {
    /**
     * remap = false makes Mixin look for method_7844 under exactly that name in the Spell Engine
     * class.
     */
    @Inject(method = "method_7844", at = @At("RETURN"), cancellable = true, remap = false)
    private void quarito$filterTooltipAttributes(CallbackInfoReturnable<class_9285> cir) {
        class_1799 stack = RpgTooltipStackContext.get();
        if (stack == null || stack.method_7960()) {
            return;
        }
        if (!RpgItemTypeHelper.isRpgArmor(stack)) {
            return;
        }

        class_9285 original = cir.getReturnValue();
        // Allowed entries are copied into a fresh builder in their original order, each with its
        // three components passed through unchanged.
        class_9285.class_9286 builder = class_9285.method_57480();
        for (class_9285.class_9287 entry : original.comp_2393()) {
            // An entry with no registry key maps to the empty string, which matches no allowed
            // key, so the entry is dropped.
            String key = entry.comp_2395().method_40230()
                .map(k -> k.method_29177().toString())
                .orElse("");
            if (!isAllowedSpellEngineArmorTooltipAttribute(key)) {
                continue;
            }
            builder.method_57487(entry.comp_2395(), entry.comp_2396(), entry.comp_2397());
        }
        cir.setReturnValue(builder.method_57486());
    }

    /**
     * Matches the full namespaced id exactly and case-sensitively. Any id not listed, including
     * other minecraft: ids, is left out of the rebuilt modifiers.
     */
    private static boolean isAllowedSpellEngineArmorTooltipAttribute(String key) {
        return key.equals("minecraft:generic.knockback_resistance")
            || key.equals("combat_roll:recharge")
            || key.equals("combat_roll:count")
            || key.equals("combat_roll:extra_roll")
            || key.equals("combat_roll:roll_chance");
    }
}
