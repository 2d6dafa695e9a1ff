/* Stand-in for Minecraft (not the real game): lists of item stacks as NBT ({slot, item} entries) and their equality. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class StandinStacks {
    private StandinStacks() {}

    /** [{slot:i, item:{stack}}...] for the non-empty stacks. */
    public static class_2499 toNbt(List<class_1799> stacks) {
        class_2499 list = new class_2499();
        for (int i = 0; i < stacks.size(); i++) {
            if (stacks.get(i).method_7960()) continue;
            class_2487 entry = new class_2487();
            entry.method_10569("slot", i);
            entry.method_10566("item", stacks.get(i).method_57358(class_7923.standinRegistryManager()));
            list.add(entry);
        }
        return list;
    }

    /** The stacks back, empty stacks filling the slots not listed. */
    public static List<class_1799> fromNbt(class_2520 nbt) {
        List<class_1799> out = new ArrayList<>();
        if (!(nbt instanceof class_2499 list)) return out;
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            int slot = entry.method_10550("slot");
            while (out.size() <= slot) out.add(class_1799.field_8037);
            out.set(slot, class_1799.method_57359(class_7923.standinRegistryManager(), entry.method_10562("item")));
        }
        return out;
    }

    public static boolean listsEqual(List<class_1799> a, List<class_1799> b) {
        if (a.size() != b.size()) return false;
        for (int i = 0; i < a.size(); i++) if (!class_1799.method_7973(a.get(i), b.get(i))) return false;
        return true;
    }
}
