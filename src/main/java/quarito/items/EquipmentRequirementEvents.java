/*
 * Enforces item-level requirements on a player's equipment, both when the player acts and once per
 * server tick. The use, attack-entity and attack-block callbacks check the stack in the acting
 * hand with EquipmentRequirementService.canUse. On failure they move the stack out of the hand and
 * return a rejecting result. An end-of-tick sweep applies the same check to the main hand, the
 * offhand, four slots passed to cleanArmorSlot and, through PlayerAccessorySlots, accessories. A
 * removed stack is copied, its slot is emptied, the copy is placed in an empty non-selected main
 * slot or dropped, a message is sent and the inventory is refreshed; MESSAGE_COOLDOWN is the only
 * shared state.
 */
package quarito.items;

import java.util.HashMap;
import java.util.Map;
import java.util.OptionalInt;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import quarito.items.equipment.PlayerAccessorySlots;
import quarito.repair.RpgRepairPriceService;

public final class EquipmentRequirementEvents {
    private EquipmentRequirementEvents() {
    }

    /**
     * Maps each player UUID to the world time of the last requirement message sent to that player.
     * Forced and unforced messages both update the entry, but only unforced messages are held back
     * by it. Entries are added or overwritten here and never removed.
     */
    private static final Map<UUID, Long> MESSAGE_COOLDOWN = new HashMap<>();

    /**
     * Each registration adds new listeners to the event, so calling this twice would run every
     * check twice per event and per tick.
     */
    public static void register() {
        registerUseBlocker();
        registerAttackBlocker();
        registerEquipmentCleaner();
    }

    /* ----------------------------------------------------- */
    /* Creative bypass                                      */
    /* ----------------------------------------------------- */

    private static boolean bypass(net.minecraft.class_3222 player) {
        // The use, attack, main-hand, offhand and armor paths skip the player when this is true.
        // unequipHandIfInvalid and the accessory sweep do not consult it.
        return player.method_7338();
    }

    /* ----------------------------------------------------- */
    /* Right-click / item use                               */
    /* ----------------------------------------------------- */

    private static void registerUseBlocker() {
        // A player object that is not a class_3222 is passed through with its held stack
        // untouched, as are players who pass the bypass or canUse check.
        UseItemCallback.EVENT.register((player, world, hand) -> {
            class_1799 stack = player.method_5998(hand);

            if (player instanceof net.minecraft.class_3222 serverPlayer) {
                if (bypass(serverPlayer)) {
                    return class_1271.method_22430(stack);
                }

                if (EquipmentRequirementService.canUse(serverPlayer, stack)) {
                    return class_1271.method_22430(stack);
                }

                // The stack is moved out of the hand before the result is built, so the rejected
                // use reports the empty stack. The item itself now sits in another main slot or on
                // the ground.
                unequipHand(serverPlayer, hand, true);
                return class_1271.method_22431(class_1799.field_8037);
            }

            return class_1271.method_22430(stack);
        });
    }

    /* ----------------------------------------------------- */
    /* Attack entity / attack block                         */
    /* ----------------------------------------------------- */

    private static void registerAttackBlocker() {
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Only worlds of type class_3218 are checked. Any other world gets the allowing result
            // before the player is examined.
            if (!(world instanceof class_3218)) {
                return class_1269.field_5811;
            }

            if (player instanceof net.minecraft.class_3222 serverPlayer) {
                if (bypass(serverPlayer)) {
                    return class_1269.field_5811;
                }

                // Unlike the use handler, the stack is read only after the world and bypass
                // checks, because the early-return paths do not need it.
                class_1799 stack = serverPlayer.method_5998(hand);

                if (EquipmentRequirementService.canUse(serverPlayer, stack)) {
                    return class_1269.field_5811;
                }

                // A failing item is removed and the other result constant is returned, instead of
                // the one that every allowing path in this handler returns.
                unequipHand(serverPlayer, hand, true);
                return class_1269.field_5814;
            }

            return class_1269.field_5811;
        });

        // Follows the same pattern for block attacks, but there is no world-type guard, so every
        // class_3222 player is checked here.
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            class_1799 stack = player.method_5998(hand);

            if (player instanceof net.minecraft.class_3222 serverPlayer) {
                if (bypass(serverPlayer)) {
                    return class_1269.field_5811;
                }

                if (EquipmentRequirementService.canUse(serverPlayer, stack)) {
                    return class_1269.field_5811;
                }

                unequipHand(serverPlayer, hand, true);
                return class_1269.field_5814;
            }

            return class_1269.field_5811;
        });
    }

    /* ----------------------------------------------------- */
    /* Equipment cleanup tick                               */
    /* ----------------------------------------------------- */

    private static void registerEquipmentCleaner() {
        // Runs at the end of every server tick over the whole player list. An item that reached a
        // slot without passing through the callbacks above is therefore removed by the end of that
        // tick.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                // Hands are cleaned before armor, so a removed hand item can take the empty main
                // slot that an armor item processed later in the same tick would otherwise have
                // used.
                cleanMainHandSlot(player);
                cleanOffhandSlot(player);

                cleanArmorSlot(player, class_1304.field_6169);
                cleanArmorSlot(player, class_1304.field_6174);
                cleanArmorSlot(player, class_1304.field_6172);
                cleanArmorSlot(player, class_1304.field_6166);

                // Accessory checks are delegated with the same canUse rule, the same
                // return-or-drop helper and the forced message, so removed accessories follow the
                // armor path. No bypass check is made before this call.
                PlayerAccessorySlots.removeInvalidAccessories(
                        player,
                        EquipmentRequirementService::canUse,
                        EquipmentRequirementEvents::returnToMainInventoryOrDrop,
                        EquipmentRequirementEvents::sendRequirementMessageForced
                );
            }
        });
    }

    /**
     * Returns true only when a non-empty stack failed canUse and was moved out. It returns false
     * for an empty hand or a usable item, and it makes no bypass check.
     */
    public static boolean unequipHandIfInvalid(class_3222 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        if (stack == null || stack.method_7960()) {
            return false;
        }

        if (EquipmentRequirementService.canUse(player, stack)) {
            return false;
        }

        unequipHand(player, hand, true);
        return true;
    }

    /* ----------------------------------------------------- */
    /* Unequip hand                                         */
    /* ----------------------------------------------------- */

    private static void unequipHand(class_3222 player, class_1268 hand, boolean forceMessage) {
        class_1799 stack = player.method_5998(hand);

        if (stack == null || stack.method_7960()) {
            return;
        }

        // The copy is taken before the slot is overwritten with the empty stack. The copy is what
        // gets placed elsewhere and what the message describes.
        class_1799 copy = stack.method_7972();

        // For the main hand, the selected slot is emptied and the copy goes to a different slot,
        // so it cannot land straight back in the hand. Any other hand value is handled as the
        // offhand.
        if (hand == class_1268.field_5808) {
            player.method_31548().field_7547.set(
                    player.method_31548().field_7545,
                    class_1799.field_8037
            );

            returnToMainInventoryExceptSelectedOrDrop(player, copy);
        } else {
            clearOffhand(player);
            returnToMainInventoryOrDrop(player, copy);
        }

        // A true value skips the 40-tick cooldown in sendRequirementMessageInternal, although the
        // send time is still recorded.
        if (forceMessage) {
            sendRequirementMessageForced(player, copy);
        } else {
            sendRequirementMessage(player, copy);
        }

        syncPlayerInventory(player);
    }

    /* ----------------------------------------------------- */
    /* Offhand / armor cleanup                              */
    /* ----------------------------------------------------- */

    private static void cleanOffhandSlot(class_3222 player) {
        // An empty offhand list leaves nothing to inspect, and returning here also keeps get(0)
        // below from throwing.
        if (player.method_31548().field_7544.isEmpty()) {
            return;
        }

        if (bypass(player)) {
            return;
        }

        class_1799 stack = player.method_31548().field_7544.get(0);

        if (stack == null || stack.method_7960()) {
            return;
        }

        if (EquipmentRequirementService.canUse(player, stack)) {
            return;
        }

        class_1799 copy = stack.method_7972();

        clearOffhand(player);

        // If the slot still holds something after clearOffhand, the removal did not take. Adding
        // the copy would then leave two of the item, so the method stops with no return and no
        // message.
        class_1799 after = player.method_31548().field_7544.get(0);
        if (after != null && !after.method_7960()) {
            return;
        }

        returnToMainInventoryOrDrop(player, copy);

        sendRequirementMessageForced(player, copy);
        syncPlayerInventory(player);
    }

    private static void cleanArmorSlot(class_3222 player, net.minecraft.class_1304 slot) {
        class_1799 stack = player.method_6118(slot);

        if (bypass(player)) {
            return;
        }

        if (stack == null || stack.method_7960()) {
            return;
        }

        if (EquipmentRequirementService.canUse(player, stack)) {
            return;
        }

        class_1799 copy = stack.method_7972();

        // The slot is emptied through the equipment setter and refreshed before being read again.
        // The same re-read guard as the offhand path stops the copy from being added when the slot
        // was not actually cleared.
        player.method_5673(slot, class_1799.field_8037);
        syncPlayerInventory(player);

        class_1799 after = player.method_6118(slot);
        if (after != null && !after.method_7960()) {
            return;
        }

        returnToMainInventoryOrDrop(player, copy);

        sendRequirementMessageForced(player, copy);
        syncPlayerInventory(player);
    }

    private static void clearOffhand(class_3222 player) {
        // The list write is guarded because set(0, ...) throws on an empty list. The
        // equipment-setter write below runs in either case.
        if (!player.method_31548().field_7544.isEmpty()) {
            player.method_31548().field_7544.set(0, class_1799.field_8037);
        }

        player.method_5673(net.minecraft.class_1304.field_6171, class_1799.field_8037);
        syncPlayerInventory(player);
    }

    /* ----------------------------------------------------- */
    /* Inventory return helpers                             */
    /* ----------------------------------------------------- */

    private static void returnToMainInventoryOrDrop(class_3222 player, class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return;
        }

        // Only fully empty slots other than the selected hotbar slot are used, scanning from index 0.
        // Partial stacks of the same item are not merged into. With no empty slot the stack is dropped.
        for (int i = 0; i < player.method_31548().field_7547.size(); i++) {
            if (i == player.method_31548().field_7545) {
                continue;
            }

            class_1799 current = player.method_31548().field_7547.get(i);

            if (current.method_7960()) {
                player.method_31548().field_7547.set(i, stack);
                syncPlayerInventory(player);
                return;
            }
        }

        // Reached only when no non-selected main slot is empty. For example, if every slot is full
        // except the selected one, the copy is dropped here rather than going back into the hand.
        player.method_7328(stack, false);
        syncPlayerInventory(player);
    }

    /**
     * Uses the same scan and fallback as returnToMainInventoryOrDrop, but reads the selected index
     * once before the loop. Nothing in the loop changes that index, so both methods place a stack
     * in the same slot for the same inventory.
     */
    private static void returnToMainInventoryExceptSelectedOrDrop(
            class_3222 player,
            class_1799 stack
    ) {
        if (stack == null || stack.method_7960()) {
            return;
        }

        int selectedSlot = player.method_31548().field_7545;

        for (int i = 0; i < player.method_31548().field_7547.size(); i++) {
            if (i == selectedSlot) {
                continue;
            }

            class_1799 current = player.method_31548().field_7547.get(i);

            if (current.method_7960()) {
                player.method_31548().field_7547.set(i, stack);
                syncPlayerInventory(player);
                return;
            }
        }

        player.method_7328(stack, false);
        syncPlayerInventory(player);
    }

    /* ----------------------------------------------------- */
    /* Message helpers                                      */
    /* ----------------------------------------------------- */

    private static void sendRequirementMessage(class_3222 player, class_1799 stack) {
        sendRequirementMessageInternal(player, stack, false);
    }

    private static void sendRequirementMessageForced(class_3222 player, class_1799 stack) {
        sendRequirementMessageInternal(player, stack, true);
    }

    /**
     * Tick-time main-hand check: empties the selected main slot directly, sends the copy to
     * another slot or drops it, and always uses the forced message.
     */
    private static void cleanMainHandSlot(class_3222 player) {
        class_1799 stack = player.method_6047();

        if (bypass(player)) {
            return;
        }

        if (stack == null || stack.method_7960()) {
            return;
        }

        if (EquipmentRequirementService.canUse(player, stack)) {
            return;
        }

        class_1799 copy = stack.method_7972();

        player.method_31548().field_7547.set(
                player.method_31548().field_7545,
                class_1799.field_8037
        );

        returnToMainInventoryExceptSelectedOrDrop(player, copy);

        sendRequirementMessageForced(player, copy);
        syncPlayerInventory(player);
    }

    private static void sendRequirementMessageInternal(
            class_3222 player,
            class_1799 stack,
            boolean forced
    ) {
        // The required level is read before the cooldown check, although it is only used after the
        // broken-item and missing-level cases have been handled.
        OptionalInt requiredLevelOpt = EquipmentRequirementService.getRequiredLevel(stack);

        long now = player.method_37908().method_8510();
        // A player with no entry defaults to -9999, so the first message passes for any world time
        // of -9959 or more. Example: last = 100 and now = 130 give a gap of 30, which is below 40,
        // so an unforced message is dropped; at now = 140 the gap is 40 and the message is sent.
        long last = MESSAGE_COOLDOWN.getOrDefault(player.method_5667(), -9_999L);

        if (!forced && now - last < 40L) {
            return;
        }

        // The time is recorded before knowing whether any text will be sent. A call that ends at
        // the level check below still starts a new 40-tick window for unforced messages.
        MESSAGE_COOLDOWN.put(player.method_5667(), now);

        // The broken-item text takes precedence: a stack that isBroken reports as broken gets only
        // this message, even when the player's level is also too low.
        if (RpgRepairPriceService.isBroken(stack)) {
            player.method_7353(
                    class_2561.method_43470("This item is broken. Repair it in an anvil before using it."),
                    true
            );
            return;
        }

        // Reached when the stack has no readable item level, which canUse treats as unusable
        // whenever the item requires a level.
        if (requiredLevelOpt.isEmpty()) {
            player.method_7353(
                    class_2561.method_43470("This item has no item level and cannot be equipped."),
                    true
            );
            return;
        }

        int requiredLevel = requiredLevelOpt.getAsInt();
        int playerLevel = EquipmentRequirementService.getPlayerLevel(player);

        // No text is sent when the level is high enough. For example, required 5 with player level
        // 7 sends nothing, while required 5 with player level 3 sends the text below with 5 and 3.
        if (playerLevel >= requiredLevel) {
            return;
        }

        player.method_7353(
                class_2561.method_43470(
                        "You need level "
                                + requiredLevel
                                + " to use this item. Your current level is "
                                + playerLevel
                                + "."
                ),
                true
        );
    }

    /* ----------------------------------------------------- */
    /* Inventory sync                                       */
    /* ----------------------------------------------------- */

    private static void syncPlayerInventory(class_3222 player) {
        // Both handler fields are refreshed. Callers invoke this after each slot write, so a
        // single removal can trigger several refreshes.
        player.field_7512.method_7623();
        player.field_7498.method_7623();
    }
}
