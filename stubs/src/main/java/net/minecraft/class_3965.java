/* Stand-in for Minecraft (not the real game): util/hit/BlockHitResult. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/hit/BlockHitResult */
public class class_3965 extends class_239 {
    private final class_2350 side;
    private final class_2338 blockPos;
    private final boolean insideBlock;
    private final boolean missed;

    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        this(pos, side, blockPos, insideBlock, false);
    }
    private class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock, boolean missed) {
        super(pos);
        this.side = side;
        this.blockPos = blockPos;
        this.insideBlock = insideBlock;
        this.missed = missed;
    }
    /** createMissed */ public static class_3965 standinMissed(class_243 pos, class_2350 side, class_2338 blockPos) {
        return new class_3965(pos, side, blockPos, false, true);
    }
    /** getBlockPos */ public class_2338 method_17777() { return blockPos; }
    /** getSide */ public class_2350 method_17780() { return side; }
    /** isInsideBlock */ public boolean standinInsideBlock() { return insideBlock; }
    @Override public Type standinType() { return missed ? Type.MISS : Type.BLOCK; }
}
