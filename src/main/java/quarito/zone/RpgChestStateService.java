/*
 * Keeps a per-world map from chest position to its sealed level and rarity, plus the bonus-done
 * and excluded flags, stored in the world's persistent state under KEY. Each public setter fetches
 * the state through getState, replaces the whole immutable ChestData for the position and calls
 * method_80 so the change is saved, while get only reads. fromNbt rebuilds the map on load and
 * State.method_75 writes it back; both force the level to at least 1 and pass the rarity through
 * RpgRarity.safeKey.
 */
package quarito.zone;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;
import net.minecraft.class_4284;
import net.minecraft.class_7225;

/**
 * Estado persistente por cofre:
 * - sealed: { level, rarityKey }
 * - excluded
 * - bonusDone
 */
public final class RpgChestStateService {

    private RpgChestStateService() {}

    /**
     * Name the state is stored under in each world; data saved under any other name is not loaded
     * by getState.
     */
    private static final String KEY = "quarito_rpg_chests_v2";

    /**
     * Tells the state manager how to build an empty State and how to load one from NBT through
     * fromNbt.
     */
    private static final class_18.class_8645<State> TYPE = new class_18.class_8645<>(
            State::new,
            RpgChestStateService::fromNbt,
            class_4284.field_19212
    );


    /** NBT layout: ListTag "chests" -> CompoundTag {p,l,r,d,x} */
    public record ChestData(int level, String rarityKey, boolean bonusDone, boolean excluded) {}

    public static void register() {
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
        });
    }

    /**
     * Returns null for a null world or position and for a chest never recorded; entries are keyed
     * by the position packed into a long by method_10063.
     */
    public static ChestData get(class_3218 world, class_2338 pos) {
        if (world == null || pos == null) return null;
        State st = getState(world);
        return st.byPos.get(pos.method_10063());
    }

    /**
     * Unlike setBonusDone, this creates an entry when none exists, and it keeps the level, rarity
     * and bonus flag of an existing entry.
     */
    public static void setExcluded(class_3218 world, class_2338 pos, boolean excluded) {
        if (world == null || pos == null) return;
        State st = getState(world);

        ChestData cur = st.byPos.get(pos.method_10063());
        if (cur == null) {
            // creamos un data “neutral” (sealed default = lvl1 Normal) para que exista en memoria
            cur = new ChestData(1, "Normal", false, excluded);
        } else {
            cur = new ChestData(cur.level(), cur.rarityKey(), cur.bonusDone(), excluded);
        }

        st.byPos.put(pos.method_10063(), cur);
        st.method_80();
    }

    /**
     * Overwrites level and rarity but carries bonusDone and excluded over from any existing entry,
     * e.g. setSeal(pos, -3, "rare") stores level 1 and Rare.
     */
    public static void setSeal(class_3218 world, class_2338 pos, int level, String rarityKey) {
        if (world == null || pos == null) return;
        State st = getState(world);

        int lvl = Math.max(1, level);
        String rk = RpgRarity.safeKey(rarityKey);

        ChestData cur = st.byPos.get(pos.method_10063());
        boolean done = cur != null && cur.bonusDone();
        boolean excluded = cur != null && cur.excluded();

        st.byPos.put(pos.method_10063(), new ChestData(lvl, rk, done, excluded));
        st.method_80();
    }

    public static void setBonusDone(class_3218 world, class_2338 pos, boolean done) {
        if (world == null || pos == null) return;
        State st = getState(world);

        ChestData cur = st.byPos.get(pos.method_10063());
        // Does nothing for a position with no entry, so a chest must be sealed or excluded before
        // its bonus can be marked done.
        if (cur == null) return;

        st.byPos.put(pos.method_10063(), new ChestData(cur.level(), cur.rarityKey(), done, cur.excluded()));
        st.method_80();
    }

    public static void remove(class_3218 world, class_2338 pos) {
        if (world == null || pos == null) return;
        State st = getState(world);
        // Marks the state changed only when an entry was actually removed.
        if (st.byPos.remove(pos.method_10063()) != null) st.method_80();
    }

    // -------------------- persistence --------------------

    private static State getState(class_3218 world) {
        return world.method_17983().method_17924(TYPE, KEY);
    }

    /**
     * Missing or wrongly typed l, r, d or x entries fall back to 1, Normal, false and false; when
     * two entries share the same p, the one read last wins.
     */
    private static State fromNbt(class_2487 nbt, class_7225.class_7874 lookup) {
        State st = new State();

        class_2499 list = nbt.method_10554("chests", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 c = list.method_10602(i);

            long p = c.method_10537("p");
            int lvl = c.method_10573("l", 99) ? c.method_10550("l") : 1;

            String rk = c.method_10573("r", 8) ? c.method_10558("r") : "Normal";
            boolean done = c.method_10573("d", 1) && c.method_10577("d");

            // excluded opcional
            boolean excluded = c.method_10573("x", 1) && c.method_10577("x");

            st.byPos.put(p, new ChestData(Math.max(1, lvl), RpgRarity.safeKey(rk), done, excluded));
        }

        return st;
    }

    public static final class State extends class_18 {
        /**
         * Live map shared by every setter and by saving; it holds the only copy of the data
         * between loads.
         */
        final Map<Long, ChestData> byPos = new HashMap<>();

        @Override
        public class_2487 method_75(class_2487 nbt, class_7225.class_7874 lookup) {
            class_2499 list = new class_2499();

            for (var e : byPos.entrySet()) {
                ChestData v = e.getValue();
                if (v == null) continue;

                class_2487 c = new class_2487();
                c.method_10544("p", e.getKey());
                c.method_10569("l", Math.max(1, v.level()));
                c.method_10582("r", RpgRarity.safeKey(v.rarityKey()));
                c.method_10556("d", v.bonusDone());
                c.method_10556("x", v.excluded());

                list.add(c);
            }

            nbt.method_10566("chests", list);
            return nbt;
        }
    }
}
