/* Stand-in for Minecraft (not the real game): inventory/SimpleInventory. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** inventory/SimpleInventory: a fixed number of slots holding stacks */
public class class_1277 implements class_1263 {
    private final class_2371<class_1799> heldStacks;
    private final java.util.List<Runnable> listeners = new java.util.ArrayList<>();

    public class_1277(int size) { heldStacks = class_2371.method_10213(size, class_1799.field_8037); }
    public class_1277(class_1799... items) {
        heldStacks = class_2371.method_10213(items.length, class_1799.field_8037);
        for (int i = 0; i < items.length; i++) heldStacks.set(i, items[i]);
    }
    /** addListener: runs on every markDirty */ public void standinAddListener(Runnable listener) { listeners.add(listener); }
    /** getHeldStacks */ public class_2371<class_1799> method_54454() { return heldStacks; }
    /** markDirty (class_1263) */ @Override public void method_5431() { for (Runnable l : listeners) l.run(); }
    /** removeStack (class_1263) */ @Override public class_1799 method_5434(int p0, int p1) {
        class_1799 taken = class_1262.method_5430(heldStacks, p0, p1);
        if (!taken.method_7960()) method_5431();
        return taken;
    }
    /** getStack (class_1263) */ @Override public class_1799 method_5438(int p0) { return p0 >= 0 && p0 < heldStacks.size() ? heldStacks.get(p0) : class_1799.field_8037; }
    /** size (class_1263) */ @Override public int method_5439() { return heldStacks.size(); }
    /** removeStack (class_1263) */ @Override public class_1799 method_5441(int p0) {
        class_1799 taken = class_1262.method_5428(heldStacks, p0);
        if (!taken.method_7960()) method_5431();
        return taken;
    }
    /** isEmpty (class_1263) */ @Override public boolean method_5442() {
        for (class_1799 s : heldStacks) if (!s.method_7960()) return false;
        return true;
    }
    /** canPlayerUse (class_1263) */ @Override public boolean method_5443(class_1657 p0) { return true; }
    /** setStack (class_1263): a stack over the slot's max count is cut to it */ @Override public void method_5447(int p0, class_1799 p1) {
        if (!p1.method_7960() && p1.method_7947() > method_58350(p1)) p1.method_7939(method_58350(p1));
        heldStacks.set(p0, p1);
        method_5431();
    }
    /** clear (class_3829) */ @Override public void method_5448() {
        heldStacks.clear();
        method_5431();
    }
    /** addStack: merges into matching stacks, then empty slots; returns what didn't fit */ public class_1799 method_5491(class_1799 stack) {
        class_1799 rest = stack.method_7972();
        for (int i = 0; i < heldStacks.size() && !rest.method_7960(); i++) {
            class_1799 here = heldStacks.get(i);
            if (!here.method_7960() && class_1799.method_31577(here, rest)) {
                int move = Math.min(rest.method_7947(), method_58350(here) - here.method_7947());
                if (move > 0) {
                    here.method_7933(move);
                    rest.method_7934(move);
                }
            }
        }
        for (int i = 0; i < heldStacks.size() && !rest.method_7960(); i++) {
            if (heldStacks.get(i).method_7960()) {
                heldStacks.set(i, rest.method_7971(method_58350(rest)));
            }
        }
        if (rest.method_7947() != stack.method_7947()) method_5431();
        return rest.method_7960() ? class_1799.field_8037 : rest;
    }
    @Override public String toString() { return heldStacks.toString(); }
}
