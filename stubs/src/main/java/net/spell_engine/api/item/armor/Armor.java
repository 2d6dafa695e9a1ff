/* Stand-in for Spell Engine (not the real mod): armor pieces that carry their own attribute modifiers. Written from the mod's callers. */
package net.spell_engine.api.item.armor;

import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_9285;

public final class Armor {
    private Armor() {
    }

    public static class CustomItem extends class_1738 {
        private final class_9285 attributes;

        public CustomItem(class_1792.class_1793 settings, class_9285 attributes) {
            super(settings);
            this.attributes = attributes;
        }

        /** The modifiers this piece grants while worn. */
        @Override
        public class_9285 method_7844() {
            return attributes;
        }
    }
}
