/* Stand-in for Minecraft (not the real game): client/gui/screen/ingame/HandledScreen. Written from the mod's callers.
   The screen of a screen handler: a background of backgroundWidth x backgroundHeight centred at (x, y), the slots
   with their stacks, the foreground (titles) drawn relative to (x, y), clicks on slots sent through the client's
   interaction manager (the client handler predicts, the server handler decides and syncs back). */
package net.minecraft;

import java.util.List;

/** client/gui/screen/ingame/HandledScreen */
public abstract class class_465<T extends class_1703> extends class_437 {
    private class_1735 focusedSlot;
    /** x */ public int field_2776;
    /** backgroundHeight */ public int field_2779 = 166;
    /** backgroundWidth */ public int field_2792 = 176;
    /** handler */ public final T field_2797;
    /** y */ public int field_2800;
    /** playerInventoryTitle */ public final class_2561 field_29347;
    /** titleX */ public int field_25267 = 8;
    /** titleY */ public int field_25268 = 6;
    /** playerInventoryTitleX */ public int field_25269 = 8;
    /** playerInventoryTitleY */ public int field_25270;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_29347 = inventory.method_5476();
        this.field_25270 = this.field_2779 - 94;
    }

    /** getScreenHandler */ public T method_17577() { return field_2797; }

    /** init: centres the background */
    @Override
    protected void method_25426() {
        this.field_2776 = (this.field_22789 - this.field_2792) / 2;
        this.field_2800 = (this.field_22790 - this.field_2779) / 2;
    }

    /** render: background and widgets, then the slots and the foreground relative to (x, y) */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_51448().method_22903();
        context.method_51448().method_46416(field_2776, field_2800, 0.0F);
        focusedSlot = null;
        for (class_1735 slot : field_2797.field_7761) {
            if (!slot.method_7682()) {
                continue;
            }
            standinDrawSlot(context, slot);
            if (standinIsPointOverSlot(slot, mouseX, mouseY)) {
                focusedSlot = slot;
            }
        }
        method_2388(context, mouseX, mouseY);
        class_1799 cursor = field_2797.method_34255();
        if (!cursor.method_7960()) {
            context.method_51427(cursor, mouseX - field_2776 - 8, mouseY - field_2800 - 8);
        }
        context.method_51448().method_22909();
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        method_2389(context, delta, mouseX, mouseY);
    }

    private void standinDrawSlot(class_332 context, class_1735 slot) {
        class_1799 stack = slot.method_7677();
        if (!stack.method_7960()) {
            context.method_51427(stack, slot.field_7873, slot.field_7872);
            if (stack.method_7947() > 1) {
                String count = String.valueOf(stack.method_7947());
                context.method_51433(field_22793, count, slot.field_7873 + 19 - 2 - field_22793.method_1727(count), slot.field_7872 + 9, 0xFFFFFF, true);
            }
        }
    }

    private boolean standinIsPointOverSlot(class_1735 slot, double mouseX, double mouseY) {
        double x = mouseX - field_2776;
        double y = mouseY - field_2800;
        return x >= slot.field_7873 - 1 && x < slot.field_7873 + 17 && y >= slot.field_7872 - 1 && y < slot.field_7872 + 17;
    }

    /** drawMouseoverTooltip: the tooltip of the stack under the mouse while the cursor is empty */
    public void method_2380(class_332 p0, int p1, int p2) {
        if (field_2797.method_34255().method_7960() && focusedSlot != null && focusedSlot.method_7681()) {
            p0.standinTooltip(method_51454(focusedSlot.method_7677()), p1, p2);
        }
    }

    /** isClickOutsideBounds */
    protected boolean method_2381(double p0, double p1, int p2, int p3, int p4) {
        return p0 < p2 || p1 < p3 || p0 >= p2 + field_2792 || p1 >= p3 + field_2779;
    }

    /** drawForeground: the title and the player inventory's title */
    protected void method_2388(class_332 p0, int p1, int p2) {
        p0.method_51439(field_22793, field_22785, field_25267, field_25268, 0x404040, false);
        p0.method_51439(field_22793, field_29347, field_25269, field_25270, 0x404040, false);
    }

    /** drawBackground */ protected abstract void method_2389(class_332 p0, float p1, int p2, int p3);

    /** handledScreenTick */ protected void method_37432() { }

    /** tick: the handled screen ticks while the player lives; a dead player's screen closes */
    @Override
    public void method_25393() {
        super.method_25393();
        if (field_22787.field_1724.method_5805() && !field_22787.field_1724.method_31481()) {
            method_37432();
        } else {
            field_22787.field_1724.method_7346();
        }
    }

    /** getTooltipFromItem */
    public java.util.List<class_2561> method_51454(class_1799 stack) {
        return class_310.standinTooltip(field_22787, stack);
    }

    /** mouseClicked: widgets first, then the slot under the mouse (shift: quick move), outside the background: drop */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (super.method_25402(mouseX, mouseY, button)) {
            return true;
        }
        class_1735 slot = null;
        for (class_1735 candidate : field_2797.field_7761) {
            if (candidate.method_7682() && standinIsPointOverSlot(candidate, mouseX, mouseY)) {
                slot = candidate;
            }
        }
        boolean outside = method_2381(mouseX, mouseY, field_2776, field_2800, button);
        if (slot == null && !outside) {
            return false;
        }
        int slotId = slot != null ? slot.field_7874 : -999;
        class_1713 action = slotId != -999 && method_25442() ? class_1713.field_7794 : class_1713.field_7790;
        method_2383(slot, slotId, button, action);
        return true;
    }

    /** onMouseClick: the click goes to the client's handler and on to the server's */
    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
        field_22787.field_1761.method_2906(field_2797.field_7763, slotId, button, actionType, field_22787.field_1724);
    }

    /** clicks a slot of this screen's handler (the console's slot verb) */
    public void standinClickSlot(int slotId, int button, class_1713 actionType) {
        method_2383(slotId >= 0 && slotId < field_2797.field_7761.size() ? field_2797.field_7761.get(slotId) : null, slotId, button, actionType);
    }

    /** keyPressed: Esc or the inventory key closes */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (super.method_25404(keyCode, scanCode, modifiers)) {
            return true;
        }
        if (field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
            method_25419();
            return true;
        }
        return false;
    }

    /** close: the player's handled screen closes too */
    @Override
    public void method_25419() {
        field_22787.field_1724.method_7346();
        super.method_25419();
    }

    /** removed: the client's handler closes */
    @Override
    public void method_25432() {
        if (field_22787 != null && field_22787.field_1724 != null) {
            field_2797.method_7595(field_22787.field_1724);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /** the stacks of the handler's slots, for listings */
    public List<class_1735> standinSlots() {
        return field_2797.field_7761;
    }
}
