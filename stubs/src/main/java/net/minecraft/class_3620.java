/* Stand-in for Minecraft (not the real game): block/MapColor. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/MapColor: the colour a block shows on a map (nothing draws maps here; the id and colour are kept) */
public class class_3620 {
    private static final class_3620 CLEAR = new class_3620(0, 0);
    /** DIAMOND_BLUE */ public static class_3620 field_15983 = new class_3620(31, 0x5CDBD5);

    private final int id;
    private final int color;

    private class_3620(int id, int color) {
        this.id = id;
        this.color = color;
    }

    /** The colour of blocks that show none (air, glass). */
    public static class_3620 standinClear() {
        return CLEAR;
    }

    public int standinId() {
        return id;
    }

    public int standinColor() {
        return color;
    }
}
