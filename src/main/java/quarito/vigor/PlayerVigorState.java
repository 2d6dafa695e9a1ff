/*
 * Reads and replaces a player's VigorData through the Holder interface, which each class_3222
 * passed in must implement, since both methods cast to it.
 */
package quarito.vigor;

import net.minecraft.class_3222;

public final class PlayerVigorState {

    private PlayerVigorState() {
    }

    public static VigorData get(class_3222 player) {
        Holder holder = (Holder) player;
        return holder.quarito$getVigorData();
    }

    public static void set(class_3222 player, VigorData data) {
        Holder holder = (Holder) player;
        // A null argument is swapped for a zero-unit VigorData.
        holder.quarito$setVigorData(data == null ? new VigorData(0) : data);
    }

    public interface Holder {
        VigorData quarito$getVigorData();

        void quarito$setVigorData(VigorData data);
    }
}
