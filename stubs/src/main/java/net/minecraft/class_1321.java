/* Stand-in for Minecraft (not the real game): entity/passive/TameableEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/passive/TameableEntity */
public abstract class class_1321 extends class_1429 implements class_6025 {
    public class_1321(class_1299<? extends class_1321> type, class_1937 world) { super(type, world); }
    /** setSitting */ public void method_24346(boolean p0) { throw new UnsupportedOperationException("stand-in"); }
    /** setOwner */ public void method_6170(class_1657 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** setTamed */ public void method_6173(boolean p0, boolean p1) { throw new UnsupportedOperationException("stand-in"); }
    /** setOwnerUuid */ public void method_6174(java.util.UUID p0) { throw new UnsupportedOperationException("stand-in"); }
    /** isTamed */ public boolean method_6181() { throw new UnsupportedOperationException("stand-in"); }
    /** getOwnerUuid (class_6025) */ @Override public java.util.UUID method_6139() { throw new UnsupportedOperationException("stand-in"); }
}
