/*
 * Turns anvil repairs of RPG items into coin-priced repairs. After the vanilla cost update, it
 * prices the repair from the input and output slots, stores that price in two synced screen
 * properties, and sets the level cost to 0 when the price is positive. The can-take check asks
 * whether a server player holds enough money, and the take hook charges the stored price or
 * cancels the take if the charge fails. The charge step reads the stored properties instead of
 * recomputing them, so a price must already have been stored by the update or can-take hook. While
 * a repairable RPG item sits in the first slot, the vanilla too-expensive limit is raised out of
 * reach.
 */
package quarito.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_1706;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3915;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.economy.Money;
import quarito.repair.RpgRepairCostHolder;
import quarito.repair.RpgRepairMoneyService;
import quarito.repair.RpgRepairPriceService;

// RPG 修复时把 TooExpensive 门槛设为不可能，并通过屏幕属性把“RPG 修复金币费用”同步给客户端。
@Mixin(class_1706.class)
public abstract class AnvilNoXpForRpgRepairMixin implements RpgRepairCostHolder {
    /**
     * Level-cost property. It is set to 0 whenever a coin price is in effect, and again after a
     * successful charge.
     */
    @Shadow
    @Final
    private class_3915 field_7770;

    // 金币费用（RPG 修复），拆成低 32 位和高 32 位两个属性同步。
    @Unique
    private final class_3915 quarito$repairCostLow = class_3915.method_17403();
    /**
     * A property's getter and setter work with an int, so the long price is split across this
     * field and the low half.
     */
    @Unique
    private final class_3915 quarito$repairCostHigh = class_3915.method_17403();

    /**
     * These are registered at RETURN, after the vanilla properties. Without registration the
     * client would always read 0 from quarito$getRepairMoneyCost.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void quarito$initRepairMoneySync(CallbackInfo ci) {
        ScreenHandlerAccessor accessor = (ScreenHandlerAccessor) this;
        accessor.quarito$addProperty(this.quarito$repairCostLow);
        accessor.quarito$addProperty(this.quarito$repairCostHigh);
    }

    // 在原版计算完 levelCost 后，额外计算并同步金币费用；费用大于 0 时清空 XP 消耗。
    @Inject(method = "method_24928", at = @At("TAIL"))
    private void quarito$syncRepairCostAndRemoveXp(CallbackInfo ci) {
        // Storing even a 0 price clears whatever an earlier update left behind when the slots no
        // longer hold a priced repair.
        long cost = quarito$computeRepairMoneyCost();
        this.quarito$setRepairMoneyCost(cost);
        if (cost <= 0L) {
            return;
        }

        // RPG 修复：不需要 XP（允许 0 经验修复）。
        this.field_7770.method_17404(0);

    }

    // RPG 修复时将原版 40 级上限改为不可能值。
    // 目的：允许多级修复（>40），费用改为金币，不再要求 XP。
    @ModifyConstant(method = "method_24928", constant = @Constant(intValue = 40, ordinal = 2))
    private int quarito$disableTooExpensiveForRpgRepair(int original) {
        // Only while the first slot holds a repairable RPG item. Ordinal 2 selects the third
        // literal 40 in the method, so the other two stay vanilla.
        if (!quarito$isRpgRepairAttempt()) {
            return original;
        }
        return Integer.MAX_VALUE;
    }

    // RPG 修复：不要求 XP，改为“是否有足够金币”决定是否能取走。
    @Inject(method = "method_24927", at = @At("HEAD"), cancellable = true)
    private void quarito$canTakeRpgRepairOutput(class_1657 player, boolean present, CallbackInfoReturnable<Boolean> cir) {
        // With no output present there is nothing to take, so the decision stays with the rest of
        // the method.
        if (!present) {
            return;
        }

        // Recomputed from the current slots and stored, so the later charge step reads the same
        // price this check approved.
        long cost = quarito$computeRepairMoneyCost();
        this.quarito$setRepairMoneyCost(cost);
        if (cost <= 0L) {
            return;
        }

        // Only a server player's balance is checked here; a false result blocks taking the output.
        if (player instanceof class_3222 serverPlayer) {
            cir.setReturnValue(RpgRepairMoneyService.hasMoney(serverPlayer, cost));
            return;
        }
        // 客户端侧不做硬校验；服务器侧会在 onTakeOutput 再次严格扣费。
        cir.setReturnValue(true);
    }

    @Unique
    private static final Logger LOGGER = LoggerFactory.getLogger("QuariToRepair");

    @Inject(method = "method_24923", at = @At("HEAD"), cancellable = true)
    private void quarito$chargeRpgRepairMoney(class_1657 player, class_1799 stack, CallbackInfo ci) {
        if (!(player instanceof class_3222 serverPlayer)) {
            return;
        }

        // Reads the value stored by the update or can-take hook; 0 leaves the take to vanilla.
        long cost = this.quarito$getRepairMoneyCost();
        if (cost <= 0L) {
            return;
        }

        LOGGER.info("[RPG_REPAIR] charging cost={} player={}", cost, serverPlayer.method_5477().getString());

        if (RpgRepairMoneyService.takeMoney(serverPlayer, cost)) {
            // 扣费成功：清空，避免连锁多次扣费。
            this.field_7770.method_17404(0);
            this.quarito$setRepairMoneyCost(0L);
            return;
        }

        // 扣费失败：提示，并取消取走输出。
        serverPlayer.method_7353(class_2561.method_43470("You need " + Money.format(cost) + " to repair this item."), true);
        // Cancelling at HEAD skips the rest of the vanilla take logic, so the output stays in
        // place.
        ci.cancel();
    }

    @Override
    public long quarito$getRepairMoneyCost() {
        // Each half is read unsigned so the low word is not sign-extended. Example: 3,000,000,000
        // is stored as low -1,294,967,296 and high 0; toUnsignedLong turns the low half back into
        // 3,000,000,000, where a signed read would give a negative cost.
        long low = Integer.toUnsignedLong(this.quarito$repairCostLow.method_17407());
        long high = Integer.toUnsignedLong(this.quarito$repairCostHigh.method_17407());
        return (high << 32) | low;
    }

    @Unique
    private void quarito$setRepairMoneyCost(long cost) {
        // Negative prices are clamped to 0. The int cast keeps the low 32 bits, and the unsigned
        // shift supplies the high 32.
        long safeCost = Math.max(0L, cost);
        this.quarito$repairCostLow.method_17404((int) safeCost);
        this.quarito$repairCostHigh.method_17404((int) (safeCost >>> 32));
    }

    @Unique
    private boolean quarito$isRpgRepairAttempt() {
        class_1706 handler = (class_1706) (Object) this;
        // Only the first slot decides whether the limit is lifted; the second slot and the output
        // play no part.
        class_1799 input = handler.method_7611(0).method_7677();
        return RpgRepairPriceService.isRepairableRpgItem(input);
    }

    @Unique
    private long quarito$computeRepairMoneyCost() {
        class_1706 handler = (class_1706) (Object) this;
        class_1735 inputSlot = handler.method_7611(0);
        class_1735 outputSlot = handler.method_7611(2);
        class_1799 input = inputSlot.method_7677();
        class_1799 output = outputSlot.method_7677();
        // With no input or no output there is nothing to price. Returning 0 makes every hook above
        // fall back to vanilla behaviour.
        if (input.method_7960()) {
            return 0L;
        }
        if (output.method_7960()) {
            return 0L;
        }
        return RpgRepairPriceService.getRepairPrice(input, output);
    }
}
