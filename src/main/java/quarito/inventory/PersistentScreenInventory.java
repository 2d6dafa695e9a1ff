/*
 * Exposes one player's named slot array from PlayerScreenInventoryState through the class_1263
 * methods, so the stacks live in that shared static map and not in this object. The constructor
 * calls getOrCreate so the array exists at the given size before any access. Every read and write
 * then passes player, storageKey and size back to the state class, which rebuilds the array
 * whenever the stored length differs. Change notifications go to the player's method_31548 object,
 * since this class keeps no state of its own.
 */
package quarito.inventory;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public final class PersistentScreenInventory implements class_1263 {
    private final class_3222 player;
    private final String storageKey;
    private final int size;

    public PersistentScreenInventory(class_3222 player, String storageKey, int size) {
        this.player = player;
        this.storageKey = storageKey;
        this.size = size;
        PlayerScreenInventoryState.getOrCreate(player, storageKey, size);
    }

    @Override public int method_5439() { return size; }

    @Override
    public boolean method_5442() {
        for (int i = 0; i < size; i++) if (!method_5438(i).method_7960()) return false;
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return PlayerScreenInventoryState.get(player, storageKey, size, slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 current = method_5438(slot);
        if (current.method_7960()) return class_1799.field_8037;

        // method_7971 is applied to the stored stack object itself, and that same object is
        // written back, so the slot keeps whatever remains after the split.
        class_1799 split = current.method_7971(amount);
        method_5447(slot, current);
        method_5431();
        return split;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 current = method_5438(slot);
        if (current.method_7960()) return class_1799.field_8037;
        method_5447(slot, class_1799.field_8037);
        method_5431();
        return current;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        PlayerScreenInventoryState.set(player, storageKey, size, slot, stack);
        method_5431();
    }

    @Override
    public void method_5431() {
        player.method_31548().method_5431();
    }

    @Override
    public boolean method_5443(class_1657 invPlayer) { return this.player == invPlayer; }

    @Override
    public void method_5448() {
        // Each slot goes through method_5447, which already calls method_5431, so clearing 27
        // slots makes 28 method_5431 calls in total.
        for (int i = 0; i < size; i++) method_5447(i, class_1799.field_8037);
        method_5431();
    }
}
