/* Stand-in for Spell Engine (not the real mod): its attributes, registered under spell_engine:<name>. Written from the mod's callers. */
package net.spell_engine.api.entity;

import net.minecraft.class_1320;
import net.minecraft.class_2960;
import net.minecraft.class_6880;

import standin.StandInRegistry;

public final class SpellEngineAttributes {
    private SpellEngineAttributes() {
    }

    /** 100-based: 100 is no evasion, 125 is a 25% chance. */
    public static final Entry EVASION_CHANCE = new Entry("evasion_chance", 100.0, 100.0, 10000.0);

    /** Called once at start so the constants above are registered. */
    public static void init() {
    }

    public static final class Entry {
        public final class_2960 id;
        public final double baseline;
        public final class_6880<class_1320> entry;

        Entry(String name, double baseline, double min, double max) {
            this.id = class_2960.method_60655("spell_engine", name);
            this.baseline = baseline;
            this.entry = StandInRegistry.attribute("spell_engine", name, baseline, min, max);
        }

        /** The attribute value as a probability: 100 gives 0.0, 195 gives 0.95. */
        public double asChance(double value) {
            return (value - baseline) / 100.0;
        }
    }
}
