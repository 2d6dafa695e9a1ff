/* Stand-in for Minecraft (not the real game): nbt/NbtList. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** nbt/NbtList */
public class class_2499 extends java.util.AbstractList<class_2520> implements class_2520 {
    public class_2499() { }
    /** getCompound */ public class_2487 method_10602(int p0) { throw new UnsupportedOperationException("stand-in"); }
    @Override public class_2520 get(int i) { throw new UnsupportedOperationException("stand-in"); }
    @Override public int size() { throw new UnsupportedOperationException("stand-in"); }
}
