/* Stand-in for Minecraft (not the real game): screen/ScreenHandler. Written from the mod's callers.
   A handler holds slots over inventories, the cursor stack and int properties. Clicks move stacks for real.
   The server's handler keeps the client's handler of the same screen (its mirror, linked by StandinScreens)
   in step: sendContentUpdates pushes changed slots, the cursor and changed properties; syncState pushes all. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** screen/ScreenHandler */
public abstract class class_1703 {
    private final class_3917<?> type;
    private final List<class_3915> properties = new ArrayList<>();
    private final List<Integer> trackedPropertyValues = new ArrayList<>();
    private class_1799 cursorStack = class_1799.field_8037;
    private class_1799 trackedCursorStack = class_1799.field_8037;
    /** the client's handler of this same screen, kept in step by sendContentUpdates (server side only) */
    class_1703 standinMirror;

    /** previousTrackedStacks */ public final class_2371<class_1799> field_29206 = class_2371.method_10211();
    /** slots */ public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    /** syncId */ public final int field_7763;
    /** trackedStacks */ public final class_2371<class_1799> field_7764 = class_2371.method_10211();

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    /** getType */
    public class_3917<?> method_17358() {
        if (type == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return type;
    }

    /** the type, or null for a handler without one (the player's own inventory) */
    public class_3917<?> standinType() {
        return type;
    }

    /** addSlot */
    public class_1735 method_7621(class_1735 p0) {
        p0.field_7874 = field_7761.size();
        field_7761.add(p0);
        field_7764.add(class_1799.field_8037);
        field_29206.add(class_1799.field_8037);
        return p0;
    }

    /** addProperty */
    public class_3915 method_17362(class_3915 p0) {
        properties.add(p0);
        trackedPropertyValues.add(0);
        return p0;
    }

    /** the handler's properties in the order they were added */
    public List<class_3915> standinProperties() {
        return properties;
    }

    /** getSlot */ public class_1735 method_7611(int p0) { return field_7761.get(p0); }

    /** getCursorStack */ public class_1799 method_34255() { return cursorStack; }

    /** setCursorStack */ public void method_34254(class_1799 stack) { cursorStack = stack; }

    /** canUse */ public abstract boolean method_7597(class_1657 p0);

    /** quickMove: moves the stack of a slot to where it belongs; returns the moved stack, EMPTY when nothing moved */
    public abstract class_1799 method_7601(class_1657 p0, int p1);

    /** onButtonClick */ public boolean method_7604(class_1657 p0, int p1) { return false; }

    /** onContentChanged */ public void method_7609(class_1263 p0) { method_7623(); }

    /** onClosed: on the server the cursor stack goes back to the player */
    public void method_7595(class_1657 p0) {
        if (p0 instanceof class_3222 && !cursorStack.method_7960()) {
            class_1799 cursor = cursorStack;
            cursorStack = class_1799.field_8037;
            if (p0.method_31481()) {
                p0.method_7328(cursor, false);
            } else {
                p0.method_31548().method_7398(cursor);
            }
        }
    }

    /** dropInventory: on the server hands every stack of the inventory back to the player; elsewhere clears it */
    protected void method_7607(class_1657 player, class_1263 inventory) {
        boolean server = player instanceof class_3222;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5441(i);
            if (!server || stack.method_7960()) {
                continue;
            }
            if (player.method_31481()) {
                player.method_7328(stack, false);
            } else {
                player.method_31548().method_7398(stack);
            }
        }
    }

    /** onSlotClick */
    public void method_7593(int p0, int p1, class_1713 p2, class_1657 p3) {
        method_30010(p0, p1, p2, p3);
    }

    /** internalOnSlotClick */
    public void method_30010(int p0, int p1, class_1713 p2, class_1657 p3) {
        int slotIndex = p0;
        int button = p1;
        class_1713 actionType = p2;
        class_1657 player = p3;
        class_1661 playerInventory = player.method_31548();
        // Drag placement (QUICK_CRAFT) is ignored here, so nothing is spread over dragged slots;
        // vanilla tracks the drag and deals the cursor stack out across the slots it covered.
        if (actionType == class_1713.field_7789) {
            return;
        }
        if ((actionType == class_1713.field_7790 || actionType == class_1713.field_7794) && (button == 0 || button == 1)) {
            if (slotIndex == -999) {
                if (!cursorStack.method_7960()) {
                    if (button == 0) {
                        player.method_7328(cursorStack, true);
                        cursorStack = class_1799.field_8037;
                    } else {
                        player.method_7328(cursorStack.method_7971(1), true);
                    }
                }
                return;
            }
            if (slotIndex < 0 || slotIndex >= field_7761.size()) {
                return;
            }
            class_1735 slot = field_7761.get(slotIndex);
            if (actionType == class_1713.field_7794) {
                if (!slot.method_7674(player)) {
                    return;
                }
                class_1799 moved = method_7601(player, slotIndex);
                while (!moved.method_7960() && class_1799.method_7984(slot.method_7677(), moved)) {
                    moved = method_7601(player, slotIndex);
                }
                return;
            }
            // Items that react to being clicked with or on, such as bundles, get no turn in this
            // stub; vanilla lets them handle the click before the plain pickup and place below.
            class_1799 slotStack = slot.method_7677();
            class_1799 cursor = cursorStack;
            boolean left = button == 0;
            if (slotStack.method_7960()) {
                if (!cursor.method_7960()) {
                    cursorStack = slot.method_32756(cursor, left ? cursor.method_7947() : 1);
                }
            } else if (slot.method_7674(player)) {
                if (cursor.method_7960()) {
                    int count = left ? slotStack.method_7947() : (slotStack.method_7947() + 1) / 2;
                    slot.method_34264(count, Integer.MAX_VALUE, player).ifPresent(taken -> {
                        cursorStack = taken;
                        slot.method_7667(player, taken);
                    });
                } else if (slot.method_7680(cursor)) {
                    if (class_1799.method_31577(slotStack, cursor)) {
                        cursorStack = slot.method_32756(cursor, left ? cursor.method_7947() : 1);
                    } else if (cursor.method_7947() <= slot.method_7676(cursor)) {
                        cursorStack = slotStack;
                        slot.method_53512(cursor);
                    }
                } else if (class_1799.method_31577(slotStack, cursor)) {
                    slot.method_34264(slotStack.method_7947(), cursor.method_7914() - cursor.method_7947(), player).ifPresent(taken -> {
                        cursor.method_7933(taken.method_7947());
                        slot.method_7667(player, taken);
                    });
                }
            }
            slot.method_7668();
        } else if (actionType == class_1713.field_7791 && (button >= 0 && button < 9 || button == 40)) {
            if (slotIndex < 0 || slotIndex >= field_7761.size()) {
                return;
            }
            class_1735 slot = field_7761.get(slotIndex);
            class_1799 hotbarStack = playerInventory.method_5438(button);
            class_1799 slotStack = slot.method_7677();
            if (hotbarStack.method_7960() && slotStack.method_7960()) {
                return;
            }
            if (hotbarStack.method_7960()) {
                if (slot.method_7674(player)) {
                    playerInventory.method_5447(button, slotStack);
                    slot.method_53512(class_1799.field_8037);
                    slot.method_7667(player, slotStack);
                }
            } else if (slotStack.method_7960()) {
                if (slot.method_7680(hotbarStack)) {
                    int max = slot.method_7676(hotbarStack);
                    if (hotbarStack.method_7947() > max) {
                        slot.method_53512(hotbarStack.method_7971(max));
                    } else {
                        playerInventory.method_5447(button, class_1799.field_8037);
                        slot.method_53512(hotbarStack);
                    }
                }
            } else if (slot.method_7674(player) && slot.method_7680(hotbarStack)) {
                int max = slot.method_7676(hotbarStack);
                if (hotbarStack.method_7947() > max) {
                    slot.method_53512(hotbarStack.method_7971(max));
                    slot.method_7667(player, slotStack);
                    if (!playerInventory.method_7394(slotStack)) {
                        player.method_7328(slotStack, true);
                    }
                } else {
                    playerInventory.method_5447(button, slotStack);
                    slot.method_53512(hotbarStack);
                    slot.method_7667(player, slotStack);
                }
            }
        } else if (actionType == class_1713.field_7796 && player.method_31549().field_7477 && cursorStack.method_7960() && slotIndex >= 0) {
            class_1735 slot = field_7761.get(slotIndex);
            if (slot.method_7681()) {
                class_1799 stack = slot.method_7677();
                cursorStack = stack.method_46651(stack.method_7914());
            }
        } else if (actionType == class_1713.field_7795 && cursorStack.method_7960() && slotIndex >= 0) {
            class_1735 slot = field_7761.get(slotIndex);
            int count = button == 0 ? 1 : slot.method_7677().method_7947();
            class_1799 taken = slot.method_32753(count, Integer.MAX_VALUE, player);
            if (!taken.method_7960()) {
                player.method_7328(taken, true);
            }
        } else if (actionType == class_1713.field_7793 && slotIndex >= 0) {
            class_1735 clicked = field_7761.get(slotIndex);
            class_1799 cursor = cursorStack;
            if (!cursor.method_7960() && (!clicked.method_7681() || !clicked.method_7674(player))) {
                int start = button == 0 ? 0 : field_7761.size() - 1;
                int step = button == 0 ? 1 : -1;
                for (int pass = 0; pass < 2; pass++) {
                    for (int i = start; i >= 0 && i < field_7761.size() && cursor.method_7947() < cursor.method_7914(); i += step) {
                        class_1735 slot = field_7761.get(i);
                        class_1799 stack = slot.method_7677();
                        if (!slot.method_7681() || !class_1799.method_31577(stack, cursor) || !slot.method_7674(player)
                            || !method_7613(cursor, slot)) {
                            continue;
                        }
                        if (pass == 0 && stack.method_7947() == stack.method_7914()) {
                            continue;
                        }
                        class_1799 taken = slot.method_32753(stack.method_7947(), cursor.method_7914() - cursor.method_7947(), player);
                        cursor.method_7933(taken.method_7947());
                    }
                }
            }
        }
    }

    /** canInsertIntoSlot: whether a double click may gather from this slot */
    public boolean method_7613(class_1799 stack, class_1735 slot) {
        return true;
    }

    /** insertItem: merges stack into the slots start..end-1 (from the last when fromLast), then into an empty one */
    public boolean method_7616(class_1799 p0, int p1, int p2, boolean p3) {
        class_1799 stack = p0;
        int start = p1;
        int end = p2;
        boolean fromLast = p3;
        boolean moved = false;
        if (stack.method_7946()) {
            int i = fromLast ? end - 1 : start;
            while (!stack.method_7960() && (fromLast ? i >= start : i < end)) {
                class_1735 slot = field_7761.get(i);
                class_1799 target = slot.method_7677();
                if (!target.method_7960() && class_1799.method_31577(stack, target)) {
                    int total = target.method_7947() + stack.method_7947();
                    int max = slot.method_7676(target);
                    if (total <= max) {
                        stack.method_7939(0);
                        target.method_7939(total);
                        slot.method_7668();
                        moved = true;
                    } else if (target.method_7947() < max) {
                        stack.method_7934(max - target.method_7947());
                        target.method_7939(max);
                        slot.method_7668();
                        moved = true;
                    }
                }
                i += fromLast ? -1 : 1;
            }
        }
        if (!stack.method_7960()) {
            int i = fromLast ? end - 1 : start;
            while (fromLast ? i >= start : i < end) {
                class_1735 slot = field_7761.get(i);
                if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                    int max = slot.method_7676(stack);
                    slot.method_53512(stack.method_7971(Math.min(stack.method_7947(), max)));
                    slot.method_7668();
                    moved = true;
                    break;
                }
                i += fromLast ? -1 : 1;
            }
        }
        return moved;
    }

    /** sendContentUpdates: pushes changed slots, the cursor and changed properties to the client's handler */
    public void method_7623() {
        standinPush(false);
    }

    /** syncState: pushes every slot, the cursor and every property to the client's handler */
    public void method_34252() {
        standinPush(true);
    }

    /** setPreviousTrackedSlot */
    public void method_34245(int slot, class_1799 stack) {
        // An index outside the list is skipped silently here, where vanilla's set on the list
        // would throw.
        if (slot >= 0 && slot < field_29206.size()) {
            field_29206.set(slot, stack.method_7972());
        }
    }

    private void standinPush(boolean all) {
        class_1703 mirror = standinMirror;
        for (int i = 0; i < field_7761.size(); i++) {
            class_1799 stack = field_7761.get(i).method_7677();
            boolean changed = i >= field_7764.size() || !standinSameStack(field_7764.get(i), stack);
            if (changed && i < field_7764.size()) {
                field_7764.set(i, stack.method_7972());
            }
            if ((changed || all) && mirror != null && i < mirror.field_7761.size()) {
                mirror.field_7761.get(i).method_7673(stack.method_7972());
                if (i < field_29206.size()) {
                    field_29206.set(i, stack.method_7972());
                }
            }
        }
        boolean cursorChanged = !standinSameStack(trackedCursorStack, cursorStack);
        if (cursorChanged) {
            trackedCursorStack = cursorStack.method_7972();
        }
        if ((cursorChanged || all) && mirror != null) {
            mirror.cursorStack = cursorStack.method_7972();
        }
        for (int i = 0; i < properties.size(); i++) {
            int value = properties.get(i).method_17407();
            boolean changed = trackedPropertyValues.get(i) != value;
            if (changed) {
                trackedPropertyValues.set(i, value);
            }
            if ((changed || all) && mirror != null && i < mirror.properties.size()) {
                mirror.properties.get(i).method_17404(value);
            }
        }
    }

    /** adds the player's 27 main slots from (left, top) in rows of 9, then the hotbar 58 px lower */
    protected void standinAddPlayerSlots(class_1661 inventory, int left, int top) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                method_7621(new class_1735(inventory, col + row * 9 + 9, left + col * 18, top + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            method_7621(new class_1735(inventory, col, left + col * 18, top + 58));
        }
    }

    /**
     * The shift-click of the vanilla handlers: a stack of the handler's own slots (0..playerStart-1) goes to the
     * player's 36 slots; a player stack goes into the slots inputStart..inputEnd-1, else between the main rows and
     * the hotbar. A result slot counts the move as crafted. Returns the moved stack, EMPTY when nothing moved.
     */
    protected class_1799 standinQuickMove(class_1657 player, int index, int inputStart, int inputEnd, int playerStart, int resultSlot) {
        if (index < 0 || index >= field_7761.size()) {
            return class_1799.field_8037;
        }
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        int mainEnd = playerStart + 27;
        int playerEnd = playerStart + 36;
        if (index < playerStart) {
            if (!method_7616(stack, playerStart, playerEnd, true)) {
                return class_1799.field_8037;
            }
        } else if (inputEnd <= inputStart || !method_7616(stack, inputStart, inputEnd, false)) {
            if (index < mainEnd) {
                if (!method_7616(stack, mainEnd, playerEnd, false)) {
                    return class_1799.field_8037;
                }
            } else if (!method_7616(stack, playerStart, mainEnd, false)) {
                return class_1799.field_8037;
            }
        }
        if (stack.method_7960()) {
            slot.method_53512(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        if (stack.method_7947() == original.method_7947()) {
            return class_1799.field_8037;
        }
        slot.method_7667(player, stack);
        if (index == resultSlot && !stack.method_7960()) {
            player.method_7328(stack, false);
        }
        return original;
    }

    /** same item, components and count */
    static boolean standinSameStack(class_1799 a, class_1799 b) {
        if (a.method_7960() || b.method_7960()) {
            return a.method_7960() && b.method_7960();
        }
        return a.method_7947() == b.method_7947() && class_1799.method_31577(a, b);
    }
}
