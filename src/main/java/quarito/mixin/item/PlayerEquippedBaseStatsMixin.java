/*
 * When the injected player method runs on a class_3222 instance, a per-instance counter is
 * advanced. On every fifth call, equipped stats are resynced through EquippedStatsService and crit
 * stats are then sent with CritStatsSyncServer. Other player instances return at once and never
 * touch the counter.
 */
package quarito.mixin.item;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.items.equipment.EquippedStatsService;
import quarito.network.CritStatsSyncServer;

@Mixin(class_1657.class)
public abstract class PlayerEquippedBaseStatsMixin {

    @Unique
    private int quarito$baseStatsSyncCooldown = 0;

    @Inject(method = "method_5773", at = @At("TAIL"))
    private void quarito$syncEquippedBaseStats(CallbackInfo ci) {
        Object self = this;

        if (!(self instanceof class_3222 player)) {
            return;
        }

        quarito$baseStatsSyncCooldown++;
        if (quarito$baseStatsSyncCooldown < 5) {
            return;
        }
        quarito$baseStatsSyncCooldown = 0;

        EquippedStatsService.sync(player);
        CritStatsSyncServer.send(player);
    }
}
