/*
 * Callers invoke afterRpgWrite once their NBT edits are done; it clears preview flags, marks the
 * inventory and handlers as changed, then sends a copy of the stack in a class_2653.
 */
package quarito.items;

import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2653;
import net.minecraft.class_3222;

import quarito.items.nbt.ItemPreviewNbt;

/**
 * Clears preview flags and syncs an RPG item stack to the client after NBT edits.
 */
public final class RpgItemStackCommitService {
    private RpgItemStackCommitService() {}

    public static void afterRpgWrite(class_3222 player, class_1799 s) {
        // A null player or an empty stack returns before any flag is cleared or anything is sent.
        if (player == null) return;
        if (s == null || s.method_7960()) return;

        ItemPreviewNbt.clearPreviewFlags(s);

        // Sets the count to its current value, so the count does not change.
        s.method_7939(s.method_7947());

        player.method_31548().method_5431();
        class_1703 openHandler = player.field_7512;
        if (openHandler != null) openHandler.method_7623();
        player.field_7498.method_7623();

        // Uses the open handler's sync id when there is one, otherwise field_7498's. Slot and
        // revision are fixed at 0. A copy is sent, so later edits to s do not alter the packet.
        int syncId = (openHandler != null) ? openHandler.field_7763 : player.field_7498.field_7763;
        player.field_13987.method_14364(new class_2653(syncId, 0, 0, s.method_7972()));
    }
}
