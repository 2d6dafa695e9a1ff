/*
 * Blocks shift-click transfers of a horse stabilizer in the horse screen for server players below
 * level 20. The mixin extends class_1703 so it can read the inherited slot list field_7761. A HEAD
 * hook on method_7601 looks up the clicked slot and tests its stack by item id path. If the stack
 * is a stabilizer, the hook sends an action bar message and returns the empty stack in place of
 * running the transfer.
 */
package quarito.mixin.icybetterhorses;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1724;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.leveling.LevelService;

@Mixin(class_1724.class)
public abstract class IcyBetterHorsesStabilizerQuickMoveMixin extends class_1703 {
    @Unique
    private static final int QuariTo_REQUIRED_LEVEL = 20;

    /**
     * Only satisfies the superclass constructor so the class compiles, because Mixin merges this
     * class into the target and never creates it itself.
     */
    protected IcyBetterHorsesStabilizerQuickMoveMixin(class_3917<?> type, int syncId) {
        super(type, syncId);
    }

    // Block shift-clicking a stabilizer in the horse screen for players
    // below the level gate.
    @Inject(method = "method_7601", at = @At("HEAD"), cancellable = true)
    private void quarito$blockStabilizerQuickMove(class_1657 player, int slotIndex, CallbackInfoReturnable<class_1799> cir) {
        if (!(player instanceof class_3222 serverPlayer)) return;
        if (LevelService.get(serverPlayer).level >= QuariTo_REQUIRED_LEVEL) return;
        // Out-of-range indexes fall through to the normal transfer instead of being looked up.
        if (slotIndex < 0 || slotIndex >= this.field_7761.size()) return;

        class_1799 stack = this.field_7761.get(slotIndex).method_7677();
        if (!quarito$isStabilizer(stack)) return;

        serverPlayer.method_7353(
                class_2561.method_43470("You need level 20 to equip the Horse Stabilizer."),
                true
        );
        // Returning the empty stack cancels the method and tells the caller nothing was moved,
        // which ends the transfer loop for this click.
        cir.setReturnValue(class_1799.field_8037);
    }

    @Unique
    private static boolean quarito$isStabilizer(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        String path = id.method_12832().toLowerCase();
        return path.contains("stabilizer") || path.contains("stabiliser");
    }
}
