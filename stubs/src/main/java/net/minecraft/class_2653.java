/* Stand-in for Minecraft (not the real game): network/packet/s2c/play/ScreenHandlerSlotUpdateS2CPacket. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** network/packet/s2c/play/ScreenHandlerSlotUpdateS2CPacket: a slot's new stack (a copy) for the client */
public class class_2653 implements class_2596<class_2792> {
    private final int syncId;
    private final int revision;
    private final int slot;
    private final class_1799 stack;

    public class_2653(int syncId, int revision, int slot, class_1799 stack) {
        this.syncId = syncId;
        this.revision = revision;
        this.slot = slot;
        this.stack = stack.method_7972();
    }

    /** getSyncId */ public int standinSyncId() { return syncId; }
    /** getRevision */ public int standinRevision() { return revision; }
    /** getSlot */ public int standinSlot() { return slot; }
    /** getStack */ public class_1799 standinStack() { return stack; }
    /** apply: a client-bound packet; the stand-in client reads its fields (nothing to hand to a server listener) */
    @Override public void standinApply(class_2792 listener) { }
    @Override public String toString() { return "ScreenHandlerSlotUpdateS2CPacket[sync " + syncId + ", slot " + slot + ", " + stack + "]"; }
}
