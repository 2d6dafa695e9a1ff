/*
 * A slot that exposes one cell of the extended storage through a SingleSlotInventoryProxy at proxy
 * index 0, built from the storage, a page supplier and a local index. Inserting and taking are
 * allowed only while the proxy reports its slot unlocked, and taking is also refused when the
 * player's method_31549().field_7477 is set. Each slot holds at most 64.
 */
package quarito.inventory;

import java.util.function.IntSupplier;

import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class PagedExtendedSlot extends class_1735 {
    private static final boolean DEBUG = false;
    private final SingleSlotInventoryProxy proxy;

    public PagedExtendedSlot(ExtendedInventoryData inventory, IntSupplier pageSupplier, int localIndex, int x, int y) {
        this(new SingleSlotInventoryProxy(inventory, pageSupplier, localIndex), x, y, localIndex);
    }

    /**
     * The private constructor lets the public one build the proxy once, then both pass it to super
     * and keep a reference to it.
     */
    private PagedExtendedSlot(SingleSlotInventoryProxy proxy, int x, int y, int localIndex) {
        super(proxy, 0, x, y);
        this.proxy = proxy;
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        // isCreativePlayer always returns false, so insertion depends only on the unlock state.
        return proxy.isUnlocked() && !isCreativePlayer();
    }

    @Override
    public boolean method_7674(class_1657 player) {
        return proxy.isUnlocked() && !player.method_31549().field_7477;
    }

    @Override
    public int method_7675() {
        return 64;
    }

    @Override
    public void method_7668() {
        proxy.method_5431();
    }

    public boolean quarito$isUnlocked() {
        return proxy.isUnlocked();
    }

    public int quarito$getRealIndex() {
        return proxy.getRealIndex();
    }

    private boolean isCreativePlayer() {
        return false;
    }

}
