/*
 * Stops server players below level 20 from moving a horse stabilizer in the horse inventory
 * screen. The mixin targets every screen handler, and tryBlock then narrows it to class_1724
 * handlers and server players whose LevelService level is under the gate. The hooks on method_7593
 * and method_30010 both call tryBlock at HEAD, and it cancels the click when a stabilizer is
 * involved. A click counts if the stabilizer is on the cursor, in the clicked slot, or in the
 * hotbar or offhand slot named by a swap. An item counts as a stabilizer by the path of its
 * registry id alone.
 */
package quarito.mixin.icybetterhorses;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1724;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.leveling.LevelService;

@Mixin(class_1703.class)
public abstract class IcyBetterHorsesStabilizerGateMixin {

    /**
     * The message text spells out 20 on its own, so changing this value also means changing that
     * text.
     */
    @Unique
    private static final int QuariTo_REQUIRED_LEVEL = 20;

    @Inject(method = "method_7593", at = @At("HEAD"), cancellable = true)
    private void quarito$blockStabilizerOnSlotClick(
            int slotIndex,
            int button,
            class_1713 actionType,
            class_1657 player,
            CallbackInfo ci
    ) {
        quarito$tryBlock(slotIndex, button, actionType, player, ci);
    }

    // Keep this optional so that a target-method shape change cannot crash the whole game.
    @Inject(method = "method_30010", at = @At("HEAD"), cancellable = true, require = 0)
    private void quarito$blockStabilizerInternalOnSlotClick(
            int slotIndex,
            int button,
            class_1713 actionType,
            class_1657 player,
            CallbackInfo ci
    ) {
        quarito$tryBlock(slotIndex, button, actionType, player, ci);
    }

    @Unique
    private void quarito$tryBlock(
            int slotIndex,
            int button,
            class_1713 actionType,
            class_1657 player,
            CallbackInfo ci
    ) {
        class_1703 handler = (class_1703) (Object) this;
        // The mixin applies to all screen handlers, so only the horse handler type goes on to the
        // checks below.
        if (!(handler instanceof class_1724)) return;
        if (!(player instanceof class_3222 serverPlayer)) return;
        // The level is checked before any stacks are inspected, so players at or above 20 skip the
        // slot scan entirely.
        if (LevelService.get(serverPlayer).level >= QuariTo_REQUIRED_LEVEL) return;

        if (!quarito$isTryingToMoveStabilizer(handler, player, slotIndex, button, actionType)) {
            return;
        }

        // Passing true sends the text to the action bar instead of chat.
        serverPlayer.method_7353(
                class_2561.method_43470("You need level 20 to equip the Horse Stabilizer."),
                true
        );
        // Cancelling at HEAD skips the whole click, so no stack moves in any slot.
        ci.cancel();
    }

    @Unique
    private static boolean quarito$isTryingToMoveStabilizer(
            class_1703 handler,
            class_1657 player,
            int slotIndex,
            int button,
            class_1713 actionType
    ) {
        // A stabilizer held on the cursor blocks any click in the screen, whatever slot it
        // targets.
        if (quarito$isStabilizer(handler.method_34255())) return true;

        // Negative or out-of-range indexes, such as clicks outside the window, skip the slot
        // lookup.
        if (slotIndex >= 0 && slotIndex < handler.field_7761.size()) {
            class_1799 clickedStack = handler.field_7761.get(slotIndex).method_7677();
            if (quarito$isStabilizer(clickedStack)) return true;
        }

        // For field_7791, button indexes field_7547; button 40 is the offhand.
        if (actionType == class_1713.field_7791 && button >= 0 && button < player.method_31548().field_7547.size()) {
            class_1799 hotbarStack = player.method_31548().field_7547.get(button);
            if (quarito$isStabilizer(hotbarStack)) return true;
        } else if (actionType == class_1713.field_7791 && button == 40) {
            if (quarito$isStabilizer(player.method_6079())) return true;
        }

        return false;
    }

    @Unique
    private static boolean quarito$isStabilizer(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;

        // The item's id in the item registry is lowercased, so a path in any namespace that
        // contains either spelling matches, in any letter case.
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        String path = id.method_12832().toLowerCase();
        return path.contains("stabilizer") || path.contains("stabiliser");
    }
}
