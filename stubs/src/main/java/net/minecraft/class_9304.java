/* Stand-in for Minecraft (not the real game): component/type/ItemEnchantmentsComponent. Written from the mod's callers. */
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import net.minecraft.server.MinecraftServer;

/** component/type/ItemEnchantmentsComponent: enchantments with their levels, in the order added */
public final class class_9304 {
    /** DEFAULT */ public static final class_9304 field_49385 = new class_9304(new Object2IntLinkedOpenHashMap<>(), true);

    private final Object2IntLinkedOpenHashMap<class_6880<class_1887>> levels;
    private final boolean showInTooltip;

    /**
     * Unlike Minecraft, whose component constructor rejects any level outside 0 to 255 with an
     * IllegalArgumentException, this stub checks nothing and keeps the map it is given, so
     * standinFromNbt can hold any level the NBT carries.
     */
    private class_9304(Object2IntLinkedOpenHashMap<class_6880<class_1887>> levels, boolean showInTooltip) {
        this.levels = levels;
        this.showInTooltip = showInTooltip;
    }

    /** getEnchantmentEntries */ public java.util.Set<Object2IntMap.Entry<class_6880<class_1887>>> method_57539() {
        return java.util.Collections.unmodifiableSet(levels.object2IntEntrySet());
    }
    /** getLevel (0 when absent) */ public int method_57536(class_6880<class_1887> enchantment) { return levels.getInt(enchantment); }
    /** getEnchantments */ public java.util.Set<class_6880<class_1887>> method_57534() { return java.util.Collections.unmodifiableSet(levels.keySet()); }
    /** isEmpty */ public boolean method_57543() { return levels.isEmpty(); }
    /** getSize */ public int method_57541() { return levels.size(); }
    /** showInTooltip */ public boolean standinShowInTooltip() { return showInTooltip; }

    @Override public boolean equals(Object o) { return o instanceof class_9304 c && c.levels.equals(levels) && c.showInTooltip == showInTooltip; }
    @Override public int hashCode() { return levels.hashCode(); }
    /**
     * Unlike Minecraft's ItemEnchantments{enchantments=..., showInTooltip=...} form, this stub
     * prints only id=level pairs and leaves out the tooltip flag.
     */
    @Override public String toString() {
        StringBuilder sb = new StringBuilder("Enchantments{");
        levels.object2IntEntrySet().forEach(e -> sb.append(e.getKey().method_55840()).append('=').append(e.getIntValue()).append(' '));
        return sb.toString().trim() + "}";
    }

    /** As NBT: {levels:{"minecraft:sharpness":3}, show_in_tooltip}. */
    public class_2487 standinToNbt() {
        class_2487 nbt = new class_2487();
        class_2487 map = new class_2487();
        levels.object2IntEntrySet().forEach(e -> map.method_10569(e.getKey().method_55840(), e.getIntValue()));
        nbt.method_10566("levels", map);
        nbt.method_10556("show_in_tooltip", showInTooltip);
        return nbt;
    }
    /** From standinToNbt's form; unknown enchantments are dropped. */
    public static class_9304 standinFromNbt(class_2520 element) {
        class_2487 nbt = element instanceof class_2487 c ? c : new class_2487();
        Object2IntLinkedOpenHashMap<class_6880<class_1887>> map = new Object2IntLinkedOpenHashMap<>();
        class_2487 levels = nbt.method_10562("levels");
        for (String key : levels.method_10541()) {
            class_7923.ENCHANTMENT.method_55841(class_2960.method_12829(key)).ifPresent(e -> map.put(e, levels.method_10550(key)));
        }
        return new class_9304(map, !nbt.method_10545("show_in_tooltip") || nbt.method_10577("show_in_tooltip"));
    }

    /** component/type/ItemEnchantmentsComponent$Builder */
    public static class class_9305 {
        private final Object2IntLinkedOpenHashMap<class_6880<class_1887>> levels = new Object2IntLinkedOpenHashMap<>();
        private final boolean showInTooltip;

        public class_9305(class_9304 enchantments) {
            levels.putAll(enchantments.levels);
            showInTooltip = enchantments.showInTooltip;
        }
        /** set: a level of 0 or less removes the enchantment */ public void method_57547(class_6880 p0, int p1) {
            @SuppressWarnings("unchecked") class_6880<class_1887> e = (class_6880<class_1887>) p0;
            if (p1 <= 0) levels.removeInt(e); else levels.put(e, Math.min(p1, 255));
        }
        /** add: keeps the higher level */ public void method_57548(class_6880<class_1887> e, int level) {
            if (level > 0) levels.put(e, Math.max(levels.getInt(e), Math.min(level, 255)));
        }
        /** getLevel */ public int method_57546(class_6880<class_1887> e) { return levels.getInt(e); }
        /** build */ public class_9304 method_57549() { return new class_9304(new Object2IntLinkedOpenHashMap<>(levels), showInTooltip); }
    }
}
