/*
 * Adds one money record to each class_1657 instance and exposes it through
 * PlayerMoneyState.Holder. PlayerMoneyNbt loads the record at the end of the read hook and writes
 * it back at the end of the write hook, so the value round-trips with the rest of the entity's
 * saved compound.
 */
package quarito.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.economy.PlayerMoneyData;
import quarito.economy.PlayerMoneyNbt;
import quarito.economy.PlayerMoneyState;

@Mixin(class_1657.class)
public abstract class PlayerMoneySaveMixin implements PlayerMoneyState.Holder {

    @Unique
    private PlayerMoneyData quarito$moneyData = new PlayerMoneyData(0L);

    @Override
    public PlayerMoneyData quarito$getMoneyData() {
        return this.quarito$moneyData;
    }

    @Override
    public void quarito$setMoneyData(PlayerMoneyData data) {
        // Null falls back to new PlayerMoneyData(0L), the same value as the field default, so this
        // setter never stores null.
        this.quarito$moneyData = data == null ? new PlayerMoneyData(0L) : data;
    }

    @Inject(method = "method_5749", at = @At("TAIL")) // readCustomData
    private void quarito$readMoneyData(class_2487 nbt, CallbackInfo ci) {
        this.quarito$moneyData = PlayerMoneyNbt.read(nbt);
    }

    @Inject(method = "method_5652", at = @At("TAIL")) // writeCustomData
    private void quarito$writeMoneyData(class_2487 nbt, CallbackInfo ci) {
        PlayerMoneyNbt.write(nbt, this.quarito$moneyData);
    }
}
