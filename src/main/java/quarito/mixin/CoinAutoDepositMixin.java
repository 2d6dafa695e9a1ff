/*
 * Turns coin pickups into balance. Just before a server player's collision with a coin item entity
 * would insert it into the inventory, the coin value times the stack count is offered to the party
 * split; if the split doesn't take it, the amount is added to the player's own money and synced. A
 * sound scaled by count plays, the entity is discarded and the vanilla pickup is cancelled.
 * Non-coin stacks, client calls and non-positive values fall through to vanilla.
 */
package quarito.mixin;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.economy.PlayerMoneyState;
import quarito.items.CoinItem;
import quarito.network.MoneySync;
import quarito.party.loot.PartyCurrencyDistributor;

/**
 * 通过 Mixin 拦截 ItemEntity#onPlayerCollision(PlayerEntity)
 * 如果掉落物是货币物品（CoinItem），则将其价值直接计入玩家 RPG 货币账户并销毁该实体，
 * 不进入背包。
 */
@Mixin(class_1542.class)
public class CoinAutoDepositMixin {
    // 命中意图：在原逻辑通过拾取延迟与归属检查、即将放入背包前拦截，若是货币则自行处理并取消后续流程
    @Inject(method = "method_5694", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_1661;method_7394(Lnet/minecraft/class_1799;)Z"), cancellable = true)
    private void quarito$autoDepositCoins(class_1657 player, CallbackInfo ci) {
        class_1542 self = (class_1542) (Object) this;

        // 仅服务端处理
        if (self.method_37908().method_8608()) {
            return;
        }

        if (!(player instanceof class_3222 sp)) {
            return;
        }

        class_1799 stack = self.method_6983();
        if (stack == null || stack.method_7960()) {
            return;
        }

        // 仅当是我们定义的货币物品时才接管
        if (!(stack.method_7909() instanceof CoinItem coin)) {
            return;
        }

        // 计算增加额并直接存入玩家货币账户
        int count = Math.max(0, stack.method_7947());
        if (count <= 0) {
            return;
        }
        // Overflow saturates instead of wrapping: 2^62 copper times 4 exceeds the long range and
        // becomes Long.MAX_VALUE.
        long add = safeMul(coin.copperValue(), count);
        if (add <= 0) {
            return;
        }
        // 优先尝试按队伍规则分享本次拾取的货币；未分享时走个人
        boolean split = PartyCurrencyDistributor.trySplitPickedCurrency(sp, add);
        // When the party split handled the amount, personal money is not touched here, so it isn't
        // credited twice.
        if (!split) {
            PlayerMoneyState.add(sp, add);
            // 同步个人货币到客户端
            MoneySync.send(sp);
        }

        // 播放音效
        playDepositSound(sp, count);

        // 销毁实体并取消原逻辑
        self.method_31472();
        // The entity is discarded before cancelling, so skipping the inventory insert does not
        // leave the coin lying on the ground.
        ci.cancel();
    }

    private static void playDepositSound(class_3222 player, int count) {
        class_5819 rng = player.method_59922();
        // Volume starts at 0.35, rises by 0.02 per coin and caps at 1.0: 10 coins give 0.55, and
        // 33 or more give 1.0.
        float volume = Math.min(1.0f, 0.35f + (count * 0.02f));
        float pitch = 1.1f + rng.method_43057() * 0.15f;
        player.method_37908().method_43128(null,
                player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_26942, class_3419.field_15248,
                volume, pitch);
    }

    private static long safeMul(long a, long b) {
        // A zero factor returns early, which also keeps the division below from dividing by zero.
        // Callers pass non-negative values, so the check only guards the upper bound.
        if (a == 0L || b == 0L) return 0L;
        if (a > Long.MAX_VALUE / b) return Long.MAX_VALUE;
        return a * b;
    }
}
