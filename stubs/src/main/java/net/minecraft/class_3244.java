/* Stand-in for Minecraft (not the real game): server/network/ServerPlayNetworkHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** server/network/ServerPlayNetworkHandler */
public class class_3244 extends class_8609 implements class_2792, class_5629 {
    /** player */ public class_3222 field_14140;
    /** onHandSwing (class_2792) */ @Override public void method_12052(class_2879 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** sendPacket (class_5629) */ @Override public void method_14364(class_2596 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getPlayer (class_5629) */ @Override public class_3222 method_32311() { throw new UnsupportedOperationException("stand-in"); }
}
