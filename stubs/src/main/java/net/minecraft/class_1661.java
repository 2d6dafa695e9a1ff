/* Stand-in for Minecraft (not the real game): entity/player/PlayerInventory. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/player/PlayerInventory */
public class class_1661 implements class_1263, class_1275 {
    /** offHand */ public class_2371<class_1799> field_7544;
    /** selectedSlot */ public int field_7545;
    /** player */ public class_1657 field_7546;
    /** main */ public class_2371<class_1799> field_7547;
    /** armor */ public class_2371<class_1799> field_7548;
    /** insertStack */ public boolean method_7394(class_1799 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** offerOrDrop */ public void method_7398(class_1799 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** markDirty (class_1263) */ @Override public void method_5431() { throw new UnsupportedOperationException("stand-in"); }
    /** removeStack (class_1263) */ @Override public class_1799 method_5434(int p0, int p1) { throw new UnsupportedOperationException("stand-in"); }
    /** getStack (class_1263) */ @Override public class_1799 method_5438(int p0) { throw new UnsupportedOperationException("stand-in"); }
    /** size (class_1263) */ @Override public int method_5439() { throw new UnsupportedOperationException("stand-in"); }
    /** removeStack (class_1263) */ @Override public class_1799 method_5441(int p0) { throw new UnsupportedOperationException("stand-in"); }
    /** isEmpty (class_1263) */ @Override public boolean method_5442() { throw new UnsupportedOperationException("stand-in"); }
    /** canPlayerUse (class_1263) */ @Override public boolean method_5443(class_1657 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** setStack (class_1263) */ @Override public void method_5447(int p0, class_1799 p1) { throw new UnsupportedOperationException("stand-in"); }
    /** clear (class_3829) */ @Override public void method_5448() { throw new UnsupportedOperationException("stand-in"); }
    /** hasCustomName (class_1275) */ @Override public boolean method_16914() { throw new UnsupportedOperationException("stand-in"); }
    /** getDisplayName (class_1275) */ @Override public class_2561 method_5476() { throw new UnsupportedOperationException("stand-in"); }
    /** getName (class_1275) */ @Override public class_2561 method_5477() { throw new UnsupportedOperationException("stand-in"); }
    /** getCustomName (class_1275) */ @Override public class_2561 method_5797() { throw new UnsupportedOperationException("stand-in"); }
}
