/* Stand-in for Minecraft (not the real game): component/type/AttributeModifiersComponent. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** component/type/AttributeModifiersComponent: (attribute, modifier, slot) entries in order */
public final class class_9285 {
    /** DEFAULT */ public static final class_9285 field_49326 = new class_9285(java.util.List.of(), true);

    private final java.util.List<class_9285.class_9287> modifiers;
    private final boolean showInTooltip;

    public class_9285(java.util.List<class_9285.class_9287> modifiers, boolean showInTooltip) {
        this.modifiers = java.util.List.copyOf(modifiers);
        this.showInTooltip = showInTooltip;
    }

    /** builder */ public static class_9285.class_9286 method_57480() { return new class_9286(); }
    /** applyModifiers: each modifier whose slot takes the equipment slot */
    public void method_57482(class_1304 slot, java.util.function.BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        for (class_9287 e : modifiers) if (e.comp_2397().method_57286(slot)) consumer.accept(e.comp_2395(), e.comp_2396());
    }
    /** applyModifiers: each modifier of exactly that slot group */
    public void method_60618(class_9274 slot, java.util.function.BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        for (class_9287 e : modifiers) if (e.comp_2397() == slot) consumer.accept(e.comp_2395(), e.comp_2396());
    }
    public java.util.List<class_9285.class_9287> comp_2393() { return modifiers; }
    /** showInTooltip */ public boolean comp_2394() { return showInTooltip; }
    /** with: a copy with this attribute's modifier of the same id replaced (or added) */
    public class_9285 method_57484(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) {
        java.util.List<class_9287> list = new java.util.ArrayList<>();
        // An entry is dropped here when its modifier id matches, whatever its attribute, while
        // Minecraft's version removes only an entry whose attribute and modifier id both match, so
        // two attributes can keep modifiers with the same id there.
        for (class_9287 e : modifiers) if (!e.comp_2396().comp_2447().equals(modifier.comp_2447())) list.add(e);
        list.add(new class_9287(attribute, modifier, slot));
        return new class_9285(list, showInTooltip);
    }

    @Override public boolean equals(Object o) { return o instanceof class_9285 c && c.modifiers.equals(modifiers) && c.showInTooltip == showInTooltip; }
    @Override public int hashCode() { return modifiers.hashCode(); }
    @Override public String toString() { return "AttributeModifiers" + modifiers; }

    /** As NBT: {modifiers:[{type:attribute id, id, amount, operation, slot}], show_in_tooltip}. */
    public class_2487 standinToNbt() {
        class_2487 nbt = new class_2487();
        class_2499 list = new class_2499();
        for (class_9287 e : modifiers) {
            class_2487 m = new class_2487();
            m.method_10582("type", e.comp_2395().method_55840());
            m.method_10582("id", e.comp_2396().comp_2447().toString());
            m.method_10549("amount", e.comp_2396().comp_2449());
            m.method_10582("operation", e.comp_2396().comp_2450().method_15434());
            m.method_10582("slot", e.comp_2397().method_15434());
            list.add(m);
        }
        nbt.method_10566("modifiers", list);
        nbt.method_10556("show_in_tooltip", showInTooltip);
        return nbt;
    }
    /** From standinToNbt's form; modifiers of unknown attributes are dropped. */
    public static class_9285 standinFromNbt(class_2520 element) {
        class_2487 nbt = element instanceof class_2487 c ? c : new class_2487();
        java.util.List<class_9287> list = new java.util.ArrayList<>();
        class_2499 mods = nbt.method_10554("modifiers", StandinNbt.COMPOUND);
        for (int i = 0; i < mods.size(); i++) {
            class_2487 m = mods.method_10602(i);
            java.util.Optional<class_6880.class_6883<class_1320>> attribute = class_7923.field_41190.method_55841(class_2960.method_12829(m.method_10558("type")));
            class_2960 id = class_2960.method_12829(m.method_10558("id"));
            if (attribute.isEmpty() || id == null) continue;
            class_1322.class_1323 op = class_1322.class_1323.values()[0];
            for (class_1322.class_1323 o : class_1322.class_1323.values()) if (o.method_15434().equals(m.method_10558("operation"))) op = o;
            list.add(new class_9287(attribute.get(), new class_1322(id, m.method_10574("amount"), op), class_9274.standinByName(m.method_10558("slot"))));
        }
        return new class_9285(list, !nbt.method_10545("show_in_tooltip") || nbt.method_10577("show_in_tooltip"));
    }

    /** component/type/AttributeModifiersComponent$Builder */
    public static class class_9286 {
        private final java.util.List<class_9287> entries = new java.util.ArrayList<>();

        /** build */ public class_9285 method_57486() { return new class_9285(entries, true); }
        /** add */ public class_9285.class_9286 method_57487(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) {
            entries.add(new class_9287(attribute, modifier, slot));
            return this;
        }
    }
    /** component/type/AttributeModifiersComponent$Entry */
    public static final class class_9287 {
        private final class_6880<class_1320> attribute;
        private final class_1322 modifier;
        private final class_9274 slot;

        public class_9287(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) {
            this.attribute = attribute;
            this.modifier = modifier;
            this.slot = slot;
        }
        public class_6880<class_1320> comp_2395() { return attribute; }
        public class_1322 comp_2396() { return modifier; }
        public class_9274 comp_2397() { return slot; }
        @Override public boolean equals(Object o) {
            return o instanceof class_9287 e && e.attribute.equals(attribute) && e.modifier.equals(modifier) && e.slot == slot;
        }
        @Override public int hashCode() { return java.util.Objects.hash(attribute, modifier, slot); }
        @Override public String toString() { return attribute.method_55840() + " " + modifier + " " + slot.method_15434(); }
    }
}
