/* Stand-in for Minecraft (not the real game): screen/ScreenHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/ScreenHandler */
public abstract class class_1703 {
    protected class_1703(class_3917<?> type, int syncId) { throw new UnsupportedOperationException("stand-in"); }
    /** previousTrackedStacks */ public class_2371<class_1799> field_29206;
    /** slots */ public class_2371<class_1735> field_7761;
    /** syncId */ public int field_7763;
    /** trackedStacks */ public class_2371<class_1799> field_7764;
    /** addProperty */ public class_3915 method_17362(class_3915 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** internalOnSlotClick */ public void method_30010(int p0, int p1, class_1713 p2, class_1657 p3) { throw new UnsupportedOperationException("stand-in"); }
    /** syncState */ public void method_34252() { throw new UnsupportedOperationException("stand-in"); }
    /** getCursorStack */ public class_1799 method_34255() { throw new UnsupportedOperationException("stand-in"); }
    /** onSlotClick */ public void method_7593(int p0, int p1, class_1713 p2, class_1657 p3) { throw new UnsupportedOperationException("stand-in"); }
    /** onClosed */ public void method_7595(class_1657 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** canUse */ public boolean method_7597(class_1657 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** quickMove */ public class_1799 method_7601(class_1657 p0, int p1) { throw new UnsupportedOperationException("stand-in"); }
    /** onButtonClick */ public boolean method_7604(class_1657 p0, int p1) { throw new UnsupportedOperationException("stand-in"); }
    /** onContentChanged */ public void method_7609(class_1263 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getSlot */ public class_1735 method_7611(int p0) { throw new UnsupportedOperationException("stand-in"); }
    /** insertItem */ public boolean method_7616(class_1799 p0, int p1, int p2, boolean p3) { throw new UnsupportedOperationException("stand-in"); }
    /** addSlot */ public class_1735 method_7621(class_1735 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** sendContentUpdates */ public void method_7623() { throw new UnsupportedOperationException("stand-in"); }
}
