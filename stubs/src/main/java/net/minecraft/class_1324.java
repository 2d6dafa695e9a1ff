/* Stand-in for Minecraft (not the real game): entity/attribute/EntityAttributeInstance. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/attribute/EntityAttributeInstance */
public class class_1324 {
    /** addTemporaryModifier */ public void method_26835(class_1322 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** addPersistentModifier */ public void method_26837(class_1322 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** setBaseValue */ public void method_6192(double p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getValue */ public double method_6194() { throw new UnsupportedOperationException("stand-in"); }
    /** getModifier */ public class_1322 method_6199(class_2960 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** removeModifier */ public boolean method_6200(class_2960 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getBaseValue */ public double method_6201() { throw new UnsupportedOperationException("stand-in"); }
}
