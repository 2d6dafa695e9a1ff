/*
 * Carries an auction enchant's tier and item-level range onto the anvil result when a server
 * player takes it. It reads the limit data from the book in the second slot and the RPG data from
 * the item in the first slot. It writes the enchantment, display name, tier and level range onto
 * the taken stack only when the item's level lies inside that range. Otherwise the player gets an
 * overlay message and the output stack is left unchanged; this hook does not cancel the take,
 * since refusing it is the can-take check's job.
 */
package quarito.mixin;

import java.util.Optional;

import net.minecraft.class_1657;
import net.minecraft.class_1706;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.auction.enchant.AuctionEnchantNbt;
import quarito.items.data.ItemRpgData;
import quarito.items.nbt.ItemRpgNbt;

@Mixin(class_1706.class)
public abstract class AuctionEnchantAnvilApplyMixin {
    /**
     * Runs at HEAD, so the first and second slots are read before the vanilla take logic changes
     * them.
     */
    @Inject(method = "method_24923", at = @At("HEAD"))
    private void quarito$copyAuctionEnchantLimitToOutput(class_1657 player, class_1799 outputStack, CallbackInfo ci) {
        if (!(player instanceof class_3222 serverPlayer)) {
            return;
        }
        if (outputStack == null || outputStack.method_7960()) {
            return;
        }

        class_1706 handler = (class_1706) (Object) this;
        class_1735 targetSlot = handler.method_7611(0);
        class_1735 bookSlot = handler.method_7611(1);
        class_1799 target = targetSlot.method_7677();
        class_1799 book = bookSlot.method_7677();

        if (target.method_7960() || book.method_7960()) {
            return;
        }

        Optional<AuctionEnchantNbt.Data> enchantLimitOpt = AuctionEnchantNbt.read(book);
        if (enchantLimitOpt.isEmpty()) {
            return;
        }

        Optional<ItemRpgData> rpgOpt = ItemRpgNbt.read(target);
        if (rpgOpt.isEmpty()) {
            serverPlayer.method_7353(class_2561.method_43470("Auction enchants can only be applied to RPG items."), true);
            return;
        }

        AuctionEnchantNbt.Data limit = enchantLimitOpt.get();
        int itemLevel = rpgOpt.get().itemLevel();
        // Both ends are inclusive: with a 10–20 limit, levels 10 and 20 pass, while 9 and 21 fail.
        if (!isInsideRange(itemLevel, limit.minIlvl(), limit.maxIlvl())) {
            serverPlayer.method_7353(class_2561.method_43470("This T" + limit.tier()
                    + " enchant can only bind to RPG items level " + limit.minIlvl() + "-" + limit.maxIlvl() + "."), true);
            return;
        }

        AuctionEnchantNbt.writeBook(outputStack, limit.enchantment(), limit.enchantDisplayName(), limit.tier(), limit.minIlvl(), limit.maxIlvl());
    }

    @Unique
    private static boolean isInsideRange(int itemLevel, int min, int max) {
        return itemLevel >= min && itemLevel <= max;
    }
}
