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
}
