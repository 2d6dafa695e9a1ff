/*
 * Refuses to let the anvil output be taken when the second slot holds auction enchant data and the
 * first slot's item has either no RPG data or an item level outside the book's inclusive min–max
 * range. Any other combination, including a book without that data, leaves the decision to the
 * rest of the can-take method. The same range rule is applied again when the output is taken,
 * where it decides whether the limit is copied onto the result.
 */
package quarito.mixin;

import java.util.Optional;

import net.minecraft.class_1657;
import net.minecraft.class_1706;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.auction.enchant.AuctionEnchantNbt;
import quarito.items.data.ItemRpgData;
import quarito.items.nbt.ItemRpgNbt;

@Mixin(class_1706.class)
public abstract class AuctionEnchantAnvilCanTakeMixin {
    @Inject(method = "method_24927", at = @At("HEAD"), cancellable = true)
    private void quarito$blockInvalidAuctionEnchant(class_1657 player, boolean present, CallbackInfoReturnable<Boolean> cir) {
        if (!present) {
            return;
        }

        class_1706 handler = (class_1706) (Object) this;
        class_1735 targetSlot = handler.method_7611(0);
        class_1735 bookSlot = handler.method_7611(1);
        class_1799 target = targetSlot.method_7677();
        class_1799 book = bookSlot.method_7677();

        Optional<AuctionEnchantNbt.Data> enchantLimitOpt = AuctionEnchantNbt.read(book);
        if (enchantLimitOpt.isEmpty()) {
            return;
        }

        Optional<ItemRpgData> rpgOpt = ItemRpgNbt.read(target);
        if (rpgOpt.isEmpty()) {
            cir.setReturnValue(false);
            return;
        }

        AuctionEnchantNbt.Data limit = enchantLimitOpt.get();
        int itemLevel = rpgOpt.get().itemLevel();
        // Only a refusal is set; a level in range returns without a value, so the rest of the
        // method still decides.
        if (itemLevel < limit.minIlvl() || itemLevel > limit.maxIlvl()) {
            cir.setReturnValue(false);
        }
    }
}
