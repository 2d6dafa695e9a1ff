/*
 * Each class_1657 gets a PlayerBaseStatsData field, exposed through PlayerBaseStatsState.Holder.
 * After method_5749 finishes, PlayerBaseStatsNbt.read loads the field from the same compound, and
 * after method_5652 finishes, PlayerBaseStatsNbt.write adds it to the compound.
 */
package quarito.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.stats.PlayerBaseStatsData;
import quarito.stats.PlayerBaseStatsNbt;
import quarito.stats.PlayerBaseStatsState;

/**
 * Attaches persistent base stats to players and saves them in NBT.
 */
@Mixin(class_1657.class)
public abstract class PlayerBaseStatsSaveMixin implements PlayerBaseStatsState.Holder {

    /**
     * Starts as PlayerBaseStatsData.empty(), so the field holds a value before any NBT is read.
     */
    @Unique
    private PlayerBaseStatsData quarito$baseStats = PlayerBaseStatsData.empty();

    @Override
    public PlayerBaseStatsData quarito$getBaseStats() {
        return this.quarito$baseStats;
    }

    @Override
    public void quarito$setBaseStats(PlayerBaseStatsData data) {
        // Null is replaced by PlayerBaseStatsData.empty(), so passing null resets the stats
        // instead of storing null.
        this.quarito$baseStats = data == null ? PlayerBaseStatsData.empty() : data;
    }

    @Inject(method = "method_5749", at = @At("TAIL"))
    private void quarito$readBaseStats(class_2487 nbt, CallbackInfo ci) {
        // Assigns the field directly, so the setter's null substitution does not apply here, and
        // any stats held before are overwritten.
        quarito$baseStats = PlayerBaseStatsNbt.read(nbt);
    }

    @Inject(method = "method_5652", at = @At("TAIL"))
    private void quarito$writeBaseStats(class_2487 nbt, CallbackInfo ci) {
        PlayerBaseStatsNbt.write(nbt, quarito$baseStats);
    }
}
