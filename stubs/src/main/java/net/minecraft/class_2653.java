/* Stand-in for Minecraft (not the real game): network/packet/s2c/play/ScreenHandlerSlotUpdateS2CPacket. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** network/packet/s2c/play/ScreenHandlerSlotUpdateS2CPacket */
public class class_2653 implements class_2596<class_2792> {
    public class_2653(int syncId, int revision, int slot, class_1799 stack) { throw new UnsupportedOperationException("stand-in"); }
}
