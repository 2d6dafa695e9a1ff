/* Stand-in for Minecraft (not the real game): inventory/CraftingInventory, a crafting grid whose changes
   run a callback (the screen handler's onContentChanged). */
package net.minecraft;

public class StandinCraftingInventory extends class_1277 implements class_8566 {
    private final int width;
    private final int height;

    public StandinCraftingInventory(int width, int height, Runnable onChange) {
        super(width * height);
        this.width = width;
        this.height = height;
        if (onChange != null) standinAddListener(onChange);
    }

    @Override public int standinWidth() { return width; }
    @Override public int standinHeight() { return height; }
    @Override public java.util.List<class_1799> standinHeldStacks() { return method_54454(); }
}
