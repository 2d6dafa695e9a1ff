/* Stand-in for Minecraft (not the real game): recipe/input/CraftingRecipeInput. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** recipe/input/CraftingRecipeInput: a crafting grid's stacks, cut down to the rows and columns in use */
public class class_9694 implements class_9695 {
    private final int width;
    private final int height;
    private final java.util.List<class_1799> stacks;

    private class_9694(int width, int height, java.util.List<class_1799> stacks) {
        this.width = width;
        this.height = height;
        this.stacks = java.util.List.copyOf(stacks);
    }

    /** create: from a width x height grid (row by row), trimmed to the bounding box of its non-empty slots */
    public static class_9694 method_59986(int width, int height, java.util.List<class_1799> grid) {
        int minX = width, minY = height, maxX = -1, maxY = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (!grid.get(x + y * width).method_7960()) {
                    minX = Math.min(minX, x);
                    minY = Math.min(minY, y);
                    maxX = Math.max(maxX, x);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        if (maxX < 0) return new class_9694(0, 0, java.util.List.of());
        int w = maxX - minX + 1, h = maxY - minY + 1;
        java.util.List<class_1799> cut = new java.util.ArrayList<>(w * h);
        for (int y = minY; y <= maxY; y++) {
            for (int x = minX; x <= maxX; x++) cut.add(grid.get(x + y * width));
        }
        return new class_9694(w, h, cut);
    }

    /** getSize (class_9695) */ @Override public int method_59983() { return stacks.size(); }
    /** getStackInSlot (class_9695) */ @Override public class_1799 method_59984(int p0) { return stacks.get(p0); }
    /** getStackInSlot */ public class_1799 method_59985(int x, int y) { return stacks.get(x + y * width); }
    /** getWidth */ public int method_59991() { return width; }
    /** getHeight */ public int method_59992() { return height; }
    /** getStacks */ public java.util.List<class_1799> method_59989() { return stacks; }
    /** getStackCount: the non-empty slots */ public int method_59990() {
        int n = 0;
        for (class_1799 s : stacks) if (!s.method_7960()) n++;
        return n;
    }
}
