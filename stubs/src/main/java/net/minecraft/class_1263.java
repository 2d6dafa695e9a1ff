/* Stand-in for Minecraft (not the real game): inventory/Inventory. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** inventory/Inventory */
public interface class_1263 extends class_3829 {
    /** markDirty */ void method_5431();
    /** removeStack */ class_1799 method_5434(int p0, int p1);
    /** isValid */ default boolean method_5437(int slot, class_1799 stack) { return true; }
    /** getStack */ class_1799 method_5438(int p0);
    /** size */ int method_5439();
    /** removeStack */ class_1799 method_5441(int p0);
    /** isEmpty */ boolean method_5442();
    /** canPlayerUse */ boolean method_5443(class_1657 p0);
    /** getMaxCountPerStack */ default int method_5444() { return 99; }
    /** setStack */ void method_5447(int p0, class_1799 p1);
    /** onOpen */ default void method_5435(class_1657 player) { }
    /** onClose */ default void method_5432(class_1657 player) { }
    /** count: how many of the item the slots hold */ default int method_18861(class_1792 item) {
        int total = 0;
        for (int i = 0; i < method_5439(); i++) {
            class_1799 stack = method_5438(i);
            if (stack.method_31574(item)) total += stack.method_7947();
        }
        return total;
    }
    /** getMaxCount: of a stack put in this inventory */ default int method_58350(class_1799 stack) { return Math.min(method_5444(), stack.method_7914()); }
}
