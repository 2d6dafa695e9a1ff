/* Stand-in for Minecraft (not the real game): entity/player/PlayerInventory. Written from the mod's callers. */
package net.minecraft;

import java.util.List;

import net.minecraft.server.MinecraftServer;

/**
 * entity/player/PlayerInventory: 36 main slots (0-8 the hotbar), 4 armor slots (36-39, feet to
 * head) and the off hand (40), with the selected hotbar slot.
 */
public class class_1661 implements class_1263, class_1275 {
    private static final int MAIN_SIZE = 36;
    private static final int HOTBAR_SIZE = 9;
    private static final int OFF_HAND_SLOT = 40;

    private int changeCount;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
        this.field_7547 = class_2371.method_10213(MAIN_SIZE, class_1799.field_8037);
        this.field_7548 = class_2371.method_10213(4, class_1799.field_8037);
        this.field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    }
    /** offHand */ public final class_2371<class_1799> field_7544;
    /** selectedSlot */ public int field_7545;
    /** player */ public final class_1657 field_7546;
    /** main */ public final class_2371<class_1799> field_7547;
    /** armor */ public final class_2371<class_1799> field_7548;

    private List<class_2371<class_1799>> combined() { return List.of(this.field_7547, this.field_7548, this.field_7544); }

    /** getMainHandStack */ public class_1799 method_7391() {
        return isValidHotbarIndex(this.field_7545) ? this.field_7547.get(this.field_7545) : class_1799.field_8037;
    }

    /** isValidHotbarIndex */ public static boolean method_7380(int slot) { return isValidHotbarIndex(slot); }
    private static boolean isValidHotbarIndex(int slot) { return slot >= 0 && slot < HOTBAR_SIZE; }

    /** getEmptySlot: the first empty main slot, or -1 */ public int method_7376() {
        for (int i = 0; i < this.field_7547.size(); i++) {
            if (this.field_7547.get(i).method_7960()) {
                return i;
            }
        }
        return -1;
    }

    private boolean canStackAddMore(class_1799 existing, class_1799 stack) {
        return !existing.method_7960() && class_1799.method_31577(existing, stack) && existing.method_7946()
                && existing.method_7947() < this.standinMaxCount(existing);
    }

    private int standinMaxCount(class_1799 stack) { return Math.min(this.method_5444(), stack.method_7914()); }

    /** getOccupiedSlotWithRoomForStack: the selected slot, the off hand, then the main slots in order; -1 if none */
    public int method_7390(class_1799 stack) {
        if (this.canStackAddMore(this.method_5438(this.field_7545), stack)) {
            return this.field_7545;
        }
        if (this.canStackAddMore(this.method_5438(OFF_HAND_SLOT), stack)) {
            return OFF_HAND_SLOT;
        }
        for (int i = 0; i < this.field_7547.size(); i++) {
            if (this.canStackAddMore(this.field_7547.get(i), stack)) {
                return i;
            }
        }
        return -1;
    }

    /** addStack: puts what fits in one slot; returns the count left over */
    private int addStack(class_1799 stack) {
        int slot = this.method_7390(stack);
        if (slot == -1) {
            slot = this.method_7376();
        }
        return slot == -1 ? stack.method_7947() : this.addStack(slot, stack);
    }

    private int addStack(int slot, class_1799 stack) {
        int count = stack.method_7947();
        class_1799 existing = this.method_5438(slot);
        if (existing.method_7960()) {
            existing = stack.method_46651(0);
            this.method_5447(slot, existing);
        }
        int moved = Math.min(count, this.standinMaxCount(existing) - existing.method_7947());
        if (moved <= 0) {
            return count;
        }
        existing.method_7933(moved);
        return count - moved;
    }

    /**
     * insertStack: as much of the stack as fits, onto matching stacks first, then into empty main
     * slots (a damaged item only into an empty slot); the stack shrinks by what went in. True if
     * anything went in (in creative the whole stack counts as taken).
     */
    public boolean method_7394(class_1799 p0) {
        if (p0.method_7960()) {
            return false;
        }
        if (p0.method_7963() && p0.method_7919() > 0) {
            int slot = this.method_7376();
            if (slot >= 0) {
                this.field_7547.set(slot, p0.method_7972());
                p0.method_7939(0);
                return true;
            }
            if (this.field_7546.method_31549().field_7477) {
                p0.method_7939(0);
                return true;
            }
            return false;
        }
        int before;
        do {
            before = p0.method_7947();
            p0.method_7939(this.addStack(p0));
        } while (!p0.method_7960() && p0.method_7947() < before);
        if (this.field_7546.method_31549().field_7477 && p0.method_7947() == before) {
            p0.method_7939(0);
            return true;
        }
        return p0.method_7947() < before;
    }

    /** offerOrDrop: into the inventory; what doesn't fit is dropped at the player's feet */
    public void method_7398(class_1799 p0) {
        if (p0.method_7960()) {
            return;
        }
        this.method_7394(p0);
        if (!p0.method_7960()) {
            this.field_7546.method_7328(p0.method_7972(), false);
            p0.method_7939(0);
        }
    }

    /** removeOne: takes that very stack out */ public void method_7378(class_1799 stack) {
        for (class_2371<class_1799> list : this.combined()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == stack) {
                    list.set(i, class_1799.field_8037);
                    return;
                }
            }
        }
    }

    /** updateItems: each stack's inventory tick */ public void method_7381() {
        for (class_2371<class_1799> list : this.combined()) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).method_7960()) {
                    list.get(i).method_7917(this.field_7546.method_37908(), this.field_7546, i, this.field_7545 == i);
                }
            }
        }
    }

    /** dropAll: every stack is dropped (thrown about) and its slot emptied */ public void method_7388() {
        for (class_2371<class_1799> list : this.combined()) {
            for (int i = 0; i < list.size(); i++) {
                class_1799 stack = list.get(i);
                if (!stack.method_7960()) {
                    this.field_7546.method_7329(stack, true, false);
                    list.set(i, class_1799.field_8037);
                }
            }
        }
    }

    /** clone: the other inventory's stacks (copies) and selected slot */ public void method_7377(class_1661 other) {
        for (int i = 0; i < this.method_5439(); i++) {
            this.method_5447(i, other.method_5438(i).method_7972());
        }
        this.field_7545 = other.field_7545;
    }

    /** getChangeCount */ public int method_7364() { return this.changeCount; }

    /** writeNbt: {slot index: item} for the non-empty slots, plus "selected" */
    public class_2487 standinWriteNbt(class_2487 nbt) {
        class_7225.class_7874 lookup = this.field_7546.method_56673();
        for (int i = 0; i < this.method_5439(); i++) {
            class_1799 stack = this.method_5438(i);
            if (!stack.method_7960()) {
                nbt.method_10566(Integer.toString(i), stack.method_57358(lookup));
            }
        }
        nbt.method_10569("selected", this.field_7545);
        return nbt;
    }

    /** readNbt */ public void standinReadNbt(class_2487 nbt) {
        this.method_5448();
        class_7225.class_7874 lookup = this.field_7546.method_56673();
        for (String key : nbt.method_10541()) {
            if (key.equals("selected")) {
                this.field_7545 = nbt.method_10550(key);
                continue;
            }
            int slot;
            try {
                slot = Integer.parseInt(key);
            } catch (NumberFormatException e) {
                continue;
            }
            if (slot >= 0 && slot < this.method_5439()) {
                this.method_5447(slot, class_1799.method_57359(lookup, nbt.method_10562(key)));
            }
        }
    }

    /** markDirty (class_1263) */ @Override public void method_5431() { this.changeCount++; }

    /** removeStack (class_1263) */ @Override public class_1799 method_5434(int p0, int p1) {
        for (class_2371<class_1799> list : this.combined()) {
            if (p0 < list.size()) {
                class_1799 stack = list.get(p0);
                return stack.method_7960() ? class_1799.field_8037 : stack.method_7971(p1);
            }
            p0 -= list.size();
        }
        return class_1799.field_8037;
    }

    /** getStack (class_1263) */ @Override public class_1799 method_5438(int p0) {
        for (class_2371<class_1799> list : this.combined()) {
            if (p0 < list.size()) {
                return p0 < 0 ? class_1799.field_8037 : list.get(p0);
            }
            p0 -= list.size();
        }
        return class_1799.field_8037;
    }

    /** size (class_1263) */ @Override public int method_5439() { return this.field_7547.size() + this.field_7548.size() + this.field_7544.size(); }

    /** removeStack (class_1263) */ @Override public class_1799 method_5441(int p0) {
        for (class_2371<class_1799> list : this.combined()) {
            if (p0 < list.size()) {
                class_1799 stack = list.get(p0);
                list.set(p0, class_1799.field_8037);
                return stack;
            }
            p0 -= list.size();
        }
        return class_1799.field_8037;
    }

    /** isEmpty (class_1263) */ @Override public boolean method_5442() {
        for (class_2371<class_1799> list : this.combined()) {
            for (class_1799 stack : list) {
                if (!stack.method_7960()) {
                    return false;
                }
            }
        }
        return true;
    }

    /** canPlayerUse (class_1263): the owner, while it is in the world */ @Override public boolean method_5443(class_1657 p0) {
        return !this.field_7546.method_31481() && (p0 == this.field_7546 || p0.method_5858(this.field_7546) <= 64.0);
    }

    /** setStack (class_1263) */ @Override public void method_5447(int p0, class_1799 p1) {
        for (class_2371<class_1799> list : this.combined()) {
            if (p0 < list.size()) {
                list.set(p0, p1 == null ? class_1799.field_8037 : p1);
                return;
            }
            p0 -= list.size();
        }
    }

    /** clear (class_3829) */ @Override public void method_5448() {
        for (class_2371<class_1799> list : this.combined()) {
            for (int i = 0; i < list.size(); i++) {
                list.set(i, class_1799.field_8037);
            }
        }
    }

    /** hasCustomName (class_1275) */ @Override public boolean method_16914() { return false; }
    /** getDisplayName (class_1275) */ @Override public class_2561 method_5476() { return this.method_5477(); }
    /** getName (class_1275) */ @Override public class_2561 method_5477() { return class_2561.method_43471("container.inventory"); }
    /** getCustomName (class_1275) */ @Override public class_2561 method_5797() { return null; }
}
