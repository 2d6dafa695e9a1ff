/* Stand-in for Minecraft (not the real game): network/packet/c2s/play/HandSwingC2SPacket. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** network/packet/c2s/play/HandSwingC2SPacket */
public class class_2879 implements class_2596<class_2792> {
    /** getHand */ public class_1268 method_12512() { throw new UnsupportedOperationException("stand-in"); }
}
