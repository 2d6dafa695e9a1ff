/*
 * Attaches one ExtendedInventoryData to every class_1657 and persists it through the player's NBT
 * under the "quarito_extended_inventory" compound. Writing at the end of method_5652 stores the
 * unlocked slot count plus each non-empty stack as "slot_" followed by its index, encoded with the
 * lookup from method_56673. Reading at the end of method_5749 clears the data first, then restores
 * whatever keys are present.
 */
package quarito.mixin.inventoryScreen;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_7225;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.inventory.ExtendedInventoryData;
import quarito.inventory.ExtendedInventoryHolder;

@Mixin(class_1657.class)
public abstract class PlayerExtendedInventoryMixin implements ExtendedInventoryHolder {
    @Unique
    private final ExtendedInventoryData quarito$extendedInventory = new ExtendedInventoryData();

    @Override
    public ExtendedInventoryData quarito$getExtendedInventory() {
        return quarito$extendedInventory;
    }

    @Inject(method = "method_5652", at = @At("TAIL"))
    private void quarito$writeExtendedInventory(class_2487 nbt, CallbackInfo ci) {
        class_1657 self = (class_1657) (Object) this;
        class_7225.class_7874 lookup = self.method_56673();
        class_2487 ext = new class_2487();
        ext.method_10569("unlocked_slots", quarito$extendedInventory.getUnlockedSlots());

        // Empty stacks are skipped, so the saved compound only grows with occupied slots; on
        // reading, a missing key simply leaves that slot empty.
        for (int i = 0; i < ExtendedInventoryData.TOTAL_SIZE; i++) {
            class_1799 stack = quarito$extendedInventory.method_5438(i);
            if (!stack.method_7960()) {
                ext.method_10566("slot_" + i, stack.method_57375(lookup));
            }
        }

        nbt.method_10566("quarito_extended_inventory", ext);
    }

    @Inject(method = "method_5749", at = @At("TAIL"))
    private void quarito$readExtendedInventory(class_2487 nbt, CallbackInfo ci) {
        // Clearing before the key check means a tag without the compound yields an empty extended
        // inventory rather than keeping the earlier contents.
        quarito$extendedInventory.method_5448();
        if (!nbt.method_10545("quarito_extended_inventory")) {
            return;
        }

        class_1657 self = (class_1657) (Object) this;
        class_7225.class_7874 lookup = self.method_56673();
        class_2487 ext = nbt.method_10562("quarito_extended_inventory");
        quarito$extendedInventory.setUnlockedSlots(ext.method_10550("unlocked_slots"));
        // Only indices below TOTAL_SIZE are read, so any higher "slot_" keys in the tag are
        // ignored.
        for (int i = 0; i < ExtendedInventoryData.TOTAL_SIZE; i++) {
            String key = "slot_" + i;
            if (!ext.method_10545(key)) {
                continue;
            }
            class_1799 stack = class_1799.method_57359(lookup, ext.method_10562(key));
            quarito$extendedInventory.method_5447(i, stack);
        }
    }
}
