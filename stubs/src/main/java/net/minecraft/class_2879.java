/* Stand-in for Minecraft (not the real game): network/packet/c2s/play/HandSwingC2SPacket. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** network/packet/c2s/play/HandSwingC2SPacket */
public class class_2879 implements class_2596<class_2792> {
    private final class_1268 hand;

    public class_2879(class_1268 hand) { this.hand = hand; }

    /** getHand */ public class_1268 method_12512() { return hand; }
    /** apply */ @Override public void standinApply(class_2792 listener) { listener.method_12052(this); }
    @Override public String toString() { return "HandSwingC2SPacket[" + hand + "]"; }
}
