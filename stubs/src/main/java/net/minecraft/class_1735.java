/* Stand-in for Minecraft (not the real game): screen/slot/Slot. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/slot/Slot */
public class class_1735 {
    public class_1735(class_1263 inventory, int index, int x, int y) { throw new UnsupportedOperationException("stand-in"); }
    /** inventory */ public class_1263 field_7871;
    /** y */ public int field_7872;
    /** x */ public int field_7873;
    /** getIndex */ public int method_34266() { throw new UnsupportedOperationException("stand-in"); }
    /** setStack */ public void method_53512(class_1799 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** onTakeItem */ public void method_7667(class_1657 p0, class_1799 p1) { throw new UnsupportedOperationException("stand-in"); }
    /** markDirty */ public void method_7668() { throw new UnsupportedOperationException("stand-in"); }
    /** takeStack */ public class_1799 method_7671(int p0) { throw new UnsupportedOperationException("stand-in"); }
    /** canTakeItems */ public boolean method_7674(class_1657 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getMaxItemCount */ public int method_7675() { throw new UnsupportedOperationException("stand-in"); }
    /** getMaxItemCount */ public int method_7676(class_1799 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getStack */ public class_1799 method_7677() { throw new UnsupportedOperationException("stand-in"); }
    /** canInsert */ public boolean method_7680(class_1799 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** hasStack */ public boolean method_7681() { throw new UnsupportedOperationException("stand-in"); }
}
