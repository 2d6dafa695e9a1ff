/* Stand-in for Minecraft (not the real game): inventory/CraftingInventory, the crafting grid of a screen handler.
   Every change tells the handler, which recomputes the result. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** inventory/CraftingInventory */
public class class_1715 implements class_8566 {
    private final List<class_1799> stacks = new ArrayList<>();
    private final class_1703 handler;
    private final int width;
    private final int height;

    public class_1715(class_1703 handler, int width, int height) {
        this.handler = handler;
        this.width = width;
        this.height = height;
        for (int i = 0; i < width * height; i++) {
            stacks.add(class_1799.field_8037);
        }
    }

    /** getWidth */ @Override public int method_17398() { return width; }

    /** getHeight */ @Override public int method_17397() { return height; }

    /** getHeldStacks */ @Override public List<class_1799> method_54454() { return List.copyOf(stacks); }

    @Override public int method_5439() { return stacks.size(); }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : stacks) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    /**
     * A negative slot gives the empty stack here; the game's crafting inventory checks only the
     * upper bound and throws on a negative index.
     */
    @Override public class_1799 method_5438(int slot) { return slot >= 0 && slot < stacks.size() ? stacks.get(slot) : class_1799.field_8037; }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        if (!stack.method_7960()) {
            stacks.set(slot, class_1799.field_8037);
        }
        return stack;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960() || amount <= 0) {
            return class_1799.field_8037;
        }
        class_1799 taken = stack.method_7971(amount);
        if (stack.method_7960()) {
            stacks.set(slot, class_1799.field_8037);
        }
        handler.method_7609(this);
        return taken;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks.set(slot, stack);
        handler.method_7609(this);
    }

    @Override public void method_5431() { }

    @Override public boolean method_5443(class_1657 player) { return true; }

    @Override
    public void method_5448() {
        for (int i = 0; i < stacks.size(); i++) {
            stacks.set(i, class_1799.field_8037);
        }
    }
}
