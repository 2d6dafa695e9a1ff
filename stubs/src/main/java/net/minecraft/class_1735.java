/* Stand-in for Minecraft (not the real game): screen/slot/Slot. Written from the mod's callers. */
package net.minecraft;

import java.util.Optional;

/** screen/slot/Slot: one stack of an inventory shown at a position of a screen handler */
public class class_1735 {
    private final int index;
    /** inventory */ public final class_1263 field_7871;
    /** y */ public int field_7872;
    /** x */ public int field_7873;
    /** id: the slot's index in its handler, set by addSlot */ public int field_7874;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    /** getIndex: the index in the inventory */ public int method_34266() { return index; }

    /** getStack */ public class_1799 method_7677() { return field_7871.method_5438(index); }

    /** hasStack */ public boolean method_7681() { return !method_7677().method_7960(); }

    /** setStack */ public void method_53512(class_1799 p0) { method_7673(p0); }

    /** setStackNoCallbacks */
    public void method_7673(class_1799 stack) {
        field_7871.method_5447(index, stack);
        method_7668();
    }

    /** markDirty */ public void method_7668() { field_7871.method_5431(); }

    /** getMaxItemCount */ public int method_7675() { return field_7871.method_5444(); }

    /** getMaxItemCount */ public int method_7676(class_1799 p0) { return Math.min(method_7675(), p0.method_7914()); }

    /** takeStack */ public class_1799 method_7671(int p0) { return field_7871.method_5434(index, p0); }

    /** canInsert */ public boolean method_7680(class_1799 p0) { return true; }

    /** canTakeItems */ public boolean method_7674(class_1657 p0) { return true; }

    /** onTakeItem */ public void method_7667(class_1657 p0, class_1799 p1) { method_7668(); }

    /** isEnabled */ public boolean method_7682() { return true; }

    /** canTakePartial */ public boolean method_32754(class_1657 player) { return method_7674(player) && method_7680(method_7677()); }

    /** tryTakeStackRange: takes up to min(min, max) items when the player may, without the take callback */
    public Optional<class_1799> method_34264(int min, int max, class_1657 player) {
        if (!method_7674(player)) {
            return Optional.empty();
        }
        if (!method_32754(player) && max < method_7677().method_7947()) {
            return Optional.empty();
        }
        class_1799 taken = method_7671(Math.min(min, max));
        if (taken.method_7960()) {
            return Optional.empty();
        }
        if (method_7677().method_7960()) {
            method_53512(class_1799.field_8037);
        }
        return Optional.of(taken);
    }

    /** takeStackRange: tryTakeStackRange, then onTakeItem with what was taken */
    public class_1799 method_32753(int min, int max, class_1657 player) {
        Optional<class_1799> taken = method_34264(min, max, player);
        taken.ifPresent(stack -> method_7667(player, stack));
        return taken.orElse(class_1799.field_8037);
    }

    /** insertStack: moves up to count items of stack into this slot; returns what is left of stack */
    public class_1799 method_32756(class_1799 stack, int count) {
        if (stack.method_7960() || !method_7680(stack)) {
            return stack;
        }
        class_1799 current = method_7677();
        int moved = Math.min(Math.min(count, stack.method_7947()), method_7676(stack) - current.method_7947());
        if (moved <= 0) {
            return stack;
        }
        if (current.method_7960()) {
            method_53512(stack.method_7971(moved));
        } else if (class_1799.method_31577(current, stack)) {
            stack.method_7934(moved);
            current.method_7933(moved);
            method_53512(current);
        }
        return stack;
    }
}
