/* Stand-in for Minecraft (not the real game): inventory/Inventories. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** inventory/Inventories */
public class class_1262 {
    /** removeStack: takes the slot's whole stack out */ public static class_1799 method_5428(java.util.List<class_1799> stacks, int slot) {
        if (slot < 0 || slot >= stacks.size() || stacks.get(slot).method_7960()) return class_1799.field_8037;
        return stacks.set(slot, class_1799.field_8037);
    }
    /** splitStack: takes up to amount off the slot's stack */ public static class_1799 method_5430(java.util.List<class_1799> stacks, int slot, int amount) {
        if (slot < 0 || slot >= stacks.size() || stacks.get(slot).method_7960() || amount <= 0) return class_1799.field_8037;
        return stacks.get(slot).method_7971(amount);
    }
    /** writeNbt: nbt.Items = [{Slot:b, stack...}] of the non-empty slots */
    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (int i = 0; i < stacks.size(); i++) {
            class_1799 stack = stacks.get(i);
            if (stack.method_7960()) continue;
            class_2487 entry = (class_2487) stack.method_57358(registries);
            entry.method_10567("Slot", (byte) i);
            list.add(entry);
        }
        nbt.method_10566("Items", list);
        return nbt;
    }
    /** readNbt: fills the slots listed in nbt.Items */
    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2499 list = nbt.method_10554("Items", StandinNbt.COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            int slot = entry.method_10571("Slot") & 255;
            if (slot < stacks.size()) stacks.set(slot, class_1799.method_57359(registries, entry));
        }
    }
}
