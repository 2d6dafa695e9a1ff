/*
 * Saves two extra compounds in class_3222 NBT under fixed keys: screen inventories from
 * PlayerScreenInventoryState and auction data from PlayerAuctionPersistentState. On write, each
 * tag is stored only when it is non-empty, and otherwise its key is removed. On read, all three
 * state stores are cleared first. Saved screen contents are then flattened into one list of stacks
 * handed to PendingScreenRecoveryState rather than put back into screens, while auction data is
 * read back directly.
 */
package quarito.mixin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3222;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.auction.PlayerAuctionPersistentState;
import quarito.inventory.PendingScreenRecoveryState;
import quarito.inventory.PlayerScreenInventoryState;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin {
    /**
     * Both key names are part of the saved data, so renaming one means data stored under the old
     * name is no longer read.
     */
    private static final String QUARITO_SCREEN_INV_KEY = "quarito_screen_inventories";

    private static final String QUARITO_AUCTION_DATA_KEY = "quarito_auction_data";

    @Inject(method = "method_5652", at = @At("TAIL"))
    private void quarito$writeScreenInventories(class_2487 nbt, CallbackInfo ci) {
        class_3222 player = (class_3222) (Object) this;

        MinecraftServer server = player.method_5682();
        // Screen data needs the server's registry lookup; with no server, the screen key in nbt is
        // neither written nor removed.
        if (server != null) {
            class_7225.class_7874 lookup = server.method_30611();
            class_2487 screensTag = PlayerScreenInventoryState.writeAllNbt(player, lookup);
            // Removing the key when the tag is empty keeps an earlier value under that key from
            // staying in the compound.
            if (screensTag.method_33133()) {
                nbt.method_10551(QUARITO_SCREEN_INV_KEY);
            } else {
                nbt.method_10566(QUARITO_SCREEN_INV_KEY, screensTag);
            }
        }

        class_2487 auctionTag = PlayerAuctionPersistentState.write(player);
        if (auctionTag.method_33133()) {
            nbt.method_10551(QUARITO_AUCTION_DATA_KEY);
        } else {
            nbt.method_10566(QUARITO_AUCTION_DATA_KEY, auctionTag);
        }
    }

    @Inject(method = "method_5749", at = @At("TAIL"))
    private void quarito$readScreenInventories(class_2487 nbt, CallbackInfo ci) {
        class_3222 player = (class_3222) (Object) this;

        // Clearing first means a compound missing either key leaves no state behind from an
        // earlier load.
        PlayerScreenInventoryState.clearAll(player);
        PendingScreenRecoveryState.clear(player);
        PlayerAuctionPersistentState.clearAll(player);

        // 10 is the NBT compound type id, so a key holding any other type is ignored.
        if (nbt.method_10573(QUARITO_SCREEN_INV_KEY, 10)) {
            MinecraftServer server = player.method_5682();
            if (server != null) {
                class_7225.class_7874 lookup = server.method_30611();
                class_2487 screensTag = nbt.method_10562(QUARITO_SCREEN_INV_KEY);

                List<class_1799> recovered = collectPersistedScreenItems(screensTag, lookup);
                PendingScreenRecoveryState.set(player, recovered);
            }
        }

        if (nbt.method_10573(QUARITO_AUCTION_DATA_KEY, 10)) {
            class_2487 auctionTag = nbt.method_10562(QUARITO_AUCTION_DATA_KEY);
            PlayerAuctionPersistentState.read(player, auctionTag);
        }
    }

    private static List<class_1799> collectPersistedScreenItems(class_2487 root, class_7225.class_7874 lookup) {
        List<class_1799> out = new ArrayList<>();
        if (root == null || root.method_33133()) {
            return out;
        }

        // Each top-level key is one storage. Every entry in its items list that has a stack
        // compound decoding to a non-empty stack is copied into out, so two storages with three
        // such entries each give six stacks.
        for (String storageKey : root.method_10541()) {
            class_2487 invTag = root.method_10562(storageKey);
            class_2499 items = invTag.method_10554("items", 10);
            for (int i = 0; i < items.size(); i++) {
                class_2487 slotTag = items.method_10602(i);
                if (!slotTag.method_10573("stack", 10)) {
                    continue;
                }
                class_1799 stack = class_1799.method_57359(lookup, slotTag.method_10562("stack"));
                if (!stack.method_7960()) {
                    out.add(stack.method_7972());
                }
            }
        }

        return out;
    }
}
