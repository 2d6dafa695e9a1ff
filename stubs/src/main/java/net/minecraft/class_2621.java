/* Stand-in for Minecraft (not the real game): block/entity/LootableContainerBlockEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/entity/LootableContainerBlockEntity */
public abstract class class_2621 extends class_2586 implements class_1263 {
    /** markDirty (class_1263) */ @Override public void method_5431() { throw new UnsupportedOperationException("stand-in"); }
    /** removeStack (class_1263) */ @Override public class_1799 method_5434(int p0, int p1) { throw new UnsupportedOperationException("stand-in"); }
    /** getStack (class_1263) */ @Override public class_1799 method_5438(int p0) { throw new UnsupportedOperationException("stand-in"); }
    /** size (class_1263) */ @Override public int method_5439() { throw new UnsupportedOperationException("stand-in"); }
    /** removeStack (class_1263) */ @Override public class_1799 method_5441(int p0) { throw new UnsupportedOperationException("stand-in"); }
    /** isEmpty (class_1263) */ @Override public boolean method_5442() { throw new UnsupportedOperationException("stand-in"); }
    /** canPlayerUse (class_1263) */ @Override public boolean method_5443(class_1657 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** setStack (class_1263) */ @Override public void method_5447(int p0, class_1799 p1) { throw new UnsupportedOperationException("stand-in"); }
    /** clear (class_3829) */ @Override public void method_5448() { throw new UnsupportedOperationException("stand-in"); }
}
