/* Stand-in for Witcher RPG (not the real mod): its status effects, registered under witcher_rpg:<name>. Written from the mod's callers. */
package net.witcher_rpg.effect;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public final class WitcherStatusEffects {
    private WitcherStatusEffects() {
    }

    /** Adrenaline built up in combat; the amplifier is the number of stacks minus one. */
    public static final Entry ADRENALINE_GAIN = new Entry("adrenaline_gain", new class_1291(class_4081.field_18271, 0xD4A017) { });

    /** Called once at start so the constants above are registered. */
    public static void init() {
    }

    public static final class Entry {
        public final class_2960 id;
        public final class_1291 effect;
        public final class_6880<class_1291> entry;

        Entry(String name, class_1291 effect) {
            this.id = class_2960.method_60655("witcher_rpg", name);
            this.effect = effect;
            this.entry = class_2378.method_47985(class_7923.field_41174, id, effect);
        }
    }
}
