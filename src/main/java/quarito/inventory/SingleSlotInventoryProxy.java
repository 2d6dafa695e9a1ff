/*
 * Presents a single slot of an ExtendedInventoryData as a one-slot class_1263. The backing index
 * is recomputed on every call from the page the supplier reports plus a fixed local index. Because
 * the page is read each time, the same proxy follows page changes without being rebuilt. A
 * negative page, or an index outside TOTAL_SIZE, makes reads return field_8037 and writes do
 * nothing.
 */
package quarito.inventory;

import java.util.function.IntSupplier;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public final class SingleSlotInventoryProxy implements class_1263 {
    private final ExtendedInventoryData backing;
    private final IntSupplier pageSupplier;
    private final int localIndex;

    public SingleSlotInventoryProxy(ExtendedInventoryData backing, IntSupplier pageSupplier, int localIndex) {
        this.backing = backing;
        this.pageSupplier = pageSupplier;
        this.localIndex = localIndex;
    }

    private int realIndex() {
        int page = pageSupplier.getAsInt();
        if (page < 0) return -1;
        // 27 slots per page, 54 slots in total
        int realIndex = page * ExtendedInventoryData.PAGE_SIZE + localIndex;
        if (realIndex < 0 || realIndex >= ExtendedInventoryData.TOTAL_SIZE) return -1;
        return realIndex;
    }

    public boolean isUnlocked() {
        int realIndex = realIndex();
        // The index check runs first, so backing.isUnlocked is never called with -1.
        return realIndex >= 0 && backing.isUnlocked(realIndex);
    }

    public int getRealIndex() {
        return realIndex();
    }

    @Override
    public int method_5439() {
        return 1;
    }

    @Override
    public boolean method_5442() {
        return method_5438(0).method_7960();
    }

    @Override
    public class_1799 method_5438(int slot) {
        int realIndex = realIndex();
        // Only slot 0 exists here; any other slot number, or a page that resolves to -1, reads as
        // field_8037.
        if (slot != 0 || realIndex < 0) return class_1799.field_8037;
        return backing.method_5438(realIndex);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        int realIndex = realIndex();
        if (slot != 0 || realIndex < 0) return class_1799.field_8037;
        return backing.method_5434(realIndex, amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        int realIndex = realIndex();
        if (slot != 0 || realIndex < 0) return class_1799.field_8037;
        return backing.method_5441(realIndex);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        int realIndex = realIndex();
        if (slot != 0 || realIndex < 0) return;
        backing.method_5447(realIndex, stack);
    }

    @Override
    public void method_5431() {
        // This is forwarded unconditionally, even when the current page resolves to no slot.
        backing.method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    @Override
    public void method_5448() {
        // This clears only the one backing slot that the current page maps to, not the whole
        // backing inventory.
        int realIndex = realIndex();
        if (realIndex >= 0) {
            backing.method_5447(realIndex, class_1799.field_8037);
        }
    }
}
