/*
 * Extends the list that class_1799's method_7950 returns, after the original method has built it.
 * Lines are added only for non-empty stacks that MaterialLevelApplyService accepts and that
 * AuctionTooltipPriceService can price. The level comes from MaterialLevelNbt and the price text
 * from AuctionTooltipPriceService. The same list object is changed in place and then returned.
 */
package quarito.mixin.client;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import quarito.auction.AuctionTooltipPriceService;
import quarito.items.materials.MaterialLevelApplyService;
import quarito.items.nbt.MaterialLevelNbt;

@Environment(EnvType.CLIENT)
@Mixin(class_1799.class)
public abstract class MaterialLevelTooltipMixin {

    /**
     * Appends a blank line, a "Material Level: <n>" line and the sell price line to the tooltip.
     */
    @ModifyVariable(method = "method_7950", at = @At("RETURN"), ordinal = 0)
    private List<class_2561> quarito$addMaterialLevelTooltip(List<class_2561> tooltip) {
        // Mixin merges this method into class_1799, so casting this through Object gives the stack
        // whose tooltip is being built.
        final class_1799 stack = (class_1799)(Object)this;
        if (stack == null || stack.method_7960()) {
            return tooltip;
        }
        // Stacks the apply service rejects keep their tooltip exactly as the original method built
        // it.
        if (!MaterialLevelApplyService.canApply(stack)) {
            return tooltip;
        }

        // Read average material level; default to 1.
        final int level = MaterialLevelNbt.readAverageLevel(stack).orElse(1);
        final AuctionTooltipPriceService.TooltipSellPrice sellInfo = AuctionTooltipPriceService.getSellTooltipPrice(stack);
        // With no sell price nothing is appended at all, so such a stack shows neither the level
        // line nor the price line.
        if (sellInfo == null) {
            return tooltip;
        }
        tooltip.add(class_2561.method_43470(""));
        tooltip.add(class_2561.method_43470("Material Level: " + level).method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43470(AuctionTooltipPriceService.formatSellText(sellInfo)).method_27692(class_124.field_1065));
        return tooltip;
    }
}
