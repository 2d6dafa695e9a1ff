/*
 * Registers a UseItemCallback listener that returns method_22431 for an off-hand (field_5810) use.
 * This happens when either the off-hand item or the main-hand item from method_6047 is a
 * class_1764, so holding one leaves the off hand unusable. Every other case returns method_22430
 * with the stack unchanged.
 */
package quarito.items;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1764;
import net.minecraft.class_1799;

public final class CrossbowTwoHandedHandler {
    private CrossbowTwoHandedHandler() {}

    public static void register() {
        UseItemCallback.EVENT.register((player, world, hand) -> {
            class_1799 stackInHand = player.method_5998(hand);

            // If using crossbow in off-hand, block use entirely
            if (hand == class_1268.field_5810 && isCrossbow(stackInHand)) {
                return class_1271.method_22431(stackInHand);
            }

            // If main hand has crossbow and player tries off-hand action
            if (hand == class_1268.field_5810 && isCrossbow(player.method_6047())) {
                return class_1271.method_22431(stackInHand);
            }

            return class_1271.method_22430(stackInHand);
        });
    }

    private static boolean isCrossbow(class_1799 stack) {
        // Null and method_7960 stacks are rejected before method_7909 is checked.
        return stack != null && !stack.method_7960() && stack.method_7909() instanceof class_1764;
    }
}
